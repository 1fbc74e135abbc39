/*
 * A RecyclerView layout manager that places items left to right and starts a new line when the
 * next item doesn't fit, with the whole block scrolling vertically. onLayoutChildren lays out
 * every item in one pass and records the content height. scrollVerticallyBy only shifts the
 * children already laid out and keeps verticalOffset between 0 and totalHeight minus the view
 * height. Both methods share verticalOffset, so a new layout pass keeps the current scroll
 * position.
 */
package com.pro.ywsh.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局: 条目从左到右排列, 一行放不下时换行; 整体可竖向滚动
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private int verticalOffset;
    private int totalHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every view is scrapped and added again, so each layout pass binds all items, not only
        // the visible ones.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            verticalOffset = 0;
            totalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int usedWidth = width + params.leftMargin + params.rightMargin;
            int usedHeight = height + params.topMargin + params.bottomMargin;
            // The wrap needs x > left, so an item wider than the row is placed alone on its own
            // line instead of wrapping again and again. Example: row 0..300, x at 200 and an item
            // 150 wide gives 350 > 300, so the item moves to x = 0 and y grows by the tallest
            // height of the line.
            if (x + usedWidth > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            // Subtracting verticalOffset puts each child where the current scroll has moved it.
            layoutDecorated(child, x + params.leftMargin, y + params.topMargin - verticalOffset,
                    x + params.leftMargin + width, y + params.topMargin + height - verticalOffset);
            x += usedWidth;
            lineHeight = Math.max(lineHeight, usedHeight);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        // keeps the offset within range after the data shrank
        int maxOffset = Math.max(0, totalHeight - getHeight());
        if (verticalOffset > maxOffset) {
            // The positive difference moves the children down by the amount the offset shrinks.
            offsetChildrenVertical(verticalOffset - maxOffset);
            verticalOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getHeight());
        int travel = dy;
        // Clamp example with an offset of 50 and a max of 120: dy -80 gives a travel of -50, and
        // dy +100 gives 70. The travel returned tells RecyclerView how much was actually scrolled.
        if (verticalOffset + dy < 0) {
            travel = -verticalOffset;
        } else if (verticalOffset + dy > maxOffset) {
            travel = maxOffset - verticalOffset;
        }
        verticalOffset += travel;
        offsetChildrenVertical(-travel);
        return travel;
    }
}
