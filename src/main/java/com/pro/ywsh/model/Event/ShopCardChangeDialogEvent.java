/*
 * Carries a reference to an AmountView widget plus parentPosition and childPosition as a two-level
 * index. The empty constructor leaves the view null and both positions 0, the same as pointing at
 * index 0.
 */
package com.pro.ywsh.model.Event;

import com.pro.ywsh.widget.AmountView;

public class ShopCardChangeDialogEvent {
    public AmountView amountView;
    public int parentPosition, childPosition;

    public ShopCardChangeDialogEvent() {

    }

    public ShopCardChangeDialogEvent(AmountView amountView, int parentPosition, int childPosition) {
        this.amountView = amountView;
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
    }
}
