/*
 * Builder of a dialog from a layout: theme, content view, window animation, gravity and whether it
 * can be cancelled; create() makes the DialogConfig.
 */
package com.pro.ywsh.base;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Holder for the nested Builder only; the private constructor keeps it from being instantiated.
 */
public final class BaseDialogBuilder {

    private BaseDialogBuilder() {
    }

    /**
     * Self-typed so that a subclass declared as Builder<MyBuilder> gets its own type back from
     * every setter and can keep chaining its own methods; the unchecked casts below rely on that.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final FragmentActivity activity;
        private int themeId;
        private View contentView;
        private int animStyle;
        private int gravity;
        /**
         * Defaults to true, so a dialog can be dismissed by the back key and by an outside touch
         * unless setCancelable(false) is called.
         */
        private boolean cancelable = true;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public B setThemeStyle(@StyleRes int themeId) {
            this.themeId = themeId;
            return (B) this;
        }

        public B setContentView(@LayoutRes int layoutId) {
            // A throwaway FrameLayout is passed as parent only so the layout's root layout params
            // are resolved; attachToRoot is false, so the view stays unattached.
            contentView = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        /**
         * Needs setContentView first, since contentView is null until then.
         */
        public View findViewById(@IdRes int id) {
            return contentView.findViewById(id);
        }

        public String getString(@StringRes int id) {
            return activity.getString(id);
        }

        /**
         * The cancelable flag drives both back-key cancelling and touch-outside cancelling; theme,
         * animation and gravity stay 0 when never set.
         */
        public DialogConfig create() {
            DialogConfig dialog = new DialogConfig(activity, themeId);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(animStyle);
                window.setGravity(gravity);
            }
            return dialog;
        }
    }
}
