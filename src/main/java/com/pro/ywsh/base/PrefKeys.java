package com.pro.ywsh.base;

/**
 * Request codes and preference keys.
 */
public class PrefKeys {

    public final static int REQUEST_CODE_1 = 101;
    public final static int REQUEST_CODE_2 = 102;
    public final static int REQUEST_CODE_3 = 103;
    public static final String IS_LOGIN = "isLogin";
    public static final String IS_UPDATE = "isUpdate";
    public static final String USER_PHONE = "userPhone";
    public static final String LEVEL = "level";
    public static final String END_TIME = "endTime";
    public static final String UPDATE_URL = "updateUrl";
    public static final String UPDATE_URL_ALT = "updateUrlAlt";
    public static final String USER_ID = "userId";
    public static final String PAY_WORD = "payWord";
    public static final String EMPTY = "";

    public static final String USER_NAME = "userName";
    public static final String NICK_NAME = "nickName";
    public static final String BACKGROUND = "background";
    public static final String USER_TOKEN = "userToken";
    public static final String HEAD_IMG = "headImg";
    public static final String TIME = "time";
    public static final String CHAT_IMG = "chatImg";

}
