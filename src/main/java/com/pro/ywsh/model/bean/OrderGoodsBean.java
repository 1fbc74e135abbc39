/*
 * Describes one goods line of an order: ids, quantity and prices kept as text, spec key and name,
 * promotion ids, and an optional nested return record. It and ReturnGoodsBean implement
 * Serializable, so a line can go through Java serialization with its return data attached.
 */
package com.pro.ywsh.model.bean;

import java.io.Serializable;

public class OrderGoodsBean implements Serializable {

    public int rec_id;
    public String order_id;
    public int return_id;
    public String goods_id;
    public int store_id;
    public int shop_id;
    public String original_img;
    public int is_comment;
    public int commission;

    public String goods_name;

    /**
     * Quantity and prices are strings, so they must be parsed before any arithmetic.
     */
    public String goods_num;
    public String goods_price;
    public String member_goods_price;
    public String final_price;

    public String goods_sn;

    public String spec_key_name;
    public String bar_code;
    public String cost_price;
    public String sku;

    /**
     * Present only when a return exists for this line, so it can be null.
     */
    public ReturnGoodsBean return_goods;//退货
    public String distribut;

    public int is_checkout;//结算
    public String spec_key;
    public int give_integral;
    public int delivery_id;
    public String is_send;
    public int deleted;
    public int prom_id;
    public int prom_type;

    /**
     * A return request for this line. Apart from status, all fields are text, including the time
     * and money values, so they must be parsed before use as numbers or times.
     */
    public static class ReturnGoodsBean implements Serializable{

        public String id;
        public String rec_id;
        public String order_id;
        public String order_sn;
        public String goods_id;
        public String spec_key;
        public String store_id;
        public int status;
        public String type;
        public String reason;//退货原因
        public String describe;//退货描述
        public String evidence;//退货凭证
        public String remark;//退货备注
        public String is_receive;//是否收货
        public String delivery;// 退货物流
        public String seller_delivery;// 商家寄出物流
        public String addtime;//申请时间
        public String receivetime;
        public String checktime;//处理时间
        public String canceltime;//取消时间
        public String goods_num;
        public String user_id;
        public String mobile;
        public String gap;
        public String gap_reason;
        public String refund_deposit;
        public String refund_money;
        public String refund_integral;
        public String refund_mark;
        public String refund_type;
        public String consignee;
    }
}
