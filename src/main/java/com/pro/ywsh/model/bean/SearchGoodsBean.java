/*
 * A page of search results: goods with their store.
 */
package com.pro.ywsh.model.bean;

import java.util.List;

public class SearchGoodsBean extends BaseBean {

    public List<ResultBean> result;

    public static class ResultBean {

        public String goods_id;
        public String goods_name;
        public String original_img;
        /**
         * The price is kept as a string as received, so sorting by price needs parsing.
         */
        public String shop_price;
        /**
         * sales_sum and virtual_sales_sum are two separate counts, and nothing in this class
         * combines them.
         */
        public int sales_sum;
        public int virtual_sales_sum;
        public StoreBean store;

        public static class StoreBean {
            public String store_id;
            public String store_name;
        }
    }
}
