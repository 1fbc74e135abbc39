/*
 * One refund reason offered for choosing, and whether it is the chosen one.
 */
package com.pro.ywsh.model.bean;

public class RefundReasonBean {

    public String text;
    public boolean isSelect;

    public RefundReasonBean(String text, boolean isSelect) {
        this.text = text;
        this.isSelect = isSelect;
    }
}
