/*
 * Extends BaseBean with a result list of collected-goods rows; collect_id, goods_id and shop_price
 * are strings, and stock and time fields are ints.
 */
package com.pro.ywsh.model.bean;

import java.util.List;

public class GoodsCollectionBean extends BaseBean {
    public List<ResultBean> result;

    public static class ResultBean {

        public String collect_id;
        public String goods_id;
        public String goods_name;
        public String shop_price;
        public int cat_id3;
        public int is_virtual;
        public int prom_id;
        public int add_time;
        public int is_on_sale;
        public int store_count;
        public String original_img;
        public int comment_count;
        public boolean isSelect;

        /**
         * This is the only constructor, so rows cannot be created without isSelect, which is
         * declared alongside the record fields.
         */
        public ResultBean(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
