/*
 * Lets one click listener serve every row of a list. Adapters record on a view the row position
 * (setGroup) and which target inside the row it is (bindClickListenerAt: 0 the row, 1 a button in
 * it), and a PositionClickListener set on that view then receives (view, target, position, extra).
 * The values are kept in a weak map keyed by the view, so plain tags, which Glide uses on image
 * views, stay free. extra is -1: no caller records a third level.
 */
package com.pro.ywsh.common.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class ViewTags {

    private static final Map<View, int[]> TAGS = new WeakHashMap<>();

    /**
     * Called with (view, target, position, extra) when a view bound through ViewTags or ClickUtils
     * is clicked.
     */
    public interface PositionClickListener extends View.OnClickListener {

        void onPositionClick(View view, int target, int position, int extra);

        @Override
        default void onClick(View v) {
            int[] tags = getTags(v);
            onPositionClick(v, tags[0], tags[1], tags[2]);
        }
    }

    /**
     * Records the row position of the view.
     */
    public static void setGroup(View view, int position) {
        getTags(view)[1] = position;
    }

    /**
     * Sets the listener on the view as target 0; a null listener leaves the view as it is.
     */
    public static void bindClickListener(View view, View.OnClickListener listener) {
        bindClickListenerAt(view, listener, 0);
    }

    public static void bindClickListenerAt(View view, View.OnClickListener listener, int target) {
        if (view == null) return;
        getTags(view)[0] = target;
        if (listener != null) view.setOnClickListener(listener);
    }

    /**
     * {target, position, extra} of the view; a view never bound reads 0, 0, -1.
     */
    static int[] getTags(View view) {
        synchronized (TAGS) {
            int[] tags = TAGS.get(view);
            if (tags == null) {
                tags = new int[]{0, 0, -1};
                TAGS.put(view, tags);
            }
            return tags;
        }
    }
}
