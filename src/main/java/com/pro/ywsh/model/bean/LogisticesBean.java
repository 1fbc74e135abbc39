/*
 * Maps the logistics tracking response, meaning status fields plus an ordered list of tracking
 * entries.
 */
package com.pro.ywsh.model.bean;

import java.util.List;

/**
 * Description :物流
 */
public class LogisticesBean extends BaseBean{
    public ResultBean result;

    public static class ResultBean {

        public String status;
        public String condition;
        public String ischeck;
        public String com;
        public String nu;
        public String state;
        public String message;
        public String state_desc;
        /**
         * Each entry holds its text in context and two time strings, time and ftime.
         */
        public List<DataBean> data;

        public static class DataBean {

            public String context;
            public String ftime;
            public String time;
        }
    }
}
