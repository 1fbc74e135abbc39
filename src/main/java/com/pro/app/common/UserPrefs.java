/*
 * Stores the signed-in user's profile, the login flags, the token, the device and push ids and the
 * root URL in PrefsStore under fixed string keys, through static setters and getters. Getters cast
 * the stored object to String, int or boolean, so each key must be written with the matching type;
 * a missing key falls back to "", 0 or false. saveUserInfo fills the profile from a server MeBean,
 * clearLoginInfo empties it, and shouldAutoLogin reads the stored id and token.
 */
package com.pro.app.common;

import android.content.Context;
import android.text.TextUtils;

import com.pro.ywsh.base.MyApplication;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.PrefsStore;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.face.bean.ContractListBean;
import com.pro.ywsh.model.bean.MeBean;

public class UserPrefs {


    /**
     * saveUserInfo never writes this flag, and clearLoginInfo resets it to false.
     */
    public static void setLogin(Context context, boolean isLogin) {
        PrefsStore.putValue(context, "SP_USER_IS_LOGIN", isLogin);
    }

    public static void setTokenLogin(Context context, boolean isTokenLogin) {
        PrefsStore.putValue(context, "SP_USER_IS_TOKEN_LOGIN", isTokenLogin);
    }

    /**
     * True only when the stored user id is empty and the token is not, for example id "" with a
     * leftover token. After clearLoginInfo both are empty, so it returns false; with both present
     * it also returns false.
     */
    public static boolean shouldAutoLogin() {
        String userId = UserPrefs.getCurUserId(MyApplication.appContext);
        String token = UserPrefs.getToken(MyApplication.appContext);
        if ((TextUtils.isEmpty(userId)) && (!TextUtils.isEmpty(token))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTokenLogin(Context context) {
        return (boolean) PrefsStore.getValue(context, "SP_USER_IS_TOKEN_LOGIN", false);
    }

    public static boolean isLogin(Context context) {
        return (boolean) PrefsStore.getValue(context, "SP_USER_IS_LOGIN", false);
    }

    /**
     * Resets every profile key, the root URL and both login flags to "", 0 or false, keeping the
     * types the getters cast to. The device id and push token are left as they are.
     */
    public static void clearLoginInfo(Context context) {
        PrefsStore.putValue(context, "SP_CUR_USER_ID", "");
        PrefsStore.putValue(context, "SP_USER_TOKEN", "");
        PrefsStore.putValue(context, "SP_USER_HEAD_IMG", "");
        PrefsStore.putValue(context, "SP_CUR_USER_NAME", "");
        PrefsStore.putValue(context, "SP_CUR_USER_PAY_PWD", 0);
        PrefsStore.putValue(context, "SP_CUR_USER_PWD", 0);
        PrefsStore.putValue(context, "SP_CUR_USER_PHONE", "");
        PrefsStore.putValue(context, "SP_CUR_USER_SEX", 0);
        PrefsStore.putValue(context, "SP_USER_REAL_STATUS", 0);
        PrefsStore.putValue(context, "SP_USER_CONTRACT_STATUS", 0);
        PrefsStore.putValue(context, "SP_USER_KEY", "");
        PrefsStore.putValue(context, "ROOT_URL", "");
        PrefsStore.putValue(context, "SP_USER_IS_LOGIN", false);
        PrefsStore.putValue(context, "SP_USER_IS_TOKEN_LOGIN", false);
    }

    public static void saveUserInfo(Context context, MeBean meBean) {
        MeBean.ResultBean resultBean = meBean.result;
        // With a null result nothing is written, so the previously stored profile stays.
        if (resultBean != null) {

            int live_status = 0;
            // A missing autonym stores 0 as the real status.
            if (resultBean.autonym != null) live_status = resultBean.autonym.live_status;

            int contractStatus = 0;
            // Takes the status of the contract whose code is "yufuka". The loop has no break, so
            // the last of several matches wins, and with no match contractStatus stays 0.
            if (!ListUtils.isEmpty(resultBean.contract))
                for (ContractListBean mContractListBean : resultBean.contract) {
                    if ("yufuka".equals(mContractListBean.code)) {
                        contractStatus = mContractListBean.status;
                    }
                }
            // password goes to the pwd parameter and paypwd to payPwd, and head_pic passes through
            // StringUtils.getImageUrl before it is stored.
            saveUserInfo(context, resultBean.user_id, resultBean.token, StringUtils.getImageUrl(resultBean.head_pic), resultBean.nickname, resultBean.password, resultBean.paypwd, resultBean.mobile, resultBean.sex, resultBean.key,
                    live_status, contractStatus);
        }
    }

    /**
     * Overwrites every profile key with the given values, even null or empty ones, except the
     * token: an empty or null token keeps the stored one. The login flags and root URL are not
     * touched here.
     */
    public static void saveUserInfo(Context context, String userId, String token, String headUrl, String userName, int pwd, int payPwd, String phone, int sex, String key,
                                    int live_status, int contractStatus) {
        PrefsStore.putValue(context, "SP_CUR_USER_ID", userId);
        if (!TextUtils.isEmpty(token)) PrefsStore.putValue(context, "SP_USER_TOKEN", token);
        PrefsStore.putValue(context, "SP_USER_HEAD_IMG", headUrl);
        PrefsStore.putValue(context, "SP_CUR_USER_NAME", userName);
        PrefsStore.putValue(context, "SP_CUR_USER_PAY_PWD", payPwd);
        PrefsStore.putValue(context, "SP_CUR_USER_PWD", pwd);
        PrefsStore.putValue(context, "SP_CUR_USER_PHONE", phone);
        PrefsStore.putValue(context, "SP_CUR_USER_SEX", sex);
        PrefsStore.putValue(context, "SP_USER_KEY", key);
        PrefsStore.putValue(context, "SP_USER_REAL_STATUS", live_status);
        PrefsStore.putValue(context, "SP_USER_CONTRACT_STATUS", contractStatus);
    }

    public static void setCurUserId(Context context, String curUserId) {
        PrefsStore.putValue(context, "SP_CUR_USER_ID", curUserId);
    }

    public static void setHeadImg(Context context, String headImg) {
        PrefsStore.putValue(context, "SP_USER_HEAD_IMG", headImg);
    }

    public static String getHeadImg(Context context) {
        return (String) PrefsStore.getValue(context, "SP_USER_HEAD_IMG", "");
    }

    public static void setCurUserName(Context context, String curUserName) {
        PrefsStore.putValue(context, "SP_CUR_USER_NAME", curUserName);
    }

    public static String getCurUserName(Context context) {
        return (String) PrefsStore.getValue(context, "SP_CUR_USER_NAME", "");
    }

    public static void setCurUserPayPwd(Context context, int curUserPayPwd) {
        PrefsStore.putValue(context, "SP_CUR_USER_PAY_PWD", curUserPayPwd);
    }

    public static int getCurUserPwd(Context context) {
        return (int) PrefsStore.getValue(context, "SP_CUR_USER_PWD", 0);
    }

    public static int getCurUserPayPwd(Context context) {
        return (int) PrefsStore.getValue(context, "SP_CUR_USER_PAY_PWD", 0);
    }

    public static void setCurUserPhone(Context context, String curUserPhone) {
        PrefsStore.putValue(context, "SP_CUR_USER_PHONE", curUserPhone);
    }

    /**
     * Writes the int as a String under the same key that getCurUserPhone reads and casts to String.
     */
    public static void setCurUserPhone(Context context, int curUserPhone) {
        PrefsStore.putValue(context, "SP_CUR_USER_PHONE", String.valueOf(curUserPhone));
    }

    public static String getCurUserPhone(Context context) {
        return (String) PrefsStore.getValue(context, "SP_CUR_USER_PHONE", "");
    }

    public static int getCurUserSex(Context context) {
        return (int) PrefsStore.getValue(context, "SP_CUR_USER_SEX", 0);
    }

    public static void setCurUserSex(Context context, int curUserSex) {
        PrefsStore.putValue(context, "SP_CUR_USER_SEX", curUserSex);
    }

    public static String getCurUserId(Context context) {
        return (String) PrefsStore.getValue(context, "SP_CUR_USER_ID", "");
    }

    public static void setToken(Context context, String token) {
        PrefsStore.putValue(context, "SP_USER_TOKEN", token);
    }

    public static String getToken(Context context) {
        return (String) PrefsStore.getValue(context, "SP_USER_TOKEN", "");
    }

    public static void setDeviceId(Context context, String deviceId) {
        PrefsStore.putValue(context, "SP_DEVICE_ID", deviceId);
    }

    public static String getDeviceId(Context context) {
        return (String) PrefsStore.getValue(context, "SP_DEVICE_ID", "");
    }

    /**
     * The parameter is named deviceId, but the value is stored as the push token, under a key
     * separate from SP_DEVICE_ID.
     */
    public static void setPushToken(Context context, String deviceId) {
        PrefsStore.putValue(context, "SP_PUSH_TOKEN", deviceId);
    }

    public static String getPushToken(Context context) {
        return (String) PrefsStore.getValue(context, "SP_PUSH_TOKEN", "");
    }

    public static void setRootUrl(Context context, String rootUrl) {
        PrefsStore.putValue(context, "ROOT_URL", rootUrl);
    }

    public static String getRootUrl(Context context) {
        return (String) PrefsStore.getValue(context, "ROOT_URL", "");
    }

    /**
     * saveUserInfo writes the same key from autonym.live_status, and clearLoginInfo resets it to
     * 0.
     */
    public static void setRealStatus(Context context, int isReal) {
        PrefsStore.putValue(context, "SP_USER_REAL_STATUS", isReal);
    }

    public static int getRealStatus(Context context) {
        return (int) PrefsStore.getValue(context, "SP_USER_REAL_STATUS", 0);
    }

    /**
     * saveUserInfo fills this from the "yufuka" contract status.
     */
    public static void setContractStatus(Context context, int isContract) {
        PrefsStore.putValue(context, "SP_USER_CONTRACT_STATUS", isContract);
    }

    public static int getContractStatus(Context context) {
        return (int) PrefsStore.getValue(context, "SP_USER_CONTRACT_STATUS", 0);
    }

    public static void setUserKey(Context context, String userKey) {
        PrefsStore.putValue(context, "SP_USER_KEY", userKey);
    }

    public static String getUserKey(Context context) {
        return (String) PrefsStore.getValue(context, "SP_USER_KEY", "");
    }

}
