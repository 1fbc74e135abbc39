/*
 * Appends an encoded signature to a caller-owned StringBuffer and returns a status: 0 on success,
 * -1 if auth_key or secret is blank, -2 if uid exceeds 64 characters. The signed text joins app,
 * auth_key, timeout, the current time in seconds, a random number and uid. Its HmacUtil HMAC-SHA1
 * bytes precede the text before Base64Util encoding. isBlank counts null, whitespace and the word
 * null as blank.
 */
package com.pro.ywsh.face.crypto;

import java.util.Random;

public class SignedUrlBuilder {


    public static int appendSignature(String app, String auth_key, String secret,
                                      long timeout, String uid, StringBuffer signedUrl) {
        return appendSignature(app, auth_key, secret, timeout, uid, null, signedUrl);
    }

    private static int appendSignature(String app, String auth_key, String secret,
                                       long timeout, String uid, String loginfo, StringBuffer signedUrl) {

        if (isBlank(auth_key) || isBlank(secret)) {
            return -1;
        }

        // A 65-character uid returns -2 before anything is appended, while a blank uid is signed
        // as an empty u field.
        if (!isBlank(uid)) {

            if (uid.length() > 64) {
                return -2;
            }
        } else {
            uid = "";
        }

        long current = System.currentTimeMillis() / 1000;
        Random ran = new Random();
        int rnd = ran.nextInt();
        rnd = Math.abs(rnd);
        String dataToSign = "a=" + app + "&k=" + auth_key + "&e=" + timeout + "&t=" + current + "&r=" + rnd + "&u=" + uid;
        byte[] hmac = computeHmac(dataToSign, secret);
        // 签名结果后拼接原文
        byte[] signContent = new byte[hmac.length + dataToSign.getBytes().length];
        System.arraycopy(hmac, 0, signContent, 0, hmac.length);
        System.arraycopy(dataToSign.getBytes(), 0, signContent, hmac.length, dataToSign.getBytes().length);
        String sign = Base64Util.encode(signContent);
        signedUrl.append(sign);
        return 0;
    }

    public static boolean isBlank(String s) {
        return (s == null || s.trim().equals("") || s.trim().equals("null")) ? true : false;
    }

    private static byte[] computeHmac(String dataToSign, String secret) {
        byte[] hmac = null;
        try {
            hmac = HmacUtil.hmacSha1(dataToSign, secret);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hmac;
    }

}
