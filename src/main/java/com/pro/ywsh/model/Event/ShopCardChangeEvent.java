/*
 * Carries parentPosition, childPosition and num as ints; the empty constructor sets all three to
 * 0, and neither constructor checks ranges.
 */
package com.pro.ywsh.model.Event;

public class ShopCardChangeEvent {
    public int parentPosition, childPosition, num;

    public ShopCardChangeEvent() {

    }

    public ShopCardChangeEvent(int parentPosition, int childPosition, int num) {
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
        this.num = num;
    }
}
