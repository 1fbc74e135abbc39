/*
 * Stand-in for the gaof permission library's AppSettingDialog (com.gaof.premission, not served by
 * any registry here): a plain dialog that sends the user to the app's system settings page to grant
 * a permission that was permanently denied; its negative button calls the cancel listener.
 */
package com.gaof.premission.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingDialog {
    private final Activity activity;
    private final String title;
    private final String rationale;
    private final String positiveButton;
    private final String negativeButton;
    private final DialogInterface.OnClickListener cancelListener;

    private AppSettingDialog(Builder b) {
        this.activity = b.activity;
        this.title = b.title;
        this.rationale = b.rationale;
        this.positiveButton = b.positiveButton;
        this.negativeButton = b.negativeButton;
        this.cancelListener = b.cancelListener;
    }

    public void show() {
        // The dialog is not cancelable, so back or a touch outside leaves it open until a button
        // is pressed.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        // The settings page is started with no request code, so the activity gets
                        // no result when the user comes back and must check the permission again
                        // itself.
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(negativeButton, cancelListener)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String rationale;
        private String positiveButton;
        private String negativeButton;
        private DialogInterface.OnClickListener cancelListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negativeButton = text;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public AppSettingDialog build() {
            return new AppSettingDialog(this);
        }
    }
}
