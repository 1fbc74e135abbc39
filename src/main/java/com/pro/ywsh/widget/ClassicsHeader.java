/*
 * Adds nothing to SmartRefreshLayout's ClassicsHeader; the one-argument constructor passes null
 * attributes to the two-argument one.
 */
package com.pro.ywsh.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 默认下拉刷新头(SmartRefreshLayout 经典样式)
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
