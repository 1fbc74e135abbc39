/*
 * One member of a group-buy group. The JSON keys are these field names.
 */
package com.pro.ywsh.ui.activity.goods.activity.response;

public class GroupMemberBean {

    public String userId;
    public String name;
    public String sign;
    public String headImage;
}
