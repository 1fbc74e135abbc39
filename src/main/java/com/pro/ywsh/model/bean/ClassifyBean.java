/*
 * Extends BaseBean with a text label and an isClick flag; four constructors cover every mix of the
 * two, leaving an unset text null and an unset flag false.
 */
package com.pro.ywsh.model.bean;

public class ClassifyBean extends BaseBean {
    public String text;
    public boolean isClick;

    public ClassifyBean() {

    }

    public ClassifyBean(String text) {
        this.text = text;
    }

    public ClassifyBean(boolean isClick) {
        this.isClick = isClick;
    }

    public ClassifyBean(String text, boolean isClick) {
        this.text = text;
        this.isClick = isClick;
    }
}
