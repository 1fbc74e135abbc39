/*
 * Response bean whose result holds one contract: its id, type, title, content, status, integer
 * time fields and a code string.
 */
package com.pro.ywsh.face.bean;

import com.pro.ywsh.model.bean.BaseBean;

public class ContractBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public int contract_id;
        public int type;
        public String title;
        public int admin_id;
        public String content;
        public int status;
        public int change_time;
        public int time;
        public String code;
    }
}
