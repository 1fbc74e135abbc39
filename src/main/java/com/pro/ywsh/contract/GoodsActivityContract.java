/*
 * Pairs a view that receives assembled activity page data with a presenter that fetches it for a
 * given activity id and shop id.
 */
package com.pro.ywsh.contract;

import com.pro.ywsh.base.Callbacks;
import com.pro.ywsh.ui.activity.goods.activity.response.GoodsActivityViewData;

public interface GoodsActivityContract {

	interface GoodsActivityView extends Callbacks.BaseView {
		void setGoodsActivityViewData(GoodsActivityViewData goodsActivityViewData);
	}

	interface GoodsActivityPresenter extends Callbacks.Validator {
		void showResult(String activityId, String shopId);
	}
}
