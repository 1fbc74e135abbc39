/*
 * Holds shared compile-time constants: HTTP path segments, key names for stored preferences,
 * Intent extra keys, error codes kept as strings, plain integer codes and identifiers passed to
 * third-party SDKs. Every field is static final with a literal value, so callers inline it when
 * they compile, and changing a value here takes effect only in code recompiled against this class.
 */
package com.pro.app.common;

/**
 * 常量类
 */

public class Constants {

    //Http相关常量
    public static final String USER_PATH = "/user/";

    /**
     * Like USER_PATH, this begins and ends with a slash, so it can sit between two other path
     * segments without an added separator.
     */
    public static final String GROUP_PATH = "/group/";

    public static final String COOKIE = "cookie";

    //SP存储相关常量
    public final static String CUR_USER_ID_KEY = "SP_CUR_USER_ID";

    /**
     * These key names share the SP_ prefix; a value saved under one of these strings is found
     * again only while the string stays the same.
     */
    public final static String USER_TOKEN_KEY = "SP_USER_TOKEN";

    public final static String USER_HEAD_IMG_KEY = "SP_USER_HEAD_IMG";

    public final static String CUR_USER_NAME_KEY = "SP_CUR_USER_NAME";

    public static final String BLANK_AFTER_USER_NAME = "";

    public final static String CUR_USER_PAY_PWD_KEY = "SP_CUR_USER_PAY_PWD";

    public static final String CUR_USER_PHONE_KEY = "SP_CUR_USER_PHONE";

    public static final String BLANK_AFTER_USER_PHONE = "";

    public final static String USER_IS_LOGIN_KEY = "SP_USER_IS_LOGIN";

    public static final String USER_IS_TOKEN_LOGIN_KEY = "SP_USER_IS_TOKEN_LOGIN";

    public final static String USER_KEY = "SP_USER_KEY";

    /**
     * ROOT_URL_KEY is the one key in this group without the SP_ prefix, so a search by that prefix
     * misses it.
     */
    public static final String ROOT_URL_KEY = "ROOT_URL";

    public static final String DEVICE_ID_KEY = "SP_DEVICE_ID";

    public static final String USER_REAL_STATUS_KEY = "SP_USER_REAL_STATUS";

    public static final String USER_CONTRACT_STATUS_KEY = "SP_USER_CONTRACT_STATUS";

    public static final String PUSH_TOKEN_KEY = "SP_PUSH_TOKEN";

    public static final String BLANK_AFTER_PUSH_TOKEN = "";

    /**
     * The integer codes are named after their own values, so renaming or changing one means
     * checking every comparison that uses it.
     */
    public static final int CODE_13 = 13;

    /**
     * 错误码 -101
     */
    public static final String ERROR_CODE_NEG_101 = "-101";

    /**
     * ImageType image
     */
    public static final String IMAGE_TYPE = "image";

    /**
     * DataType data
     */
    public static final String DATA_TYPE = "data";

    /**
     * Intent 传递数据Key intent_type
     */
    public static final String INTENT_TYPE_EXTRA = "intent_type";

    /**
     * 人脸识别SDK 控制台app名称
     */
    public static final String FACE_SDK_APP_NAME = "DemoApp-face-face-android";

    /**
     * 授权文件
     */
    public static final String FACE_LICENSE_NAME = "idl-license.face-android";

    /**
     * UMENG渠道
     */
    public static final String UMENG_TEST_CHANNEL = "UMENGTEST";

    /**
     * IM SDK 相关值
     */
    public static final String CUSTOMER_SERVICE_ID = "YOUR_CUSTOMER_SERVICE_ID"; // 客服ID

    public static final String KEFU_CHANNEL_IM_ID = "YOUR_KEFU_CHANNEL_IM_ID"; // 客服渠道ID

    public static final String APP_PACKAGE_NAME = "com.example.mall"; //应用包名

    public static final String HMAC_SHA1_ALGORITHM = "hmac_sha1"; // 加密方式为HMAC_SHA1

    //IntentExtra相关常量
    public static final String INTENT_DATA_EXTRA = "intent_data";

    /**
     * Intent extra keys: sender and receiver must use the same constant, because reading a key
     * that was never put returns null or the supplied default rather than failing.
     */
    public static final String INTENT_NUM_EXTRA = "intent_num";

    public static final String INTENT_ACTIVITY_EXTRA = "intent_activity";

    public static final String FIRST_DATA_EXTRA = "first_data";

    public static final String CARD_DATA_EXTRA = "card_data";

    public static final String GOLD_CARD_DATA_EXTRA = "gold_card_data";

    public static final String WEB_TITLE_EXTRA = "web_title";

    public static final String WEB_TITLE_RIGHT_EXTRA = "web_title_right";

    public static final String WEB_DATA_EXTRA = "web_data";

    public static final String WEB_URL_EXTRA = "web_url";

    public static final String CARD_INFO_EXTRA = "card_info";

    public static final String ERROR_INFO_EXTRA = "error_info";

    public static final String PAYLOAD_KEY = "payload";

    public static final String MOBILE_TYPE = "mobile";

    public static final int CODE_35 = 35;

    public static final int CODE_36 = 36;

    /**
     * Error codes are Strings, so they must be compared with equals; == would test reference
     * identity instead of content.
     */
    public static final String ERROR_CODE_NEG_10000 = "-10000";

    public static final int CODE_20 = 20;

    public static final int CODE_888 = 888;

    public static final int CODE_999 = 999;

    public static final int CODE_1 = 1;

    public static final int CODE_0 = 0;

    public static final String BLANK_AFTER_ERROR_INFO = "";

    public static final String BLANK_BEFORE_MOBILE_1 = "";

    public static final String BLANK_BEFORE_MOBILE_2 = "";

    public static final String BLANK_AFTER_MOBILE_1 = "";

    public static final String BLANK_AFTER_MOBILE_2 = "";

    public static final String BLANK_AFTER_MOBILE_3 = "";

    public static final String BLANK_AFTER_DATA_TYPE_1 = "";

    public static final String BLANK_AFTER_HMAC_4 = "";

    public static final String BLANK_AFTER_FACE_LICENSE = "";

    public static final String BLANK_AFTER_DATA_TYPE_2 = "";

    public static final String SNS_SERVER_URL = "http://sns.whalecloud.com";

    public static final String BLANK_AFTER_UMENG_TEST_1 = "";

    public static final String BLANK_AFTER_UMENG_TEST_2 = "";

    public static final String BLANK_AFTER_UMENG_TEST_3 = "";

    public static final String BLANK_AFTER_UMENG_TEST_4 = "";

    public static final String BLANK_AFTER_UMENG_TEST_5 = "";

    public static final String BLANK_AFTER_UMENG_TEST_6 = "";

    public static final String BLANK_AFTER_SNS_URL_1 = "";

    public static final String BLANK_AFTER_SNS_URL_2 = "";

    public static final String BLANK_AFTER_SNS_URL_3 = "";

    public static final String BLANK_AFTER_KEFU_CHANNEL_1 = "";

    public static final String BLANK_AFTER_KEFU_CHANNEL_2 = "";

    public static final String BLANK_AFTER_ERROR_10000 = "";

    public static final String BLANK_AFTER_PACKAGE_NAME_1 = "";

    public static final String BLANK_AFTER_PACKAGE_NAME_2 = "";

    public static final String BLANK_AFTER_HMAC_1 = "";

    public static final String BLANK_AFTER_HMAC_2 = "";

    public static final String BLANK_AFTER_HMAC_3 = "";


}
