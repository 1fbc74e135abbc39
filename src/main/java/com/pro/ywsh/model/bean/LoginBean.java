/*
 * Maps the login response: user profile fields plus token and key, as sent.
 */
package com.pro.ywsh.model.bean;

import com.pro.ywsh.common.utils.StringUtils;

public class LoginBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean {

        public String user_id;
        public String nickname;
        /**
         * Private, so the avatar is read through getHeadImg, which always returns the full address
         * form.
         */
        private String head_pic;
        public String email;
        public String mobile;
        public int level;
        public int first_leader;
        public int second_leader;
        public int third_leader;
        public String token;
        public String key;
        public String bank_card;
        public String bank_name;
        public int birthday;
        public String discount;
        public int distribut_level;
        public String distribut_money;
        public int email_validated;
        public String frozen_money;
        public String idcard;
        public int is_distribut;
        public int is_lock;
        public int is_store_member;
        public String last_ip;
        public int last_login;
        public String level_name;
        public int message_mask;
        public int mobile_validated;
        /**
         * Both password and paypwd are ints, so they can only hold numeric values from the
         * response.
         */
        public int password;
        public int pay_points;
        public int paypwd;
        public String push_id;
        public String qq;
        public String realname;
        public int reg_time;
        public int sex;
        public String total_amount;
        public int underling_number;
        public String user_money;
        public String xcx_qrcode;

        public String getHeadImg() {//头像
            // Passes the stored path through StringUtils.fullUrl on every call; the stored field
            // is never changed.
            return StringUtils.fullUrl(head_pic);
        }

    }
}
