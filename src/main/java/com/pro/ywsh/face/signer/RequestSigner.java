/*
 * Produces a signed token in sign. It builds text from key, expire, current and a non-negative
 * random number, then takes its HMAC-SHA1 with secret. It Base64-encodes the HMAC bytes followed
 * by that text. The string hmacSha1 overload only turns text into bytes for the byte overload. Any
 * exception inside sign makes it return null.
 */
package com.pro.ywsh.face.signer;

import android.util.Base64;

import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {
    public static String sign(String key, String secret, long current, long expire) {
        try {
            String streamToSign;
            String signString;
            Random random = new Random();
            int rand = random.nextInt();
            rand = Math.abs(rand);
            streamToSign = String.format("a=%s&b=%d&c=%d&d=%d", key, expire, current, rand);
            byte[] result = hmacSha1(streamToSign, secret);
            // 签名结果后拼接原文
            byte[] signContent = new byte[result.length + streamToSign.getBytes().length];
            System.arraycopy(result, 0, signContent, 0, result.length);
            System.arraycopy(streamToSign.getBytes(), 0, signContent, result.length, streamToSign.getBytes().length);
            // HMAC-SHA1 gives 20 bytes, so a 40-byte text makes 60 bytes, which encode to 80
            // Base64 characters. Base64.DEFAULT breaks that output with a newline after 76
            // characters.
            signString = encodeBase64(signContent);
            // Strips the line breaks added by Base64.DEFAULT so the token is one unbroken line.
            signString = signString.replaceAll("[\\s*\t\n\r]", "");
            return signString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * base64编码
     *
     * @param bstr
     * @return String
     */
    public static String encodeBase64(byte[] bstr) {
        return Base64.encodeToString(bstr, Base64.DEFAULT);
    }


    public static byte[] hmacSha1(String value, String key)
            throws Exception {
        return hmacSha1(value.getBytes(), key);
    }

    public static byte[] hmacSha1(byte[] value, String key)
            throws Exception {
        // The secret text becomes the HMAC key through the platform default charset.
        byte[] keyBytes = key.getBytes();
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(value);
        return rawHmac;
    }
}
