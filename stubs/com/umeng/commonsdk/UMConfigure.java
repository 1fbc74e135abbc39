/*
 * Stand-in for the Umeng common SDK's UMConfigure (com.umeng:common), which no registry here
 * serves. Only the members the app calls; init keeps nothing and opens no connection.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
