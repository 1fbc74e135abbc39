/*
 * A page of the stores the user collects.
 */
package com.pro.ywsh.model.bean;

import java.util.List;

public class StoreCollectionBean extends BaseBean {

    public List<ResultBean> result;

    public static class ResultBean {

        public String store_id;
        public String store_name;
        public String store_logo;
        /**
         * Private with only a getter, so it is read-only from outside this class.
         */
        private String store_collect;
        /**
         * A Java boolean, false unless something sets it.
         */
        public boolean isSelect;

        public String getStore_collect() {
            return store_collect;
        }
    }
}
