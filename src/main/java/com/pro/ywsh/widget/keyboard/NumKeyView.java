/*
 * Builds a 3-column keypad in code: digits 1 to 9, a blank cell, 0 and a delete key, placed by
 * array index. Each key with text forwards taps to the single OnKeyPressListener: a digit goes to
 * onInertKey as its string and the delete key to onDeleteKey. Taps are dropped while no listener
 * is set.
 */
package com.pro.ywsh.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * 数字密码键盘: 1-9, 0 和删除键
 */
public class NumKeyView extends GridLayout {

    private static final String DELETE = "删除";
    /**
     * The order sets each key's grid position: index i goes to row i / 3 and column i % 3, so the
     * blank at index 9 lands in row 3, column 0, left of 0.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private OnKeyPressListener onKeyPressListener;

    public NumKeyView(Context context) {
        this(context, null);
    }

    public NumKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        setBackgroundColor(Color.parseColor("#D1D5DB"));
        // 54 dp per key, converted by hand; at density 3 that is 162 px.
        int keyHeight = (int) (54 * getResources().getDisplayMetrics().density);
        // The gap is one dp but never under 1 px; at density 1.5 the cast gives 1.
        int gap = Math.max(1, (int) getResources().getDisplayMetrics().density);
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextColor(Color.BLACK);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DELETE.equals(key) ? 16 : 22);
            // Blank and delete cells get the gray fill, and the grid's own background shows
            // through the margins as lines between keys.
            keyView.setBackgroundColor(key.length() == 0 || DELETE.equals(key) ? Color.parseColor("#E5E7EB") : Color.WHITE);
            // The blank cell gets no listener, so tapping it does nothing.
            if (key.length() > 0) {
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onKeyPressListener == null) {
                            return;
                        }
                        if (DELETE.equals(key)) {
                            onKeyPressListener.onDeleteKey();
                        } else {
                            onKeyPressListener.onInertKey(key);
                        }
                    }
                });
            }
            // Width 0 with column weight 1 makes the three columns share the width equally.
            LayoutParams params = new LayoutParams(spec(i / 3), spec(i % 3, 1f));
            params.width = 0;
            params.height = keyHeight;
            params.setMargins(gap, gap, gap, gap);
            addView(keyView, params);
        }
    }

    public void setOnKeyPressListener(OnKeyPressListener onKeyPressListener) {
        this.onKeyPressListener = onKeyPressListener;
    }

    public interface OnKeyPressListener {
        /**
         * 数字键
         */
        void onInertKey(String text);

        /**
         * 删除键
         */
        void onDeleteKey();
    }
}
