/*
 * Public-field holder that pairs a page number and a type with a StoreGoodsBean response, all set
 * through its single constructor.
 */
package com.pro.ywsh.model.entiy;

import com.pro.ywsh.model.bean.StoreGoodsBean;

public class ShopGoodsEvent {
    public int page;
    public int mType;
    public StoreGoodsBean response;


    public ShopGoodsEvent(int page, int mType, StoreGoodsBean response) {
        this.page = page;
        this.mType = mType;
        this.response = response;
    }
}
