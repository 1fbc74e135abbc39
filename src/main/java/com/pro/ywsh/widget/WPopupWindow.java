/*
 * A focusable, wrap-content popup that dims the activity window while it is showing.
 * showAtLocation shows it, falling back to the activity's decor view when the anchor is not
 * attached, and then lowers the window alpha. The dismiss listener set in the constructor restores
 * it. The activity is found by unwrapping the content view's context.
 */
package com.pro.ywsh.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出框: 显示时背景变暗, 关闭时恢复
 */
public class WPopupWindow extends PopupWindow {

    private static final float FILTER_ALPHA = 0.5f;

    public WPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background together with outside-touchable lets a touch outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Alpha 1 also clears the dim flag, undoing what showAtLocation set. Calling
                // setOnDismissListener again replaces this listener, and the window then stays
                // dimmed after dismiss.
                setWindowFilter(true, 1f);
            }
        });
    }

    /**
     * 居中显示
     */
    public void showAtLocation(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * The anchor may be the popup's own, not yet attached, content view: the activity window is
     * used then.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        View anchor = parent;
        // A null anchor, or one not yet attached to a window, has no window token, so the
        // activity's decor view is used instead. If no activity is found, the original anchor is
        // passed on.
        if (anchor == null || anchor.getWindowToken() == null) {
            Activity activity = getActivity();
            if (activity != null) {
                anchor = activity.getWindow().getDecorView();
            }
        }
        super.showAtLocation(anchor, gravity, x, y);
        // Dimming is applied after the popup is shown.
        setWindowFilter(true, FILTER_ALPHA);
    }

    /**
     * 设置背景透明度
     *
     * @param isFilter 是否变暗
     * @param alpha    窗口透明度 0-1
     */
    public void setWindowFilter(boolean isFilter, float alpha) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // isFilter false always gives 1. Below 1 the dim flag is added, and at 1 it is cleared:
        // showing sets 0.5 with the flag, and dismissing sets 1 without it.
        params.alpha = isFilter ? alpha : 1f;
        if (params.alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Changed attributes take effect only once they are written back to the window.
        window.setAttributes(params);
    }

    private Activity getActivity() {
        View contentView = getContentView();
        if (contentView == null) {
            return null;
        }
        Context context = contentView.getContext();
        // Walks the base-context chain, since a view's context can wrap the Activity. Returns null
        // when the chain ends at a non-Activity context, and the callers then skip dimming.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
