/*
 * Another name of ViewTags.PositionClickListener, used by the group-buy screen.
 */
package com.pro.ywsh.common.utils;

public class ClickListeners {

    public interface PositionClickListener extends ViewTags.PositionClickListener {
    }
}
