/*
 * Wraps an RxJava 1 Subscriber so callers handle results through _onNext, _onError and
 * _onCompleted, while this class manages the shared loading dialog, the network check in onStart,
 * the conversion of errors to messages through ApiException, and expired-login results in onNext.
 * _onCompleted is also called after every error reported here.
 */
package com.pro.remote.http;

import android.content.Intent;

import com.pro.ywsh.base.MyApplication;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.LoginHelper;
import com.pro.ywsh.common.utils.NetworkUtils;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.widget.LoadingDialog;

import rx.Subscriber;

/**
 * 调用这个ResultSubscriber的subscribe方法后，subscribe会自动调用onStart方法
 * <p></p>
 */
public abstract class ResultSubscriber<T extends BaseBean> extends Subscriber<T> {
    /**
     * When true, the shared LoadingDialog is shown in onStart and hidden by onNext, onError or the
     * no-network path.
     */
    private boolean showLoading;

    public ResultSubscriber() {
    }

    public ResultSubscriber(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * 这货复写rxjava源码中的onCompleted/onError/onNext方法，相当于又封装了一层
     * <p/>
     */

    public abstract void _onCompleted();

    public abstract void _onError(String msg);

    public abstract void _onNext(T t);

    @Override
    public final void onCompleted() {
        _onCompleted();
    }

    @Override
    public final void onError(Throwable e) {
        LogUtils.error("onError: " + e.getMessage());
        String errorResultMsg =  ApiException.handleException(e).getMessage();
        // With the dialog in use and auto-login on, the error reaches the subscriber without a
        // toast and without the errorMsg log line.
        if(showLoading){
            LoadingDialog.get().hideLoading();
            if (!UserPrefs.shouldAutoLogin()) {
                ToastUtils.showToast(MyApplication.appContext, errorResultMsg);
            } else {
                _onError(errorResultMsg);
                _onCompleted();
                return;
            }
        }
        LogUtils.error("errorMsg: " + errorResultMsg);
        _onError(errorResultMsg);
        _onCompleted();
    }

    /**
     *  验证登陆
     */
    @Override
    public final void onNext(T result) {
        if(showLoading){
            LoadingDialog.get().hideLoading();
        }
        // Status -101 marks an expired login. With auto-login on, the result is dropped and no
        // callback runs at all. Otherwise the server message is shown, the subscriber is completed
        // and unsubscribed, LoginActivity opens and local login state is cleared.
        if ("-101".equals(result.getStatus())) {
            if (UserPrefs.shouldAutoLogin()) {
                return;
            } else {
                ToastUtils.showToast(MyApplication.appContext, result.getMsg());
            }
            _onCompleted();
            unsubscribe();

            // 登陆失效后，跳转到登陆页面
            Intent intent = new Intent(MyApplication.appContext, LoginActivity.class);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.appContext.startActivity(intent);

            // 清空本地登陆状态
            new LoginHelper(MyApplication.appContext).logout();
            return;
        }
        _onNext(result);
    }

    @Override
    public void onStart() {
        if(showLoading) {
            LoadingDialog.get().showLoading();
        }
        //判断网络状态 如果没有网络 则不执行网络请求 , 直接告知用户
        if (!NetworkUtils.isNetworkAvailable(MyApplication.appContext)) {
            if(showLoading){
                LoadingDialog.get().hideLoading();
            }
            ToastUtils.showToast(MyApplication.appContext, "网络出现异常");
            _onError("网络出现异常");
            _onCompleted();
            unsubscribe();
        }
    }
}
