/*
 * The older name of ViewTags, used by the HttpSend-era screens: setPos records the row position of
 * a view, addClickTo sets the listener and the target (0 the row unless given), and
 * OnClickListener receives (view, target, position, extra). Both share the same records.
 */
package com.pro.ywsh.common.utils;

import android.view.View;

public class ClickUtils {

    public static abstract class OnClickListener implements View.OnClickListener {

        public abstract void onClick(View view, int type, int position, int extra);

        @Override
        public void onClick(View v) {
            int[] tags = ViewTags.getTags(v);
            onClick(v, tags[0], tags[1], tags[2]);
        }
    }

    public static void setPos(View view, int position) {
        ViewTags.setGroup(view, position);
    }

    public static void addClickTo(View view, View.OnClickListener listener) {
        ViewTags.bindClickListenerAt(view, listener, 0);
    }

    public static void addClickTo(View view, View.OnClickListener listener, int type) {
        ViewTags.bindClickListenerAt(view, listener, type);
    }
}
