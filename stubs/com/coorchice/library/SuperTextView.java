/*
 * Stand-in for SuperTextView (com.github.chenBingX:SuperTextView, JitPack, not served here). The
 * app uses it as a TextView only (text, visibility, clicks), so it is a plain TextView; the
 * library's drawing extras (corners, strokes, state images) are not drawn.
 */
package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
