/*
 * A store's page: whether the user collects it, and the store's own information.
 */
package com.pro.ywsh.model.bean;

import java.io.Serializable;

public class StoreBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean implements Serializable {

        /**
         * Kept as a raw int, and this class gives no meaning to its values.
         */
        public int user_collect;
        public StoreInfoBean store_info;

        public static class StoreInfoBean implements Serializable {

            public String store_id;
            public String store_name;
            public String store_logo;
            public String store_time;
            public String seo_description;
            /**
             * The phone number is kept as a plain string.
             */
            public String service_phone;
            /**
             * The three credit fields are private with getters only, so they can't be changed from
             * outside this class, while the other fields stay public and writable.
             */
            private String store_desccredit;
            private String store_servicecredit;
            private String store_deliverycredit;

            /**
             * Returns the field as it was filled in, or null if it was never set.
             */
            public String getStore_desccredit() {
                return store_desccredit;
            }

            public String getStore_servicecredit() {
                return store_servicecredit;
            }

            public String getStore_deliverycredit() {
                return store_deliverycredit;
            }
        }
    }
}
