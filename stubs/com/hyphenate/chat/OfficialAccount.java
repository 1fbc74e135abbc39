/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.OfficialAccount (Easemob kefu SDK,
 * served by no registry here): the official account a received message came from (weichat
 * official_account): id, name, type and image.
 */
package com.hyphenate.chat;

public class OfficialAccount {

    private String id;
    private String name;
    private String type;
    private String img;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
