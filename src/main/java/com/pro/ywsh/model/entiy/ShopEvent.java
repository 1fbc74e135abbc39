/*
 * Public-field holder for a type, a page number and a refresh flag; the no-argument constructor
 * leaves them at 0 and false.
 */
package com.pro.ywsh.model.entiy;

public class ShopEvent {
    public int mType;
    public int page;
    public boolean isRefresh;

    public ShopEvent() {
    }

    public ShopEvent(int mType, int page, boolean isRefresh) {
        this.mType = mType;
        this.page = page;
        this.isRefresh = isRefresh;
    }
}
