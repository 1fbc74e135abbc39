/*
 * A process-wide singleton that shows one LoadingDialog2 over the Activity that MyApplication
 * reports as the top one. Both showing and hiding run on the main thread, posted there when called
 * from another thread, so the dialog field is only touched on that thread. A show call is ignored
 * while the dialog is already visible on the same activity. A new top activity gets a fresh dialog
 * once the old one has been dismissed.
 */
package com.pro.ywsh.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pro.app.common.LoadingDialog2;
import com.pro.ywsh.base.MyApplication;

/**
 * 全局加载框: 在当前最上层的 Activity 上显示 LoadingDialog2
 */
public class LoadingDialog {

    /**
     * volatile together with the double-checked lock keeps other threads from seeing a half-built
     * instance.
     */
    private static volatile LoadingDialog instance;

    private LoadingDialog2 dialog;

    private LoadingDialog() {
    }

    public static LoadingDialog get() {
        if (instance == null) {
            synchronized (LoadingDialog.class) {
                if (instance == null) {
                    instance = new LoadingDialog();
                }
            }
        }
        return instance;
    }

    public void showLoading() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = MyApplication.getTopActivity();
                // With no activity, or one that is finishing or destroyed, nothing is shown.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                    return;
                }
                // Drops a dialog left on another activity before making one for the new top
                // activity.
                dismiss();
                dialog = new LoadingDialog2(activity);
                dialog.setOwnerActivity(activity);
                dialog.show();
            }
        });
    }

    public void hideLoading() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private void dismiss() {
        if (dialog == null) {
            return;
        }
        try {
            Activity owner = dialog.getOwnerActivity();
            // A dialog whose owner is gone is not dismissed, only forgotten; any error is logged,
            // and the field is cleared in every case.
            if (dialog.isShowing() && owner != null && !owner.isDestroyed()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog = null;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
