/*
 * A group-buy order's store and delivery address. The JSON keys are these field names.
 */
package com.pro.ywsh.ui.activity.goods.activity.response;

import com.pro.ywsh.model.bean.AddressBean;
import com.pro.ywsh.model.bean.BaseBean;

public class AddressResponse extends BaseBean {

    public AddressData data;

    public static class AddressData {

        public Shop shop;
        public AddressBean address;
        public ShopDetail shopDetail;

        public static class Shop {

            public String shopId;
        }

        public static class ShopDetail {

            public String shopName;
        }
    }
}
