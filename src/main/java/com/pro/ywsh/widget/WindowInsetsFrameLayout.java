/*
 * A FrameLayout that passes the same window insets to every child. It asks for insets again
 * whenever a child is added, so views added later also receive them.
 */
package com.pro.ywsh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * 把窗口 insets 分发给每个子 View 的 FrameLayout(默认只有第一个消费者能收到)
 */
public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Without this, a child added after the last insets pass would get none until
                // something else requests them.
                requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).dispatchApplyWindowInsets(insets);
        }
        // The insets are returned unconsumed, whatever the children did during their own dispatch.
        return insets;
    }
}
