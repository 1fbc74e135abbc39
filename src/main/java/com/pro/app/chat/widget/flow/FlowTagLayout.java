package com.pro.app.chat.widget.flow;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * 流式标签布局: 子 View 从左到右排列, 放不下时换行 (flexbox's wrapping row does the layout)
 */
public class FlowTagLayout extends FlexboxLayout {

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }
}
