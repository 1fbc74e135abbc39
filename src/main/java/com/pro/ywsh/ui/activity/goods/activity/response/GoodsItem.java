/*
 * One open group of a group-buy goods: its leader, how many have joined of how many needed, and
 * the time left in milliseconds. The JSON keys are these field names.
 */
package com.pro.ywsh.ui.activity.goods.activity.response;

public class GoodsItem implements Cloneable {

    public String teamId;
    public String name;
    public String headUrl;
    public int requiredCount;
    public int joinedCount;
    private long remaining;
    private boolean active;

    public long getRemaining() {
        return remaining;
    }

    public void setRemaining(long remaining) {
        this.remaining = remaining;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
