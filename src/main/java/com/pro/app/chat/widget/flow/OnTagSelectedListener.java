package com.pro.app.chat.widget.flow;

import java.util.List;

/**
 * It is invoked when tags selected state changed
 * 当选中TagView的时候的回调
 */
public interface OnTagSelectedListener {
    /**
     * It is invoked when tags selected state changed .
     * @param parent 当前的FlowTagLayout
     * @param selectedList 当前选中的位置
     */
    void onTagSelected(FlowTagLayout parent, List<Integer> selectedList);

}
