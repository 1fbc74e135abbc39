/*
 * Answer of Team/getOrderInfo: the group-buy order's prices and number, its goods, and what to pay
 * with. The JSON keys are these field names.
 */
package com.pro.ywsh.ui.activity.goods.activity.response;

import com.pro.ywsh.model.bean.BaseBean;

public class OrderAddressBean extends BaseBean {

    public OrderData data;

    public static class OrderData {

        public OrderInfo orderInfo;
        public GoodsInfo goodsInfo;
        public String payList;

        public static class OrderInfo {

            public String freight;
            public String payPrice;
            public String orderSn;
        }

        public static class GoodsInfo {

            public GoodsImage goodsImage;
            public String goodsName;
            public String specs;
            public String price;
            public int num;
        }

        public static class GoodsImage {

            public String imagePath;
        }
    }
}
