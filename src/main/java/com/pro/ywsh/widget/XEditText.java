/*
 * Adds a tap-to-clear icon to an edit text: the icon sits in the right compound-drawable slot only
 * while the field has focus and holds text. A touch released over that slot empties the field. The
 * text watcher and onFocusChanged both call updateClearIcon, which rewrites only the right slot
 * and keeps the other three drawables. onTouchEvent treats a non-null right slot as the sign that
 * the icon is showing.
 */
package com.pro.ywsh.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框: 有焦点且有内容时在右侧显示清除图标, 点击清空
 */
public class XEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    /**
     * Mirrors the last focus state passed to onFocusChanged; it starts false, so the icon stays
     * hidden until focus first arrives.
     */
    private boolean hasFocus;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // The icon is a square 1.2 times the text size, so 40 px text gives a 48 x 48 px icon;
            // bounds must be set because setCompoundDrawables draws with the bounds as they are.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Runs once at construction; hasFocus is still false here, so this clears the right slot
        // even if attributes had put a drawable there.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus && getText() != null && getText().length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The tap zone starts where the icon begins: width minus right padding minus icon
            // width, e.g. 600 - 20 - 48 = 532 px, so a release at x >= 532 clears the text.
            int left = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= left) {
                // Clearing fires afterTextChanged, which hides the icon again; returning true
                // keeps the release from reaching the normal cursor handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
