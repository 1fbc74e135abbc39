/*
 * Keeps a form's submit button in step with its fields: the button is enabled only while every
 * field has text, and the listener hears each change of that state (and the state when it is set).
 */
package com.pro.ywsh.common.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class WorksSizeCheckUtils {

    public interface IEditTextChangeListener {
        void textChange(boolean isHasContent);
    }

    private View button;
    private EditText[] editTexts = new EditText[0];
    private IEditTextChangeListener changeListener;

    public void setButton(View button) {
        this.button = button;
        check();
    }

    public void setEditTexts(EditText... editTexts) {
        this.editTexts = editTexts;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        };
        for (EditText editText : editTexts) {
            if (editText != null) editText.addTextChangedListener(watcher);
        }
        check();
    }

    public void setChangeListener(IEditTextChangeListener changeListener) {
        this.changeListener = changeListener;
        check();
    }

    private void check() {
        boolean hasContent = true;
        for (EditText editText : editTexts) {
            if (editText == null || TextUtils.isEmpty(editText.getText())) {
                hasContent = false;
                break;
            }
        }
        if (button != null) button.setEnabled(hasContent);
        if (changeListener != null) changeListener.textChange(hasContent);
    }
}
