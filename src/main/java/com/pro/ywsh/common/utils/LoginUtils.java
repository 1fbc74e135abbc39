/*
 * Logs in through HttpSend and keeps the signed-in user in the share_date store (UserManager's
 * SP_* keys, the same ones UserPrefs reads). loginByCode sends account, code or password and the
 * scene (8 by SMS code, 1 by password) to loginQuick; on success the user is saved and the
 * listener told. The server's message is shown either way. loginOut clears the stored user.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;

import com.pro.ywsh.chat.ui.ChatHelper;

import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.bean.LoginBean;

public class LoginUtils {

    public interface OnLoginListener {
        void loginSuccess(LoginBean loginBean);
    }

    private final Context context;
    private OnLoginListener onLoginListener;

    public LoginUtils(Context context) {
        this.context = context;
    }

    public void setOnLoginListener(OnLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
    }

    public void loginByCode(String phone, String code, int type) {
        HttpSend.getIns().loginQuick(phone, code, type, new RxMySubscriber<LoginBean>(true) {
            @Override
            public void _onNext(LoginBean loginBean) {
                ToastUtils.showToast(context, loginBean.getMsg());
                if (loginBean.isStatus()) {
                    saveUser(loginBean);
                    if (onLoginListener != null) onLoginListener.loginSuccess(loginBean);
                }
            }

            @Override
            public void _onError(String msg) {
            }

            @Override
            public void _onCompleted() {
            }
        });
    }

    /**
     * Stores the answer's user and marks the login; an answer without a user changes nothing.
     */
    public void saveUser(LoginBean loginBean) {
        LoginBean.ResultBean user = loginBean == null ? null : loginBean.result;
        if (user == null) return;
        UserManager.saveUser(context, user.user_id, user.token, user.getHeadImg(), user.nickname,
                user.password, user.paypwd, user.mobile, user.sex, user.key);
        UserManager.setIsLogin(context, true);
        new ChatHelper().login2();
    }

    public void loginOut() {
        UserManager.clearUser(context);
        new ChatHelper().logout();
    }
}
