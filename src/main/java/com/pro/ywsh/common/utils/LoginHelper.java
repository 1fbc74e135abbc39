/*
 * The ApiClient-era twin of LoginUtils.loginOut: logout clears the stored login (UserPrefs).
 */
package com.pro.ywsh.common.utils;

import android.content.Context;

import com.pro.app.common.UserPrefs;
import com.pro.ywsh.chat.ui.ChatHelper;

public class LoginHelper {

    private final Context context;

    public LoginHelper(Context context) {
        this.context = context;
    }

    public void logout() {
        UserPrefs.clearLoginInfo(context);
        new ChatHelper().logout();
    }
}
