/*
 * Holds a user's real-name record in result. The three image fields are private and are read only
 * through getters that turn null into an empty string. The other fields are public, so they may
 * stay null or zero when the response omits them.
 */
package com.pro.ywsh.face.bean;

import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.model.bean.BaseBean;

public class RealInfoBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean {

        private String face_img;
        private String national_img;
        private String live_img;
        public String name;
        public String id_card;
        public String note;
        public int live_status;
        public int status;
        public int audit_time;
        public int admin;
        public int change_time;
        public int time;
        public int autonym_id;
        public int user_id;

        /**
         * A response without face_img yields empty text here, so callers can test isEmpty without
         * a null check.
         */
        public String getFace_img() {
            return StringUtils.nullToEmpty(face_img);
        }

        public String getNational_img() {
            return StringUtils.nullToEmpty(national_img);
        }

        public String getLive_img() {
            return StringUtils.nullToEmpty(live_img);
        }
    }
}
