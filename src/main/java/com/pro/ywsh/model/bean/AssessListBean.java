/*
 * Extends BaseBean with a result list of ResultBean rows, each a flat comment record holding ids,
 * content, rank, author display data, counts and an img list of strings.
 */
package com.pro.ywsh.model.bean;

import java.util.List;

public class AssessListBean extends BaseBean {
    public List<ResultBean> result;

    /**
     * Flags such as is_show, is_anonymous and deleted are plain ints; the class gives them no
     * meaning and does no validation.
     */
    public static class ResultBean {

        public int comment_id;
        public String goods_id;
        public String goods_rank;
        public String content;
        public String add_time;
        public String ip_address;
        public int store_id;
        public int shop_id;
        public int user_id;
        public String nickname;
        public String head_pic;
        public int parent_id;
        public int is_show;
        public int order_id;
        public int is_anonymous;
        public int zan_num;
        public int reply_num;
        public String order_sn;
        public int deleted;
        public String impression;
        public int rec_id;
        public String spec_key_name;
        public String zan_userid;
        public List<String> img;
    }

}
