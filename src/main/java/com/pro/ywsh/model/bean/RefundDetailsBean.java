/*
 * One after-sale request and the order line it is about.
 */
package com.pro.ywsh.model.bean;

import java.io.Serializable;

/**
 * Holds one after-sale answer in result. The request itself is in return_goods and the order line
 * it concerns is in order_goods.
 */
public class RefundDetailsBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean implements Serializable {

        public ReturnGoodsBean return_goods;
        public OrderGoodsBean order_goods;

        public static class ReturnGoodsBean implements Serializable {

            public String id;
            public String remark;
            public String refund_time;
            /**
             * Money and count fields here are strings as received, so any sum or comparison must
             * parse them first. type and status are the only int fields.
             */
            public String refund_money;
            public String refund_deposit;
            public String refund_integral;
            public String goods_num;
            public String describe;
            public String addtime;
            public String order_sn;
            public int type;
            public int status;
            public DeliveryBean delivery;
        }

        public static class OrderGoodsBean implements Serializable {

            public String goods_name;
            public String spec_key_name;
            public String goods_price;
            public GoodsBean goods;

            /**
             * Carries only the goods' main image. The line's name, spec and price sit on
             * OrderGoodsBean itself.
             */
            public static class GoodsBean implements Serializable {
                public String original_img;
            }
        }
    }
}
