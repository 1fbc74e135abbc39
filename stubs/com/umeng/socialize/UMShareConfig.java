/*
 * Stand-in for the Umeng share SDK's UMShareConfig (com.umeng:share-core), which no registry here
 * serves. Only the members the app calls.
 */
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
