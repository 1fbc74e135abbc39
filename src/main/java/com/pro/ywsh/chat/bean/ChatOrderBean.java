/*
 * Serializable order snapshot with public string fields, carried in bundles and turned into a chat
 * order card.
 */
package com.pro.ywsh.chat.bean;

import java.io.Serializable;

public class ChatOrderBean implements Serializable
{
    public String order_id;
    public String order_sn;
    public String img;
    public String price;
    public String desc;         // 描述
    public ChatOrderBean() {}

    public String good_name;


}
