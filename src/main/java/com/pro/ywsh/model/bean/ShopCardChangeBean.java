/*
 * One entry of the cart_form_data JSON array sent to cartList/cart3: the field names are the JSON
 * keys.
 */
package com.pro.ywsh.model.bean;

public class ShopCardChangeBean {

    public int goodsNum;
    public String cartID;
    public int storeCount;
    public int selected;
    public String store_id;
    public String user_note;
}
