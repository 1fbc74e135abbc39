/*
 * Models a nested tree. ResultBean holds one AddressBean, one UserInfoBean, a total item count, a
 * total price string and a list of StoreShippingCartListBean. Each store entry holds its own
 * cartList of CartListBean, and each cart entry holds one nested GoodsBean. Counts and prices
 * appear at both the order and the store level, and the class neither computes them nor checks
 * that they agree.
 */
package com.pro.ywsh.model.bean;

import java.util.List;

public class ConfirmOrderBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean {

        /**
         * Holds a single AddressBean, not a list; its region-name getters fall back to the local
         * lookup when the names are empty.
         */
        public AddressBean addressList;
        public UserInfoBean userInfo;
        /**
         * The order-wide count is an int, while the matching total price below is a string left
         * unparsed.
         */
        public int cartGoodsTotalNum;
        public String storeCartTotalPrice;
        public List<StoreShippingCartListBean> storeShippingCartList;

        /**
         * Flat copy of user fields; money values such as discount, user_money and frozen_money are
         * strings, and time fields such as reg_time and last_login are ints whose unit this class
         * does not fix.
         */
        public static class UserInfoBean {

            public int user_id;
            public String nickname;
            public String email;
            public String mobile;
            public String token;
            public String head_pic;
            public int level;
            public int password;
            public int paypwd;
            public String discount;
            public String total_amount;
            public int is_lock;
            public int is_distribut;
            /**
             * first_leader, second_leader and third_leader are three separate int ids, and nothing
             * here links them to other beans.
             */
            public int first_leader;
            public int second_leader;
            public int third_leader;
            public int distribut_level;
            public String frozen_money;
            public String user_money;
            public int pay_points;
            public int is_store_member;
            public int reg_time;
            public int birthday;
            public int last_login;
            public int sex;
            public String realname;
            public String qq;
            public String bank_name;
            public String bank_card;
            public String distribut_money;
            public String idcard;
            public int underling_number;
            public int message_mask;
            public String push_id;
            public int email_validated;
            public String xcx_qrcode;
            public String last_ip;
            public int mobile_validated;
        }

        /**
         * One store entry: profile fields, then its cartList and per-store sums. Here store_id is
         * a String while CartListBean.store_id is an int, so matching a line to its store needs a
         * conversion.
         */
        public static class StoreShippingCartListBean {

            public int bind_all_gc;
            public int user_id;
            public String user_name;
            public String store_id;
            public int sc_id;
            public String store_name;
            public int grade_id;
            public String company_name;
            /**
             * province_id, city_id and district are all ints here, unlike the string region ids in
             * AddressBean.
             */
            public int province_id;
            public int city_id;
            public int district;
            public String deliver_region;
            public int store_time;
            public int store_end_time;
            public String seller_name;
            public int store_state;
            public String store_close_info;
            public String store_logo;
            public String store_banner;
            public int default_store;
            public String store_free_price;
            public String store_presales;
            public String store_aftersales;
            public String store_workingtime;
            public String store_theme;
            public int store_recommend;
            public int store_collect;
            public String store_zy;
            public String store_desccredit;
            public String store_servicecredit;
            public String store_deliverycredit;
            public int is_own_shop;
            public String deposit;
            public String store_money;
            public String store_notice;
            public int store_sort;
            public int store_type;
            public String store_slide;
            public String store_slide_url;
            public int domain_enable;
            public int ensure;
            public int certified;
            /**
             * No list is created by default, so cartList is null until it is assigned.
             */
            public List<CartListBean> cartList;
            /**
             * Per-store money values such as shipping_price, store_total_price and
             * store_goods_price are strings, while store_goods_weight is an int.
             */
            public String shipping_price;
            public int goods_examine;
            public int store_goods_weight;
            public String store_total_price;
            public int qitian;
            public int returned;
            public String store_goods_price;
            /**
             * Per-store item count, kept separately from the order-level cartGoodsTotalNum in
             * ResultBean.
             */
            public int cartGoodsTotalNum;
            public String store_rebate_paytime;
            public int two_hour;
            public String mb_slide_url;
            public String pending_money;
            public String frozen_money;
            public String mb_slide;
            public int invite_user_id;

            public String seo_keywords;
            public String seo_description;
            public int deleted;
            public String store_qq;
            public String service_phone;
            public String store_domain;
            public String store_address;
            public int cod;
            public String longitude;
            public String latitude;
            public String store_aliwangwang;
            public int store_decoration_only;
            public int store_decoration_switch;
            public String store_printdesc;
            public int store_credit;
            public int store_warning_storage;
            public int deposit_icon;
            public int store_sales;
            public String store_avatar;
            public String store_phone;
            public String store_zip;
            public int store_cut_price;

            public String store_free_time;

            /**
             * One line item in a store's cart. goods_id, is_on_sale, original_img, prom_type,
             * prom_id, cat_id3, weight and store_count appear both here and inside the nested
             * goods object, and nothing keeps the two copies in step.
             */
            public static class CartListBean {

                public int id;
                public int user_id;
                public String session_id;
                public int goods_id;
                public int sgs_id;
                public String goods_name;
                /**
                 * goods_price is a string and goods_num an int, so a line total needs parsing
                 * first, e.g. "12.50" times 3 gives 37.50.
                 */
                public String goods_price;
                public int goods_num;
                public int add_time;
                /**
                 * selected is an int flag, not a boolean.
                 */
                public int selected;
                public int store_id;
                public int shop_id;
                public String spec_key;
                public String spec_key_name;
                public String bar_code;
                public int item_id;
                public String member_goods_price;
                public int prom_type;
                public int prom_id;
                public String prom_title;
                public String market_price;
                /**
                 * This type resolves to the nested CartListBean.GoodsBean below, not to
                 * com.pro.ywsh.model.bean.GoodsBean, because the member class shadows the
                 * top-level class of the same name.
                 */
                public GoodsBean goods;
                public String sku;
                public int cart_store_id;
                public String goods_sn;
                public int cat_id3;
                public int is_on_sale;
                public String original_img;
                public int store_count;
                public int weight;

                public static class GoodsBean {
                    public int goods_id;
                    public int is_on_sale;
                    public String original_img;
                    public int prom_type;
                    public int prom_id;
                    public int cat_id3;
                    public int weight;
                    public int store_count;
                }
            }
        }
    }
}
