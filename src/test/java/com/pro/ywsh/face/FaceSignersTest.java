/*
 * Checks HmacUtil.hmacSha1 and RequestSigner.hmacSha1 against one known HMAC-SHA1 value. It also
 * checks that the tokens from RequestSigner.sign and SignedUrlBuilder.appendSignature are Base64
 * of a 20-byte HMAC followed by the text it was computed over.
 */
package com.pro.ywsh.face;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.pro.ywsh.face.crypto.HmacUtil;
import com.pro.ywsh.face.crypto.SignedUrlBuilder;
import com.pro.ywsh.face.signer.RequestSigner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The request signers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FaceSignersTest {

    /** The signers sign with HMAC-SHA1 (expected value from openssl dgst -sha1 -hmac secret). */
    @Test
    public void signersUseHmacSha1() throws Exception {
        String text = "a=key&b=100&c=50&d=7";
        byte[] expected = hex("32ac3f118d52cff39fb1212646ada319a6aacf0a");
        assertArrayEquals(expected, HmacUtil.hmacSha1(text, "secret"));
        assertArrayEquals(expected, RequestSigner.hmacSha1(text, "secret"));

        // sign places its 100 in b and its 50 in c, as the prefix check shows. Skipping the first
        // 20 bytes, the size of an HMAC-SHA1, leaves the signed text.
        byte[] token = Base64.decode(RequestSigner.sign("key", "secret", 50, 100), Base64.DEFAULT);
        String signed = new String(token, 20, token.length - 20, StandardCharsets.UTF_8);
        assertTrue(signed, signed.startsWith("a=key&b=100&c=50&d="));
        // The leading 20 bytes must equal a fresh HMAC of that text under the same secret.
        assertArrayEquals(HmacUtil.hmacSha1(signed, "secret"), Arrays.copyOf(token, 20));

        StringBuffer url = new StringBuffer();
        // appendSignature returns 0 here and writes only the Base64 signature into the empty
        // buffer.
        assertEquals(0, SignedUrlBuilder.appendSignature("app", "k1", "secret", 600, "u", url));
        byte[] sig = Base64.decode(url.toString(), Base64.DEFAULT);
        String data = new String(sig, 20, sig.length - 20, StandardCharsets.UTF_8);
        assertTrue(data, data.startsWith("a=app&k=k1&e=600&t="));
        assertArrayEquals(HmacUtil.hmacSha1(data, "secret"), Arrays.copyOf(sig, 20));
        // A secret of a single space gives -1.
        assertEquals(-1, SignedUrlBuilder.appendSignature("app", "k1", " ", 600, "u", new StringBuffer()));
    }

    private static byte[] hex(String s) {
        // Two hex characters make each byte, so an odd last character is dropped. The cast keeps
        // the low eight bits, so "ac" (172) is stored as -84.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
