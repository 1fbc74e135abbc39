/*
 * Shows toasts through one shared Toast whose text is replaced on each call, with a cancel
 * scheduled three seconds after the latest show. The Handler is created when the class loads and
 * binds to that thread's Looper, so the class must first be used on a thread that has one.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtils {

    private static Handler handler = new Handler();
    private static Toast toast;
    private static Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            if (toast != null) toast.cancel();
        }
    };
    private static final int DELAY_MS = 3000;//3秒延时

    /**
     * 展示toast文字
     */
    public static Toast showToast(Context context, int resId) {
        return showToast(context, context.getResources().getString(resId));
    }

    /**
     * 展示toast文字，复用同一个Toast并在3秒后取消
     */
    public static Toast showToast(Context context, String content) {
        if (context == null) return null;
        // Dropping the pending cancel before posting a new one restarts the three-second window,
        // so an earlier cancel cannot cut the new text short.
        handler.removeCallbacks(cancelRunnable);
        if (toast != null) {
            toast.setText(content);
        } else {
            // The first caller's application context makes the shared Toast; later calls only change its text.
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(cancelRunnable, DELAY_MS);
        toast.show();
        return toast;
    }

    public static Toast toast(Context context, String content) {
        return showToast(context, content);
    }
}
