/*
 * The cart: stores with their cart lines, and the selected count and total of the whole cart.
 */
package com.pro.ywsh.model.bean;

import java.io.Serializable;
import java.util.List;

public class ShopCardListBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean {

        public List<StoreListBean> storeList;
        /**
         * The selected count and total fee come as sent, and nothing in this class derives them
         * from the cart lines.
         */
        public TotalPriceBean total_price;

        public static class TotalPriceBean {
            public int selected_num;
            public String total_fee;
        }

        public static class StoreListBean implements Serializable {

            public String store_id;
            public String store_name;
            public String store_logo;
            /**
             * This is a plain field with no link to the lines' selected values, and nothing in
             * this class reads or sets it.
             */
            public boolean isClick;
            public List<CartListBean> cartList;

            public static class CartListBean implements Serializable {

                public String id;
                public String goods_id;
                public String item_id;
                public String goods_name;
                public String goods_price;
                public String spec_key_name;
                public String original_img;
                public int goods_num;
                /**
                 * Kept beside goods_num, but nothing here keeps goods_num within it.
                 */
                public int store_count;
                /**
                 * isClick and setClick both work on this field, so a line's tick and the value
                 * held for it stay one value.
                 */
                public int selected;

                /**
                 * A line is ticked when the server says selected == 1.
                 */
                public boolean isClick() {
                    // Any value other than 1, such as 0 or 2, counts as not ticked.
                    return selected == 1;
                }

                public void setClick(boolean click) {
                    // Writes only 0 or 1, so after setClick(x) a call to isClick returns exactly
                    // x.
                    selected = click ? 1 : 0;
                }
            }
        }
    }
}
