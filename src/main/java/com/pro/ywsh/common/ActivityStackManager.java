/*
 * The activity stack that MainActivity names ActivityStackManager: the same as
 * com.pro.app.common.ActivityStack, which it calls.
 */
package com.pro.ywsh.common;

import com.pro.app.common.ActivityStack;

public final class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Finishes every activity on the stack.
     */
    public void finishAllActivities() {
        ActivityStack.getInstance().finishAll();
    }
}
