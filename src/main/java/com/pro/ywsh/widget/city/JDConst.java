/*
 * Tab indices for the province, city and area levels of the picker, with -1 meaning no level is
 * selected.
 */
package com.pro.ywsh.widget.city;

public class JDConst {

    /**
     * 选中层级tab索引
     */
    public static final int INDEX_INVALID = -1;
    public static final int INDEX_TAB_PROVINCE = 0;
    public static final int INDEX_TAB_CITY = 1;
    public static final int INDEX_TAB_AREA = 2;
}
