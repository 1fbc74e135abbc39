/*
 * dp to pixels (as DisplayUtils) and the device id sent with every request.
 */
package com.pro.ywsh.common.utils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.pro.ywsh.base.MyApplication;

import java.util.UUID;

public class DensityUtils {

    public static int dpToPx(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    /**
     * The system's ANDROID_ID; where it is not available, an id made from the build's hardware
     * fields, the same on every call.
     */
    public static String getUniqueId() {
        String id = null;
        if (MyApplication.appContext != null) {
            id = Settings.Secure.getString(MyApplication.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            String hardware = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
            id = UUID.nameUUIDFromBytes(hardware.getBytes()).toString();
        }
        return id;
    }
}
