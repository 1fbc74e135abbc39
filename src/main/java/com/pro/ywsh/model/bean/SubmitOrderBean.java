/*
 * Answer of cart3: the per-store shipping prices, the totals and the master order number.
 */
package com.pro.ywsh.model.bean;

import java.util.List;

public class SubmitOrderBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean {

        public List<StoreListPayInfoBean> store_list_pay_info;
        public String total_amount;
        public String order_amount;
        public String master_order_sn;

        public static class StoreListPayInfoBean {
            public String shipping_price;
        }
    }
}
