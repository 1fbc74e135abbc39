/*
 * Stand-in for Baidu face liveness's Base64Utils (FaceSDK, not served by any registry here): decode
 * with the platform's android.util.Base64 and its flags.
 */
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {

    private Base64Utils() {
    }

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
