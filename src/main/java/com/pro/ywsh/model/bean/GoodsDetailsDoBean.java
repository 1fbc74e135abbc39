/*
 * Describes a second goods detail response, built around a TeamBean that carries the team terms,
 * its item list and a nested goods record with images, spec groups and per-spec prices. As in
 * GoodsDetailsBean, the classes are public-field data holders filled by key name, with a few
 * getters that turn stored paths into full addresses and a getDefaultIndex that records a
 * preselected spec position. Several fields share names with GoodsDetailsBean but differ in type,
 * for example store_id, volume and the comment sums, so values cannot be copied between the two
 * without conversion.
 */
package com.pro.ywsh.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailsDoBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean {

        /**
         * Kept as the raw int sent with the result, next to the store and team objects.
         */
        public int collect;
        public StoreBean store;
        public TeamBean team;

        /**
         * Store profile for this response. Here store_id is a String, while TeamBean and the
         * nested GoodsBean carry store_id as an int.
         */
        public static class StoreBean {

            public String store_id;
            public int user_id;
            public String store_name;
            public int grade_id;
            public int is_own_shop;
            public String store_avatar;
            public String store_banner;
            public int domain_enable;
            public String store_address;
            public String store_zip;
            public String store_phone;
            public String service_phone;
            public String seller_name;
            public int store_state;
            public int store_time;
            public int store_end_time;
            public int store_credit;
            public String company_name;
            public int cod;
            public String deliver_region;
            public int deposit_icon;
            public int bind_all_gc;
            public String deposit;
            public int sc_id;
            public String store_close_info;
            public int store_sort;
            public int store_recommend;
            public String store_theme;
            public int store_collect;
            public String store_slide;
            public String store_slide_url;
            public String store_printdesc;
            public int store_sales;
            public String store_presales;
            public String store_aftersales;
            public String store_workingtime;
            public String store_free_price;
            public String store_domain;
            public String store_qq;
            public String store_aliwangwang;
            public String store_money;
            public String seo_keywords;
            public String seo_description;
            public int ensure;
            public int returned;
            public String store_deliverycredit;
            public String store_desccredit;
            public String store_servicecredit;
            public int two_hour;
            public int qitian;
            public String store_rebate_paytime;
            public int default_store;
            public int goods_examine;
            public String mb_slide;
            public String mb_slide_url;
            public String longitude;
            public String latitude;
            public String pending_money;
            public String frozen_money;
            public int deleted;
            public int store_decoration_only;
            public int province_id;
            public int city_id;
            public int district;
            public int store_decoration_switch;
            public int invite_user_id;
            public int certified;
            public int store_type;
            public String store_free_time;
            public String store_notice;
            public String store_zy;
            public int store_warning_storage;
            public String  store_logo;
            public String user_name;

        }

        /**
         * Team terms for one goods item, including prices as text, buy and stock limits, sharing
         * text and image, and counters. The nested goods object carries the full goods record used
         * by the detail screen.
         */
        public static class TeamBean {
            public String market_price;
            public String bonus;
            public String front_status_desc;

            public int team_id;
            public int goods_id;
            public String goods_name;
            public int item_id;
            public String shop_price;
            public String price;

            public String act_name;
            public int team_type;
            public String team_price;
            public int buy_limit;
            public int stock_limit;
            public int needer;
            public int time_limit;
            public String share_title;
            public String share_img;
            public String share_desc;
            public int sort;
            public int is_lottery;

            public int virtual_num;
            public int store_id;
            /**
             * The response key is status, and Gson maps it to statusX through this annotation. The
             * Java name can change freely, but the annotation must stay, or the value stops being
             * read.
             */
            @SerializedName("status")
            public int statusX;
            public String bd_pic;
            public String bd_url;
            public int is_recommend;
            public int sales_sum;
            public int add_time;
            public int deleted;
            /**
             * One entry per team item, each with its own team_price text and sales_sum.
             */
            public List<TeamGoodsItemBean> team_goods_item;

            public GoodsBean goods;

            public static class TeamGoodsItemBean {
                public int deleted;
                public int goods_id;
                public int item_id;
                public int sales_sum;
                public int team_id;
                public String team_price;
            }

            /**
             * Goods record for the team response. It and all its nested types implement
             * Serializable, so the whole object graph can go through Java serialization.
             */
            public static class GoodsBean implements Serializable {

                public int goods_id;
                public String goods_name;
                public String goods_remark;
                public String keywords;
                public int cat_id1;
                public int cat_id2;
                public int cat_id3;
                public int store_cat_id1;
                public int store_cat_id2;
                public int store_id;
                public int brand_id;
                public String goods_sn;
                public String sku;
                public int goods_type;
                public String market_price;
                public String cost_price;
                public String shop_price;
                public int exchange_integral;
                public String distribut;
                public String label_id;
                public int suppliers_id;
                public int is_hot;
                public int is_recommend;
                public int is_new;
                public int is_virtual;
                public int virtual_indate;
                public int virtual_limit;
                public int virtual_refund;
                public int virtual_sales_sum;
                public int prom_id;
                public int prom_type;
                public int sort;
                public int is_own_shop;
                public String spu;
                public int goods_state;
                public int store_count;
                public int comment_count;
                public int sales_sum;
                public int collect_sum;
                public int is_on_sale;
                public int is_free_shipping;
                public int on_time;
                public String close_reason;
                public int last_update;
                public int click_count;
                public int weight;
                /**
                 * An int here, while the goods record in GoodsDetailsBean keeps volume as a
                 * String.
                 */
                public int volume;
                public int give_integral;
                public String original_img;
                public int template_id;
                /**
                 * Public, so a direct read gets the raw value. getVideo maps null or empty to an
                 * empty string and any other value to the full address.
                 */
                public String video;
                public int plate_top;
                public int plate_bottom;
                public String goods_3d;
                public CommentStatisticsBean comment_statistics;
                public String goods_content;
                public List<MobileContentBean> mobile_content;

                // Empty when no video is set, otherwise the full video address
                public String getVideo() {
                    return TextUtils.isEmpty(video) ? "" : StringUtils.fullUrl(video);
                }

                /**
                 * Here the sums, apart from total_sum, are strings while the rates are ints,
                 * unlike the all-int counts in GoodsDetailsBean.
                 */
                public static class CommentStatisticsBean implements Serializable{
                    public int high_rate;
                    public String high_sum;
                    public int low_rate;
                    public String low_sum;
                    public int center_rate;
                    public String center_sum;
                    public String img_sum;
                    public int total_sum;
                }
                public List<GoodsImagesBean> goods_images;

                /**
                 * One goods image row with its sort order and type.
                 */
                public static class GoodsImagesBean implements Serializable{

                    public int img_id;
                    public int goods_id;
                    /**
                     * Public, so a direct read returns the path as sent. Only getImage_url applies
                     * StringUtils.fullUrl.
                     */
                    public String image_url;
                    public int img_sort;
                    public int type;
                    /**
                     * Declared as Object, so it takes whatever JSON value arrives, and callers
                     * must check its type before use.
                     */
                    public Object album_id;


                    public String getImage_url() {
                        return StringUtils.fullUrl(image_url);
                    }
                    public void setImage_url(String image_url) {
                        this.image_url = image_url;
                    }

                }

                public List<SpecBean> spec;

                /**
                 * A spec group with its items in spec_item. isSelectSpec, firstSpecValueId and
                 * firstSpecValueIndex hold selection state alongside the received data.
                 */
                public static class SpecBean implements Serializable{

                    public int id;
                    public int cat_id1;
                    public int cat_id2;
                    public int cat_id3;
                    public String name;
                    public int order;
                    public int is_upload_image;
                    public int search_index;
                    public List<SpecItemBean> spec_item;

                    public boolean isSelectSpec;
                    public int firstSpecValueId;
                    /**
                     * Starts at -1 and is written only by getDefaultIndex on a successful match.
                     */
                    public int firstSpecValueIndex = -1;

                    // Index of the spec item matching firstSpecValueId, or 0 if none matches
                    public int getDefaultIndex(){
                        if(!ListUtils.isEmpty(spec_item)){
                            for(int i = 0;i < spec_item.size();i++){
                                if(spec_item.get(i).id == firstSpecValueId){
                                    firstSpecValueIndex = i;
                                    return i;
                                }
                            }
                        }
                        return 0;
                    }

                    /**
                     * A single spec value. Through IFlowBean it exposes item as its display text.
                     */
                    public static class SpecItemBean implements IFlowBean {

                        public int id;
                        public int spec_id;
                        public String item;
                        public int store_id;

                        @Override
                        public String getFlowContent() {
                            return item;
                        }
                    }
                }

                public List<SpecGoodsPriceBean> spec_goods_price;

                /**
                 * Price and stock for one spec combination. item_id is text here, while
                 * SpecItemBean.id is an int.
                 */
                public static class SpecGoodsPriceBean implements Serializable{

                    public String item_id;
                    public int prom_type;
                    public int prom_id;
                    public int goods_id;
                    public String sku;
                    public String bar_code;
                    public String cost;
                    public String price;
                    public int store_count;
                    public String key;
                    public String spec_img;
                    public String key_name;
                    public int store_id;
                    public String goods_mark;
                }
            }
        }
    }
}
