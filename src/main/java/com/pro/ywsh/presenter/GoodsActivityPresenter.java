/*
 * Fetches team information for one goods item and passes it to the activity view. showResult
 * starts the request, and the anonymous subscriber reports every outcome back through
 * setGoodsActivityViewData. A null argument is the single failure signal, whether the request
 * errored or the server answered with a false status.
 */
package com.pro.ywsh.presenter;

import android.content.Context;

import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.base.BasePresenter;
import com.pro.ywsh.base.Callbacks;
import com.pro.ywsh.contract.GoodsActivityContract;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.ui.activity.goods.activity.response.GoodsActivityViewData;

/**
 * 商品活动数据
 */
public class GoodsActivityPresenter extends BasePresenter implements GoodsActivityContract.GoodsActivityPresenter {

    private GoodsActivityContract.GoodsActivityView view;

    private Context context;

    public GoodsActivityPresenter(Callbacks.BaseView view) {
        super(view);
        // The cast requires the view passed in to implement GoodsActivityView; any other BaseView
        // throws ClassCastException here, before the context is read.
        this.view = (GoodsActivityContract.GoodsActivityView) view;
        this.context = this.view.getContext();
    }

    @Override
    public void showResult(String goodsId, String teamId) {

        ApiClient.getInstance().fetchGoodsTeamInfo(goodsId, teamId, new ResultSubscriber() {
            @Override
            public void _onCompleted() {

            }

            @Override
            public void _onError(String message) {
                view.setGoodsActivityViewData(null);
            }

            @Override
            public void _onNext(BaseBean baseBean) {
                // The cast assumes the client delivers a GoodsActivityViewData for this request;
                // any other BaseBean subtype throws ClassCastException.
                handleData((GoodsActivityViewData)baseBean);

            }

            public void handleData(GoodsActivityViewData goodsActivityViewData) {
                if (goodsActivityViewData.isStatus()) {
                    view.setGoodsActivityViewData(goodsActivityViewData);

                } else {
                    view.setGoodsActivityViewData(null);

                }
            }
        });
    }
}
