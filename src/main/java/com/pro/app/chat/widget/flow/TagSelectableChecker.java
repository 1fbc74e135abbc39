package com.pro.app.chat.widget.flow;

/**
 * This interface is used to determine that if a tag view is selectable.
 * 用于判断TagView是否可以被选中
 */
public interface TagSelectableChecker {
    /**
     * 是否可以被选中
     * @param position
     * @return
     */
    boolean isSelectable(int position);
}
