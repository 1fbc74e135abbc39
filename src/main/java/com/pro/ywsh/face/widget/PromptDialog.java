/*
 * A message dialog with a title and one confirm button, built through its Builder.
 */
package com.pro.ywsh.face.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class PromptDialog extends AlertDialog {

    /**
     * The constructor is protected, so screens get instances through Builder.
     */
    protected PromptDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The listener may be null; AlertDialog buttons still dismiss the dialog when clicked.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the Builder's current values, so one Builder can
         * create several dialogs, and later setter calls do not change dialogs already built.
         */
        public PromptDialog create() {
            PromptDialog dialog = new PromptDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            return dialog;
        }
    }
}
