package com.pro.ywsh.base;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.TextView;

/**
 * The title bar of a screen (layout aaa_title): a {@link TitleBar} that the bases fill through
 * the setTitle overloads.
 */
public class Title extends TitleBar {

    public Title(View view, OnTitleEvent event) {
        super(view, event);
    }

    /**
     * Left icon, center title and right icon.
     */
    public void setTitle(@DrawableRes int leftDrawable, CharSequence title, @DrawableRes int rightDrawable) {
        setIconsAndCenterTitle(leftDrawable, title, rightDrawable);
    }

    /**
     * Left icon, center title and right text.
     */
    public void setTitle(@DrawableRes int leftDrawable, CharSequence title, CharSequence rightText) {
        setLeftIconCenterAndRightText(leftDrawable, title, rightText);
    }

    /**
     * Left text, center title and right text.
     */
    public void setTitle(CharSequence leftText, CharSequence title, CharSequence rightText) {
        setLeftCenterAndRightText(leftText, title, rightText);
    }

    public TextView getCenterText() {
        return getCenterTextView();
    }

    public void setRightColor(int textColor) {
        setRightTextColor(textColor);
    }
}
