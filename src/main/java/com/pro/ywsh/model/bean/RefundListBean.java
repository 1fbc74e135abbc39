/*
 * A page of the user's after-sale requests.
 */
package com.pro.ywsh.model.bean;

import java.util.List;

public class RefundListBean extends BaseBean {

    public List<ResultBean> result;

    public static class ResultBean {

        /**
         * id is an int here, while the id in RefundDetailsBean's ReturnGoodsBean is a String.
         */
        public int id;
        public int status;
        public int type;
        public String order_id;
        public String goods_num;
        /**
         * Despite its name, this is a nested object holding the store name, the goods name and the
         * image for the request.
         */
        public GoodsNameBean goods_name;

        public static class GoodsNameBean {
            public String store_name;
            public String goods_name;
            public String original_img;
        }
    }
}
