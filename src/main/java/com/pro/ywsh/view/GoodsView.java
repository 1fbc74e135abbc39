/*
 * Declares the goods-detail contract: the presenter loads goods by id and index, and the view
 * receives a details bean and a spec string.
 */
package com.pro.ywsh.view;

import com.pro.ywsh.base.BaseContract;
import com.pro.ywsh.model.bean.GoodsDetailsBean;

public interface GoodsView {

    interface IGoodsView extends BaseContract.BaseView {

        void showGoodsData(GoodsDetailsBean data);

        void showGoodsSpec(String goodsSpec);
    }

    interface GoodsPresenter extends BaseContract.BasePresenter {
        void getGoodsData(String goodsId, int index);
    }
}
