/*
 * Computes an HMAC-SHA1 of value keyed by key, both converted with the default charset. Errors
 * propagate to the caller.
 */
package com.pro.ywsh.face.crypto;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtil {
	private static final String ALGORITHM = "HmacSHA1";
	public static byte[] hmacSha1(String value, String key) throws Exception {

		Mac mac = Mac.getInstance(ALGORITHM);
		mac.init(new SecretKeySpec(key.getBytes(), mac.getAlgorithm()));
		return mac.doFinal(value.getBytes());
	}
}
