/*
 * Holds two independent field groups: one constructor sets the two booleans isStatusBarDarkFont
 * and isStatus, the other sets the int title and the float statusBar, so the group not passed
 * stays false or zero.
 */
package com.pro.ywsh.model.Event;

public class GoodsDetailsScrollEvent {
    public int title;
    public boolean isStatusBarDarkFont;
    public float statusBar;
    public boolean isStatus;

    public GoodsDetailsScrollEvent(boolean isStatusBarDarkFont, boolean isStatus) {
        this.isStatusBarDarkFont = isStatusBarDarkFont;
        this.isStatus = isStatus;
    }

    public GoodsDetailsScrollEvent(int title, float statusBar) {
        this.title = title;
        this.statusBar = statusBar;
    }
}
