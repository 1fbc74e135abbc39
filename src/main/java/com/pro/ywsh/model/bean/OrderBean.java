/*
 * Describes one order as listed or detailed. It is the element type of OrderLIstBean.result and
 * the result of OrderDetailsBean, so changes affect both responses. Besides data fields it holds
 * store, button flags, goods lines and deliveries. Three getters fill in missing region names by
 * looking up the region id through GreenDaoHelper, so reading them needs that database to be
 * available.
 */
package com.pro.ywsh.model.bean;

import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.model.database.GreenDaoHelper;

import java.io.Serializable;
import java.util.List;

public class OrderBean {

    public StoreBean store;
    public String order_id;
    public String order_sn;
    public int order_statis_id;
    public int pay_status;
    public String pay_time;
    public String pay_name;
    public String pay_code;
    public int prom_id;
    public int prom_type;
    public String total_amount;
    public String order_amount;
    public int order_prom_id;
    public String order_prom_amount;
    public int shipping_status;
    public String province;
    public String city;
    public String district;
    public int twon;
    /**
     * Kept private so that reads go through the getters below, which fall back to a database
     * lookup when the name is missing.
     */
    private String city_name;
    private String district_name;
    private String province_name;
    public String shipping_price;
    public String master_order_sn;
    public String shipping_code;
    /**
     * A long here, while the other time fields in this class are strings.
     */
    public long add_time;//下单时间
    public String admin_note;//管理员备注
    public String parent_sn;//父 订单号
    public int country;
    public int order_store_id;
    public int store_id;
    public String user_note;//用户备注
    public String invoice_title;
    public String taxpayer;
    public String consignee;
    public String mobile;
    public String address;
    public String shipping_time;
    public String shipping_name;
    public String paid_money;
    public String coupon_price;
    public int integral;
    public String integral_money;
    public String confirm_time;
    public String user_money;
    public String zipcode;
    public String email;
    public String discount;
    public String transaction_id;
    public int user_id;
    public int shop_id;
    public int is_comment;
    public int deleted;
    public int order_status;
    public String order_status_detail;

    public String goods_price;//商品 金额

    /**
     * Each flag is an int, so an absent flag reads as 0.
     */
    public OrderButtonBean order_button;
    public List<OrderGoodsBean> order_goods;
    public List<DeliveryBean> delivery;


    // The names below fall back to a lookup of the region id when not sent
    public String getCity_name() {
        // When ListUtils.isEmpty reports city_name empty, the city id text is passed to
        // getCityEntity and that entity's name is returned. Otherwise the sent name is returned
        // without any lookup. The two getters below follow the same pattern with district and
        // province.
        return ListUtils.isEmpty(city_name) ? GreenDaoHelper.getInstance().getCityEntity(city).getName() : city_name;
    }
    public String getDistrict_name() {
        return ListUtils.isEmpty(district_name) ? GreenDaoHelper.getInstance().getCityEntity(district).getName() : district_name;
    }
    public String getProvince_name() {
        return ListUtils.isEmpty(province_name) ? GreenDaoHelper.getInstance().getCityEntity(province).getName() : province_name;
    }

    /**
     * Store summary carried with the order; Serializable so the store can travel with serialized
     * order data.
     */
    public static class StoreBean implements Serializable{

        public int store_id;
        public String store_name;
        public int qitian;
        public String store_logo;
        public String store_avatar;
        public String store_qq;
        public String store_phone;
        public String store_free_price;

    }

    public static class OrderButtonBean {

        public int cancel_btn;
        public int return_overdue;
        public int pay_btn;
        public int shipping_btn;
        public int receive_btn;
        public int comment_btn;
        public int return_btn;
    }

    /**
     * One shipment of the order, with its carrier code, name and invoice_no. isClick is a plain
     * boolean that defaults to false.
     */
    public static class DeliveryBean implements Serializable
    {

        public String id;
        public String order_id;
        public String order_sn;
        public String shipping_code;
        public String shipping_name;
        public String invoice_no;
        public boolean isClick;
    }
}
