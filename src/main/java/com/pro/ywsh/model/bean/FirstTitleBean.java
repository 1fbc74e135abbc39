/*
 * Holds a tab_title and an isClick flag; the one-argument constructor leaves isClick false, and
 * the class does not extend BaseBean.
 */
package com.pro.ywsh.model.bean;

public class FirstTitleBean {
    public String tab_title;
    public boolean isClick;

    public FirstTitleBean(String tab_title) {
        this.tab_title = tab_title;
    }

    public FirstTitleBean(String tab_title, boolean isClick) {
        this.tab_title = tab_title;
        this.isClick = isClick;
    }
}
