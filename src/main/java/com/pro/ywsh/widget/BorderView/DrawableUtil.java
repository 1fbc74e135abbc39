/*
 * Builds solid rounded-rectangle drawables and combines three of them into the state selector that
 * the border layouts use as their background.
 */
package com.pro.ywsh.widget.BorderView;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtil {

    /**
     * Each call returns a new shape, so the selector's states never share one drawable.
     */
    public static GradientDrawable createShape(int color, int cornerRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(cornerRadius);
        shape.setColor(color);
        return shape;
    }

    public static Drawable getPressedSelector(int disableColor,
                                              int enableColor, int pressedColor,
                                              int cornerRadius) {
        GradientDrawable disable = createShape(disableColor, cornerRadius);
        GradientDrawable pressed = createShape(pressedColor, cornerRadius);
        GradientDrawable enable = createShape(enableColor, cornerRadius);
        // StateListDrawable uses the first entry whose states match, so order matters. Pressed is
        // checked before enabled, and the empty state set matches any state, so it serves as the
        // fallback fill when the view is not enabled.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{android.R.attr.state_enabled}, enable);
        drawable.addState(new int[]{}, disable);
        return drawable;
    }

}
