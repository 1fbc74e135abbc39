/*
 * One serializable contract entry of a user, with ids, title, content, sign, code and times kept
 * as strings.
 */
package com.pro.ywsh.face.bean;

import java.io.Serializable;

public class ContractListBean implements Serializable {

    public String user_id;
    public String user_contract_id;//用户合同表id
    public String title;
    public String content;
    public int status;
    public String change_time;
    public String time;
    public String sign;
    public String code;
}
