/*
 * Shows a single non-cancelable dialog saying an unpaid order was cancelled after two hours. The
 * out-time listener is called when the user confirms it.
 */
package com.pro.ywsh.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 订单超时(下单两小时内未支付)提示
 */
public class PayCancelHelper {

    private final Activity activity;
    private AlertDialog dialog;
    private OnOutTimeListener outTimeListener;

    public PayCancelHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOutTimeListener(OnOutTimeListener outTimeListener) {
        this.outTimeListener = outTimeListener;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 支付超时弹框, 确定后回调 outTime
     */
    public void showOutTimeDialog() {
        // Skipped while the activity is finishing or while an earlier dialog is still showing, so
        // repeated calls show only one dialog.
        if (activity.isFinishing() || isShow()) {
            return;
        }
        // Not cancelable, so back presses and outside taps do not close it. Only the button does,
        // and that is the only path to outTime.
        dialog = new AlertDialog.Builder(activity)
                .setMessage("订单已超过2小时未支付，已自动取消")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        // The listener is read at click time and may be null.
                        if (outTimeListener != null) {
                            outTimeListener.outTime();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    public interface OnOutTimeListener {
        void outTime();
    }
}
