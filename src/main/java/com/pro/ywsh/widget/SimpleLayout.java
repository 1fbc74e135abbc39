/*
 * A ViewGroup that stacks every child at its top-left content corner, like a frame with no
 * gravity. onMeasure sizes the layout to its largest child plus margins and padding. onLayout
 * places each child at the padding plus that child's own margins. The layout-params overrides make
 * sure every child carries MarginLayoutParams, which both passes cast to.
 */
package com.pro.ywsh.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述：自定义布局
 */

public class SimpleLayout extends ViewGroup {

    public SimpleLayout(Context context) {
        super(context);
    }

    public SimpleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SimpleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Ask all children to measure themselves and compute the measurement of this
     * layout based on the children.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0; //记录孩子宽度
        int maxHeight = 0; //记录所有孩子高度
        int childState = 0;

        //遍历每个孩子，取出最大宽高，计算自己的宽高
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) { //如果不是隐藏孩子则参加测量

                //测量每个孩子的宽高
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                //得到child的 LayoutParams   封装了孩子的数据
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                // Collects any child's too-small flag so resolveSizeAndState can report it to the
                // parent.
                childState = View.combineMeasuredStates(childState, child.getMeasuredState());
            }
        }

        //加上自己的padding值
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();

        //如果小于背景，设置为背景的大小
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        // A background's minimum size wins over smaller content.
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        //根据父容器的测量规格得出最终宽高
        int widthSize = resolveSizeAndState(maxWidth, widthMeasureSpec, childState);
        // Height state bits sit at a different position in the packed state, so the combined state
        // is shifted for height and used as is for width.
        int heightSize = resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT);

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child gets the same origin and no offset from earlier children, so children
        // overlap.
        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();
            child.layout(left, top, right, bottom);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get full-size margin params, so the casts in onMeasure and
        // onLayout succeed.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for plain params makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams), so every child ends up with MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }

}
