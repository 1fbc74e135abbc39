/*
 * Keeps the signed-in user's profile, token and login flags through SPUtils, each value under its
 * own fixed key with static getters and setters. saveUser writes the whole profile in one pass,
 * and clearUser resets it on sign-out. The getters fall back to an empty string, 0 or false when a
 * key was never written.
 */
package com.pro.ywsh.common;

import android.content.Context;

import com.pro.ywsh.common.utils.SPUtils;

public class UserManager {

    /**
     * Writes nine profile values but neither login flag, so callers must set SP_USER_IS_LOGIN or
     * SP_USER_IS_TOKEN_LOGIN separately. verify_status goes to setUserPwd (key SP_CUR_USER_PWD)
     * and is_pind goes to setPayPwd (key SP_CUR_USER_PAY_PWD), whatever the setters' own parameter
     * names say.
     */
    public static void saveUser(Context context, String user_id, String token, String photo, String user_name, int verify_status, int is_pind, String user_phone, int sex, String user_key) {
        setUserId(context, user_id);
        setUserToken(context, token);
        setHeadImg(context, photo);
        setUserName(context, user_name);
        setUserPwd(context, verify_status);
        setPayPwd(context, is_pind);
        setMobile(context, user_phone);
        setSex(context, sex);
        setKey(context, user_key);
    }

    /**
     * Resets every value that saveUser writes to the getters' defaults and also clears both login
     * flags. The push token under SP_PUSH_TOKEN is left in place.
     */
    public static void clearUser(Context context) {
        setUserId(context, "");
        setUserToken(context, "");
        setHeadImg(context, "");
        setUserName(context, "");
        setUserPwd(context, 0);
        setPayPwd(context, 0);
        setMobile(context, "");
        setSex(context, 0);
        setKey(context, "");
        setIsLogin(context, false);
        setIsTokenLogin(context,false);
    }

    public static boolean getIsTokenLogin(Context context){
        // Unboxes whatever SPUtils returns for this key, with false as the default.
        return (boolean) SPUtils.getParam(context, "SP_USER_IS_TOKEN_LOGIN", false);

    }
    public static void setIsTokenLogin(Context context, boolean isTokenLogin) {
         SPUtils.setParam(context, "SP_USER_IS_TOKEN_LOGIN", isTokenLogin);
    }

    public static boolean getIsLogin(Context context) {
        return (boolean) SPUtils.getParam(context, "SP_USER_IS_LOGIN", false);
    }
    public static void setIsLogin(Context context, boolean isLogin) {
        SPUtils.setParam(context, "SP_USER_IS_LOGIN", isLogin);
    }

    public static String  getUserName(Context context){
        return (String) SPUtils.getParam(context, "SP_CUR_USER_NAME", "");
    }
    public static void setUserName(Context context, String user_name) {
        SPUtils.setParam(context, "SP_CUR_USER_NAME", user_name);
    }

    public static String getKey(Context context) {
        return (String) SPUtils.getParam(context, "SP_USER_KEY", "");

    }
    public static void setKey(Context context, String user_key) {
        SPUtils.setParam(context, "SP_USER_KEY", user_key);
    }

    public static String getHeadImg(Context context) {
        return (String) SPUtils.getParam(context, "SP_USER_HEAD_IMG", "");
    }
    public static void setHeadImg(Context context, String photo) {
        SPUtils.setParam(context, "SP_USER_HEAD_IMG", photo);
    }

    public static String getUserToken(Context context) {
        return (String) SPUtils.getParam(context, "SP_USER_TOKEN", "");
    }

    public static void setUserToken(Context context, String token) {
        SPUtils.setParam(context, "SP_USER_TOKEN", token);
    }

    public static void setUserId(Context context, String user_id) {
        SPUtils.setParam(context, "SP_CUR_USER_ID", user_id);
    }

    public static String getUserId(Context context) {
        return (String) SPUtils.getParam(context, "SP_CUR_USER_ID", "");
    }

    public static void setMobile(Context context,String phone){
        SPUtils.setParam(context, "SP_CUR_USER_PHONE", phone);
    }

    public static String getMobile(Context context){
        return (String) SPUtils.getParam(context, "SP_CUR_USER_PHONE", "");
    }
    /**
     * Returns the value that saveUser takes from verify_status, or 0 when it is unset.
     */
    public static int getUserPwd(Context context) {
        return (int) SPUtils.getParam(context, "SP_CUR_USER_PWD", 0);
    }

    public static void setUserPwd(Context context,int is_pind) {
         SPUtils.setParam(context, "SP_CUR_USER_PWD", is_pind);
    }

    public static int getSex(Context context) {
        return (int) SPUtils.getParam(context, "SP_CUR_USER_SEX", 0);
    }
    public static void setSex(Context context, int sex) {
        SPUtils.setParam(context, "SP_CUR_USER_SEX", sex);
    }

    /**
     * Returns the is_pind value stored by saveUser, or 0 when it is unset.
     */
    public static int getPayPwd(Context context) {
        return (int) SPUtils.getParam(context, "SP_CUR_USER_PAY_PWD", 0);
    }
    public static void setPayPwd(Context context, int verify_status) {
        SPUtils.setParam(context, "SP_CUR_USER_PAY_PWD", verify_status);
    }

    /**
     * Kept apart from the user profile: neither saveUser nor clearUser touches this key, so it
     * survives sign-out.
     */
    public static void setPushToken(Context context, String registrationID) {
        SPUtils.setParam(context, "SP_PUSH_TOKEN", registrationID);
    }
    public static String getPushToken(Context context) {
        return (String) SPUtils.getParam(context, "SP_PUSH_TOKEN", "");
    }
}
