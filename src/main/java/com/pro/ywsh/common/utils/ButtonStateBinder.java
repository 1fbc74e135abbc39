/*
 * Another name of WorksSizeCheckUtils, used by the register and set-password screens.
 */
package com.pro.ywsh.common.utils;

import android.view.View;
import android.widget.EditText;

public class ButtonStateBinder {

    public interface ButtonStateListener {
        void onStateChanged(boolean isValid);
    }

    private final WorksSizeCheckUtils checker = new WorksSizeCheckUtils();

    public void setButton(View button) {
        checker.setButton(button);
    }

    public void addEditTexts(EditText... editTexts) {
        checker.setEditTexts(editTexts);
    }

    public void setStateListener(final ButtonStateListener listener) {
        checker.setChangeListener(listener == null ? null : listener::onStateChanged);
    }
}
