/*
 * Describes the goods detail response as plain public-field classes whose field names follow the
 * response's snake_case keys. The top type carries one ResultBean, which groups the goods record,
 * gallery, attributes, spec groups, per-spec prices, store, review counts, activity, coupon
 * activity and consignee. Apart from the URL getters, which pass stored paths through
 * StringUtils.fullUrl, and getDefaultIndex, which finds and records the position of a preselected
 * spec value, the classes only hold data. Values therefore arrive exactly as the response sent
 * them, including prices and ids kept as text.
 */
package com.pro.ywsh.model.bean;

import android.text.TextUtils;

import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailsBean extends BaseBean {
    public ResultBean result;

    /**
     * Implements Serializable, but among its nested types only GoodsBean and the types GoodsBean
     * holds implement Serializable as well.
     */
    public static class ResultBean implements Serializable{

        public List<GalleryBean>gallery;
        /**
         * One gallery entry. The path stays private so that it is read only through the getter
         * below; type is kept as the raw int the response sends.
         */
        public static class GalleryBean{
            private String image_url;
            public int type;
            /**
             * Runs the stored path through StringUtils.fullUrl on every call. Because image_url is
             * private and this is the only reader, callers always get the full form while the
             * field keeps the value as sent.
             */
            public String getImage_url() {
                return StringUtils.fullUrl(image_url);
            }

            /**
             * Stores the value unchanged; conversion to a full address happens only when
             * getImage_url reads it.
             */
            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }
        public List<GoodsAttributeBean>goods_attribute;
        /**
         * A named attribute row, with all three parts kept as text.
         */
        public static class GoodsAttributeBean{
            public String attr_id;
            public String attr_name;
            public String attr_value;
        }
        public GoodsBean goods;
        /**
         * The goods record itself. Its nested types, CommentStatisticsBean and MobileContentBean,
         * also implement Serializable, which Java serialization of a whole GoodsBean needs.
         */
        public static class GoodsBean implements Serializable{

            public int goods_id;
            public String goods_name;
            public String goods_remark;
            public String keywords;
            public int cat_id1;
            public int cat_id2;
            public int cat_id3;
            public int store_cat_id1;
            public int store_cat_id2;
            public String store_id;
            public int brand_id;
            public String goods_sn;
            public String sku;
            public int goods_type;
            /**
             * Prices are held as strings, so they must be parsed before any arithmetic or
             * comparison.
             */
            public String market_price;
            public String cost_price;
            public String shop_price;
            public int exchange_integral;
            public String distribut;
            public String label_id;
            public int suppliers_id;
            public int is_hot;
            public int is_recommend;
            public int is_virtual;
            public int virtual_indate;
            public int virtual_limit;
            public int virtual_refund;
            public String prom_id;
            public int sort;
            public int is_own_shop;
            public int is_new;
            public int prom_type;
            public String point_rate;
            public int template_id;
            public String original_img;
            public int is_free_shipping;
            public int goods_state;
            public int store_count;
            public int comment_count;
            public int sales_sum;
            public int virtual_sales_sum;
            public int collect_sum;
            public int is_on_sale;
            public int on_time;
            public String close_reason;
            public int last_update;
            public int click_count;
            public int weight;
            public String volume;
            public int give_integral;
            public int plate_top;
            public int plate_bottom;
            public String goods_3d;
            public String spu;
            public int is_collect;
            /**
             * Review counts carried inside the goods record; ResultBean.statistics holds a
             * separate object with the same count fields.
             */
            public CommentStatisticsBean comment_statistics;
            public static class CommentStatisticsBean implements  Serializable{
                public int high_rate;
                public int high_sum;
                public int low_rate;
                public int low_sum;
                public int center_rate;
                public int center_sum;
                public int img_sum;
                public int total_sum;
            }
            /**
             * Ordered type/value pairs that make up the mobile description of the goods.
             */
            public List<MobileContentBean>mobile_content;

            public static class MobileContentBean implements Serializable {
                public String type;
                public String value;
            }

            // Empty when no video is set, otherwise the full video address
            public String getVideo() {
                return TextUtils.isEmpty(video) ? "" : StringUtils.fullUrl(video);
            }

            /**
             * Private so that readers go through getVideo, which maps a null or empty value to an
             * empty string.
             */
            private String video;
        }
        /**
         * Promotion details for this goods. The start, end and server time values are kept as
         * strings, so they must be parsed before any time comparison.
         */
        public static class ActivityBean{
            public int prom_type;
            public String prom_price;
            public String prom_start_time;
            public String prom_end_time;
            public String server_current_time;
        }
        public static class ConsigneeBean{
            public int address_id;
            public int district;
            public String address;
        }

        public static class RecommendGoodsBean{
            public int is_virtual;
            public String goods_id;
            public String goods_name;
            public int sales_sum;
            public int virtual_sales_sum;
            public String market_price;
            public String shop_price;
            public String original_img;
            public int is_own_shop;
        }
        public List<GoodsSpecListBean>goods_spec_list;
        /**
         * A spec group, such as one dimension of choices, with its values in spec_list.
         * isSelectSpec, firstSpecValueId and firstSpecValueIndex are mutable selection state kept
         * next to the received data.
         */
        public static class GoodsSpecListBean {
            public String spec_name;
            public boolean isSelectSpec;
            public int firstSpecValueId;
            /**
             * Starts at -1. getDefaultIndex writes here only when it finds a match, so -1 still
             * means that no matching position has been recorded.
             */
            public int firstSpecValueIndex = -1;

            // Index of the spec value matching firstSpecValueId, or 0 if none matches
            public int getDefaultIndex(){
                if(!ListUtils.isEmpty(spec_list)){
                    for(int i = 0;i < spec_list.size();i++){
                        if(spec_list.get(i).item_id == firstSpecValueId){
                            firstSpecValueIndex = i;
                            return i;
                        }
                    }
                }
                return 0;
            }
            public List<SpecListBean>spec_list;

            /**
             * A single selectable spec value. Through IFlowBean it exposes item as its display
             * text.
             */
            public static class SpecListBean implements IFlowBean {
                public int item_id;
                public String item;
                public String src;
                public String pay_coupon_price;

                @Override
                public String getFlowContent() {
                    return item;
                }
            }
        }
        public List<SpecGoodsPriceBean>spec_goods_price;
        /**
         * Price and stock for one spec combination. Its item_id is a String, while
         * SpecListBean.item_id is an int, so matching the two needs a conversion.
         */
        public static class SpecGoodsPriceBean{
            public String item_id;
            public String cost;
            public String price;
            public String pay_coupon_price;
            public int store_count;
            public String sku;
            public String bar_code;
            public String key;
            public String spec_img;
            public String key_name;
            public String goods_id;
            public int prom_type;
            public int prom_id;
            public int store_id;
            public String goods_mark;
        }
        public List<RecommendGoodsBean>recommend_goods;
        public StoreBean store;
        /**
         * Store profile shown with the goods. Money, credit and coordinate values are strings,
         * while flags and ids are mostly ints.
         */
        public static class StoreBean{
            public String store_id;
            public String store_name;
            public String store_logo;
            public String store_avatar;
            public String store_banner;
            public String store_qq;
            public String store_phone;
            public String store_address;
            public String store_free_price;
            public String store_free_time;
            public int goods_count;
            public String store_desccredit;
            public String store_servicecredit;
            public String store_deliverycredit;
            public int store_collect;
            public int is_collect;
            public int qitian;
            public int two_hour;
            public String auto_service_date;
            public int bind_all_gc;
            public int certified;
            public int city_id;
            public int cod;
            public String company_name;
            public int default_store;
            public int deleted;
            public String deliver_region;
            public String deposit;
            public int deposit_icon;
            public int district;
            public int domain_enable;
            public int ensure;
            public String frozen_money;
            public int goods_examine;
            public int grade_id;
            public int invite_user_id;
            public int is_own_shop;
            public String latitude;
            public String longitude;
            public String mb_slide;
            public String mb_slide_url;
            public String pending_money;
            public int province_id;
            public int returned;
            public int sc_id;
            public String seller_name;
            public String seo_description;
            public String seo_keywords;
            public String service_phone;
            public String store_aftersales;
            public String store_aliwangwang;
            public String store_close_info;
            public int store_credit;
            public int store_decoration_only;
            public int store_decoration_switch;
            public String store_domain;
            public int store_end_time;
            public String store_money;
            public String store_notice;
            public String store_presales;
            public String store_printdesc;
            public String store_rebate_paytime;
            public int store_recommend;
            public int store_sales;
            public String store_slide;
            public String store_slide_url;
            public int store_sort;
            public int store_state;
            public String store_theme;
            public int store_time;
            public int store_type;
            public int store_warning_storage;
            public String store_workingtime;
            public String store_zip;
            public String store_zy;
            public int user_id;
            public String user_name;
        }
        public StatisticsBean statistics;
        public static class StatisticsBean{
            public int total_sum;
            public int high_sum;
            public int high_rate;
            public int center_sum;
            public int center_rate;
            public int low_sum;
            public int low_rate;
            public int img_sum;
        }
        public ActivityBean activity;
        public PayCouponActivityBean pay_coupon_activity;
        /**
         * The coupon activity linked to this goods; every field is kept as text.
         */
        public static class PayCouponActivityBean {
            public String pca_id;
            public String pca_title;
            public String pay_type;
            public String add_time;
            public String is_del;
        }
        public ConsigneeBean consignee;
    }
}
