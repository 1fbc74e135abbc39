/*
 * The app versions on offer, one per platform (type 2 = android).
 */
package com.pro.ywsh.model.bean;

import java.util.List;

public class UpdateBean extends BaseBean {

    public List<ResultBean> result;

    public static class ResultBean {
        public int type;
        public int is_default;
        public String version;
        public String url;
        public String remarks;
        public String platform;
        public String app;
    }
}
