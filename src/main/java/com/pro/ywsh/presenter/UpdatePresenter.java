/*
 * Fetches version info through HttpSend and reports it to the update view. The bean is passed only
 * when its status is true; an error or a false status sends null instead, so the view gets null
 * for every failure.
 */
package com.pro.ywsh.presenter;

import android.content.Context;

import com.pro.ywsh.base.BaseContract;
import com.pro.ywsh.base.BasePresenterIml;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.bean.UpdateBean;
import com.pro.ywsh.view.UpdateView;

public class UpdatePresenter extends BasePresenterIml implements UpdateView.UpdatePresenter {
    private Context mContext;
    private UpdateView.IUpdateView mView;

    public UpdatePresenter(BaseContract.BaseView view) {
        super(view);
        mView = (UpdateView.IUpdateView) view;
        mContext = mView.getContext();
    }

    @Override
    public void getUpdateData(boolean showDialog) {
        // showDialog is handed unchanged to the subscriber's constructor.
        HttpSend.getIns().getVersion(new RxMySubscriber<UpdateBean>(showDialog) {
            @Override
            public void _onError(String error) {
                mView.setUpdateData(null);
            }

            @Override
            public void _onNext(UpdateBean updateBean) {
                if (updateBean.isStatus()) {
                    mView.setUpdateData(updateBean);
                } else {
                    mView.setUpdateData(null);
                }
            }

            @Override
            public void _onCompleted() {

            }
        });
    }

    @Override
    public void updateApp(boolean isShow) {

    }
}
