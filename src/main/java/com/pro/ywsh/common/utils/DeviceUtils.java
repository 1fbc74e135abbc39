/*
 * dp to pixels, under the name the home and goods pages use.
 */
package com.pro.ywsh.common.utils;

public class DeviceUtils {

    public static int dipToPX(float dip) {
        return DisplayUtils.dpToPx(dip);
    }
}
