/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.model.OrderInfo (Easemob kefu SDK, served
 * by no registry here): an order card sent with a message (ext msgtype.order): title, order title,
 * price, description and image URL.
 */
package com.hyphenate.helpdesk.model;


import org.json.JSONObject;

public class OrderInfo extends Content {

    public static final String NAME = "order";
    public static final String PARENT_NAME = "msgtype";

    OrderInfo(JSONObject json) {
        super(json);
    }

    public OrderInfo title(String title) {
        set("title", title);
        return this;
    }

    public OrderInfo orderTitle(String orderTitle) {
        set("order_title", orderTitle);
        return this;
    }

    public OrderInfo price(String price) {
        set("price", price);
        return this;
    }

    public OrderInfo desc(String desc) {
        set("desc", desc);
        return this;
    }

    public OrderInfo imageUrl(String imageUrl) {
        set("img_url", imageUrl);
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
