/*
 * Stand-in for the Umeng share SDK's PlatformConfig (com.umeng:share-core), which no registry here
 * serves. Only the members the app calls; the platform keys are accepted and not used.
 */
package com.umeng.socialize;

public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
