/*
 * Maps the user profile response: identity and account fields, per-state order counters, real-name
 * verification data in AutonymBean and a list of contracts. All values are public fields read as
 * sent. head_pic is kept raw here, with no getter that adds the full address as LoginBean does.
 */
package com.pro.ywsh.model.bean;

import com.pro.ywsh.face.bean.ContractListBean;

import java.util.List;

public class MeBean extends BaseBean {


    public ResultBean result;

    public static class ResultBean {

        public String user_id;
        public String nickname;
        public int sex;
        public String qq;
        public String realname;
        public String idcard;
        public String bank_card;
        public String bank_name;
        public String user_money;
        public String frozen_money;

        /**
         * Stored raw. Unlike LoginBean, no getter here turns it into a full address.
         */
        public String head_pic;

        public int last_login;
        public String last_ip;
        public int birthday;
        public int reg_time;
        public int level;
        public int password;
        public int paypwd;
        public String discount;
        public int pay_points;
        public String total_amount;
        public int is_lock;
        public int is_distribut;
        public int second_leader;
        public int third_leader;
        public String distribut_money;
        public int is_store_member;
        public int message_mask;
        public String mobile;
        public int mobile_validated;
        public String email;
        public int email_validated;
        public String key;
        public String token;
        public String xcx_qrcode;
        public int order_count;
        /**
         * Counters such as waitPay, waitSend and waitReceive are plain ints, so a missing value
         * reads as 0.
         */
        public int waitPay;
        public int waitSend;
        public int waitReceive;
        public int message_count;
        public int focus_count;
        public int coupon_count;
        public int visit_count;
        public int collect_count;
        public int comment_count;
        public int cart_goods_num;
        public int return_count;
        public String time_out;
        public int serve_comment_count;
        public int uncomment_count;

        public int underling_number;
        public int distribut_level;

        public int first_leader;
        public String push_id;
        /**
         * Real-name verification details. They can be absent, in which case the field stays null.
         */
        public AutonymBean autonym;

        /**
         * Contract entries typed by ContractListBean from the face.bean package.
         */
        public List<ContractListBean>contract;

         /**
          * Declared without static, so creating one in code needs an enclosing ResultBean
          * instance.
          */
         public class AutonymBean {

            public String id_card;
            public String name;
            public int time;
            public String note;
            public int status;
            public int live_status;
            public int user_id;
            public int autonym_id;
            public int admin;
            public int audit_time;
            public int change_time;
        }

    }
}
