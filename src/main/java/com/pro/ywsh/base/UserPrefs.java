package com.pro.ywsh.base;

import com.pro.ywsh.common.utils.AppPrefs;

public class UserPrefs {

    private boolean loggedIn;
    private String userId;
    private String userPhone;
    private String userToken;
    private String userName;
    private String nickName;
    private String headImg;
    private String background;
    private String chatImg;
    private String level;
    private String endTime;
    private int payWord;
    private int legacyCount;
    private boolean updateAvailable;
    private String updateUrl;
    private String updateUrlAlt;

    public String getBackground() {
        background = AppPrefs.getInstance().getString(PrefKeys.BACKGROUND);
        return background;
    }

    public int getLegacyCount() {
        legacyCount = AppPrefs.getInstance().getInt(PrefKeys.EMPTY,0);
        return legacyCount;
    }

    public void setLegacyCount(int legacyCount) {
        this.legacyCount = legacyCount;
        AppPrefs.getInstance().putInt(PrefKeys.EMPTY, legacyCount);
    }

    public void setBackground(String background) {
        this.background = background;
        AppPrefs.getInstance().putString(PrefKeys.BACKGROUND, background);
    }

    public String getUserName() {
        userName = AppPrefs.getInstance().getString(PrefKeys.USER_NAME);
        return userName;
    }

    public String getNickName() {
        nickName = AppPrefs.getInstance().getString(PrefKeys.NICK_NAME);
        return nickName;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        AppPrefs.getInstance().putBoolean(PrefKeys.IS_LOGIN, loggedIn);
    }

    public boolean isLoggedIn() {
        loggedIn = AppPrefs.getInstance().getBoolean(PrefKeys.IS_LOGIN, false);
        return loggedIn;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        AppPrefs.getInstance().putString(PrefKeys.USER_NAME, userName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        AppPrefs.getInstance().putString(PrefKeys.NICK_NAME, nickName);
    }

    public String getUserPhone() {
        userPhone = AppPrefs.getInstance().getString(PrefKeys.USER_PHONE);
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        AppPrefs.getInstance().putString(PrefKeys.USER_PHONE, userPhone);
    }

    public int getPayWord() {
        payWord = AppPrefs.getInstance().getInt(PrefKeys.PAY_WORD, 0);
        return payWord;
    }

    public void setPayWord(int payWord) {
        this.payWord = payWord;
        AppPrefs.getInstance().putInt(PrefKeys.PAY_WORD, payWord);
    }

    public String getChatImg() {
        chatImg = AppPrefs.getInstance().getString(PrefKeys.CHAT_IMG);
        return chatImg;
    }

    public void setChatImg(String chatImg) {
        this.chatImg = chatImg;
        AppPrefs.getInstance().putString(PrefKeys.CHAT_IMG, chatImg);
    }

    public String getUserId() {
        userId = AppPrefs.getInstance().getString(PrefKeys.USER_ID);
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        AppPrefs.getInstance().putString(PrefKeys.USER_ID, userId);
    }

    public String getUserToken() {
        userToken = AppPrefs.getInstance().getString(PrefKeys.USER_TOKEN);
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
        AppPrefs.getInstance().putString(PrefKeys.USER_TOKEN, userToken);
    }

    public String getHeadImg() {
        headImg = AppPrefs.getInstance().getString(PrefKeys.HEAD_IMG);
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
        AppPrefs.getInstance().putString(PrefKeys.HEAD_IMG, headImg);
    }

    public String getUpdateUrl() {
        updateUrl = AppPrefs.getInstance().getString(PrefKeys.UPDATE_URL);
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
        AppPrefs.getInstance().putString(PrefKeys.UPDATE_URL, updateUrl);
    }

    public boolean isUpdateAvailable() {
        updateAvailable = AppPrefs.getInstance().getBoolean(PrefKeys.IS_UPDATE, false);
        return updateAvailable;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
        AppPrefs.getInstance().putBoolean(PrefKeys.IS_UPDATE, updateAvailable);
    }

    public String getUpdateUrlAlt() {
        updateUrlAlt = AppPrefs.getInstance().getString(PrefKeys.UPDATE_URL_ALT);
        return updateUrlAlt;
    }

    public void setUpdateUrlAlt(String updateUrlAlt) {
        this.updateUrlAlt = updateUrlAlt;
        AppPrefs.getInstance().putString(PrefKeys.UPDATE_URL_ALT, updateUrlAlt);
    }

    public String getLevel() {
        level = AppPrefs.getInstance().getString(PrefKeys.LEVEL);
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
        AppPrefs.getInstance().putString(PrefKeys.LEVEL, level);
    }

    public String getEndTime() {
        endTime = AppPrefs.getInstance().getString(PrefKeys.END_TIME);
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
        AppPrefs.getInstance().putString(PrefKeys.END_TIME, endTime);
    }
}
