/*
 * Extends BaseBean with a result list of flat log rows; value and change_time are strings, so
 * summing or sorting them needs parsing first.
 */
package com.pro.ywsh.model.bean;

import java.util.List;

public class ConsumeBean extends BaseBean {
    public List<ResultBean> result;

    public static class ResultBean {

        public int property_log_id;
        public int user_id;
        public String value;
        public String change_time;
        public String action;
        public String desc;
        public String order_sn;
        public String code;
        public String sign;
    }
}
