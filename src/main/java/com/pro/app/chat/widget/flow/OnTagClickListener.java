package com.pro.app.chat.widget.flow;

import android.view.View;

/**
 * Interface definition for a callback to be invoked
 * when a tag is clicked.
 * 当TagView被点击的时候的回调
 */
public interface OnTagClickListener {

    /**
     * Called when a tag has been clicked.
     * @param parent The FlowTagLayout where the click happened.
     * @param view The view within the TagView that was clicked
     * @param position The position of the view in the TagView
     */
    void onTagClick(FlowTagLayout parent, View view, int position);
}
