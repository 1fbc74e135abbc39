/*
 * Makes the pager as tall as the page view registered for the current position. Pages are
 * registered with setObjectForPosition. resetHeight switches the position and requests a new
 * layout, which runs onMeasure.
 */
package com.pro.ywsh.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * 高度随当前页内容变化的 ViewPager
 */
public class PersonalViewPager extends ViewPager {

    /**
     * Keyed by page position; current starts at 0.
     */
    private final SparseArray<View> childrenViews = new SparseArray<>();
    private int current;

    public PersonalViewPager(Context context) {
        this(context, null);
    }

    public PersonalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = childrenViews.get(current);
        if (child != null) {
            // The page is measured with an unspecified height to get its natural height, and the
            // pager is then forced to exactly that height. With no registered view, or a zero
            // height, the incoming spec is kept.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 切换页面后按该页内容重新测量高度
     */
    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    /**
     * 登记某一页的内容视图
     */
    public void setObjectForPosition(View view, int position) {
        childrenViews.put(position, view);
    }
}
