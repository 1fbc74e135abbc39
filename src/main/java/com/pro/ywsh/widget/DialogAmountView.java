/*
 * The same as AmountView under another class name; both constructors only pass their arguments on.
 */
package com.pro.ywsh.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 弹框里的数量选择(与 AmountView 相同)
 */
public class DialogAmountView extends AmountView {

    public DialogAmountView(Context context) {
        super(context);
    }

    public DialogAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
