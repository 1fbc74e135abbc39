/*
 * Carries an img string and an optional goodsName; the one-argument constructor leaves goodsName
 * null.
 */
package com.pro.ywsh.model.Event;

public class GoodsShareEvent {
    public String img;
    public String goodsName;

    public GoodsShareEvent(String img) {
        this.img = img;
    }

    public GoodsShareEvent(String img, String goodsName) {
        this.img = img;
        this.goodsName = goodsName;
    }
}
