/*
 * Shows the loading_dialog layout as a dialog the user cannot close. Outside touches, cancelling
 * and the back and search keys are all blocked, so only code that calls dismiss() on the instance
 * ends it.
 */
package com.pro.app.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.pro.shop.R;

public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Context context) {
        super(context);
        setup(context);
    }

    private void setup(Context context) {
        setOnKeyListener((di, i, event) -> shouldDismissOnKey(di, i, event));
        setCanceledOnTouchOutside(false);
        // Inflated with a null parent, so no parent supplies layout params for the loading_dialog
        // root view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        setContentView(contentView);
        setCancelable(false);
    }

    // Consumes the search and back keys so the dialog cannot be closed with them
    private static boolean shouldDismissOnKey(final DialogInterface di, final int i, final KeyEvent event) {
        return i == KeyEvent.KEYCODE_SEARCH || i == KeyEvent.KEYCODE_BACK;
    }

}
