/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.model.VisitorInfo (Easemob kefu SDK, served
 * by no registry here): the visitor's details sent with a message (ext weichat.visitor): nickname,
 * real name and phone.
 */
package com.hyphenate.helpdesk.model;


import org.json.JSONObject;

public class VisitorInfo extends Content {

    public static final String NAME = "visitor";
    public static final String PARENT_NAME = "weichat";

    VisitorInfo(JSONObject json) {
        super(json);
    }

    public VisitorInfo nickName(String nickName) {
        set("userNickname", nickName);
        return this;
    }

    public VisitorInfo name(String name) {
        set("trueName", name);
        return this;
    }

    public VisitorInfo phone(String phone) {
        set("phone", phone);
        return this;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getParentName() {
        return PARENT_NAME;
    }
}
