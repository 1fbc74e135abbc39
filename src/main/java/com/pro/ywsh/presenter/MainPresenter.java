/*
 * Fetches the home page data for the main view and hands it over, passing null whenever the
 * request does not succeed.
 */
package com.pro.ywsh.presenter;

import android.content.Context;

import com.pro.ywsh.base.BaseContract;
import com.pro.ywsh.base.BasePresenterIml;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.bean.FirstBean;
import com.pro.ywsh.view.MainView;

public class MainPresenter extends BasePresenterIml implements MainView.MainPresenter {
    private MainView.IMainView mView;
    private Context mContext;

    public MainPresenter(BaseContract.BaseView view) {
        super(view);
        // The view must implement MainView.IMainView; otherwise this cast throws.
        mView = (MainView.IMainView) view;
        mContext = mView.getContext();
    }

    @Override
    public void getMianData(int flag) {
        // flag is passed unchanged to the index request.
        HttpSend.getIns().index(flag, new RxMySubscriber<FirstBean>() {
            @Override
            public void _onNext(FirstBean bean) {
                // A false status gives the view null with no toast, while a transport error below
                // also toasts the message.
                if (bean.isStatus()) {
                    mView.showMainData(bean);
                } else {
                    mView.showMainData(null);
                }
            }

            @Override
            public void _onError(String msg) {
                ToastUtils.toast(mContext, msg);
                mView.showMainData(null);
            }

            @Override
            public void _onCompleted() {

            }
        });
    }
}
