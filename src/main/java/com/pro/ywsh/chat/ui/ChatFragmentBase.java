/*
 * The base of the chat screen's fragment that ChatActivity holds: ChatActivity passes the back key
 * to it first (onBackPressed), which closes the soft keyboard before the activity goes back.
 */
package com.pro.ywsh.chat.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class ChatFragmentBase extends Fragment {

    public void onBackPressed() {
        View focused = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
