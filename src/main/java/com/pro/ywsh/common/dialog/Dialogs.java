/*
 * Builds a blocking, centered wait dialog on top of BaseDialogBuilder. The constructor fixes a
 * transparent theme, the wait layout, toast-style animation and a dialog that cannot be cancelled,
 * and create() hides the message line when no text was set.
 */
package com.pro.ywsh.common.dialog;

import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseDialogBuilder;
import com.pro.ywsh.base.DialogConfig;

public final class Dialogs {

    public static final class WaitDialog extends BaseDialogBuilder.Builder<WaitDialog> {

        private TextView messageView;

        public WaitDialog(FragmentActivity context) {
            super(context);
            setThemeStyle(R.style.TransparentDialogStyle);
            setContentView(R.layout.dialog_wait);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            // The content view has to be set above before this lookup, because the message view
            // comes from that layout.
            messageView = (TextView) findViewById(R.id.tv_dialog_wait_message);
        }

        public WaitDialog setMessage(CharSequence message) {
            messageView.setText(message);
            // A null message hides the line instead of leaving an empty gap.
            messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public WaitDialog setMessageRes(@StringRes int id) {
            return setMessage(getString(id));
        }

        @Override
        public DialogConfig create() {
            if ("".equals(messageView.getText().toString())) {
                messageView.setVisibility(View.GONE);
            }
            return super.create();
        }
    }
}
