/*
 * Extends BaseBean with a result list of visit rows; ids and shop_price are strings, and
 * visit_time is an int.
 */
package com.pro.ywsh.model.bean;

import java.util.List;

public class FootprintBean extends BaseBean {
    public List<ResultBean> result;

    public static class ResultBean {

        public String visit_id;
        public String goods_id;
        public String goods_name;
        public String shop_price;
        public int cat_id3;
        public int visit_time;
        public String original_img;
        public int is_virtual;
        public String time;
        public boolean isSelect;

        /**
         * ResultBean declares only this constructor, so it has no no-argument constructor and any
         * code that creates a row must pass isSelect.
         */
        public ResultBean(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
