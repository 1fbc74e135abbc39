/*
 * Loads the home page data and passes it to the first-page view. loadPage starts the request with
 * the given page size, and the subscriber turns every outcome into one showFirstData call, with
 * null meaning failure.
 */
package com.pro.ywsh.presenter;

import android.content.Context;

import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.base.BasePresenter;
import com.pro.ywsh.base.Callbacks;
import com.pro.ywsh.contract.FirstContract;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.FirstBean;

/**
 * 首页返回结果处理
 */
public class HomePresenter extends BasePresenter implements FirstContract.FirstPresenter {

    private FirstContract.FirstView view;

    private Context context;

    public HomePresenter(Callbacks.BaseView view) {
        super(view);
        // The view given must implement FirstView, or this cast throws ClassCastException.
        this.view = (FirstContract.FirstView) view;
        context = this.view.getContext();
    }

    @Override
    public void loadPage(int pageSize) {

        ApiClient.getInstance().fetchFirst(pageSize, new ResultSubscriber() {
            @Override
            public void _onCompleted() {

            }

            @Override
            public void _onError(String message) {

                // A request error toasts its message before passing null; a response with a false
                // status passes null without a toast.
                ToastUtils.showToast(context, message);
                view.showFirstData(null);
            }

            @Override
            public void _onNext(BaseBean moreBean) {
                // The cast assumes fetchFirst delivers a FirstBean.
                handleFirst((FirstBean)moreBean);
            }

            public void handleFirst(FirstBean firstBean) {
                if (firstBean.isStatus()) {
                    view.showFirstData(firstBean);

                } else {
                    view.showFirstData(null);
                }
            }

        });
    }
}
