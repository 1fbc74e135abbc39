/*
 * Carries isSelect for a parent/child index pair; the one-argument constructor sets only
 * parentPosition, so childPosition stays 0 and isSelect false as defaults, not real input.
 */
package com.pro.ywsh.model.Event;

public class ShopCardSelectEvent {
    public int parentPosition, childPosition;
    public boolean isSelect;

    public ShopCardSelectEvent(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public ShopCardSelectEvent(int parentPosition, int childPosition, boolean isSelect) {
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
        this.isSelect = isSelect;
    }
}
