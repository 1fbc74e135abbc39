/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.model.VisitorTrack (Easemob kefu SDK, served
 * by no registry here): a goods card sent with a message (ext msgtype.track): title, price,
 * description, image URL and the goods page URL.
 */
package com.hyphenate.helpdesk.model;


import org.json.JSONObject;

public class VisitorTrack extends Content {

    public static final String NAME = "track";
    public static final String PARENT_NAME = "msgtype";

    VisitorTrack(JSONObject json) {
        super(json);
    }

    public VisitorTrack title(String title) {
        set("title", title);
        return this;
    }

    public VisitorTrack price(String price) {
        set("price", price);
        return this;
    }

    public VisitorTrack desc(String desc) {
        set("desc", desc);
        return this;
    }

    public VisitorTrack imageUrl(String imageUrl) {
        set("img_url", imageUrl);
        return this;
    }

    public VisitorTrack itemUrl(String itemUrl) {
        set("item_url", itemUrl);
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
