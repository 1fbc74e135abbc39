/*
 * Defines the goods-details screen contract: the presenter loads details either by goods id or by
 * shop id and type, each with a flag, and the view receives one of two bean shapes or a plain
 * message.
 */
package com.pro.ywsh.contract;

import com.pro.ywsh.base.Callbacks;
import com.pro.ywsh.model.bean.GoodsDetailsBean;
import com.pro.ywsh.model.bean.GoodsDetailsDoBean;

/**
 * Describe: 商品的Contract类
 */
public interface GoodsDetailsContract {

	interface GoodsDetailsView extends Callbacks.BaseView {

		/**
		 * 商品详情
		 */
		void showGoodsDetailsDo(GoodsDetailsDoBean data);

		/**
		 * 商品详情
		 */
		void showGoodsDetails(GoodsDetailsBean data);

		void showMessage(String msg);
	}

	interface GoodsDetailsPresenter extends Callbacks.Validator {

		/**
		 * 商品详情
		 *
		 * @param goodId 商品ID
		 */
		void loadGoodsDetails(String goodId, final int flag);

		void loadGoodsDetailsByType(String shopId, String type, int flag);
	}

}
