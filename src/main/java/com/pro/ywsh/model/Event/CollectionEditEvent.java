/*
 * Carries a single boolean isClick, set at construction but publicly writable afterward.
 */
package com.pro.ywsh.model.Event;

public class CollectionEditEvent {
    public boolean isClick;

    public CollectionEditEvent(boolean isClick) {
        this.isClick = isClick;
    }
}
