/*
 * Base64 encoding of a signature on one line (no line breaks), as it goes into a signed URL.
 */
package com.pro.ywsh.face.crypto;

import android.util.Base64;

public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
