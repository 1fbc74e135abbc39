/*
 * Pins down how the StringUtils helpers treat edge-case input: host extraction from URLs, joining
 * image paths to ApiUrls.baseUrl, mobile and password format checks, ID card check codes, and
 * lenient number parsing. These are plain JUnit tests with no Android runtime.
 */
package com.pro.ywsh.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pro.remote.http.ApiUrls;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void getUrlStrGivesTheHostOrEmpty() {
        // Only the host is returned. Null, blank, non-URL text and a host containing a space all
        // give "" rather than throwing.
        assertEquals("m.example.com", StringUtils.getUrlStr("https://m.example.com/a/b?c=1"));
        assertEquals("", StringUtils.getUrlStr(null));
        assertEquals("", StringUtils.getUrlStr("  "));
        assertEquals("", StringUtils.getUrlStr("not a url"));
        assertEquals("", StringUtils.getUrlStr("http://bad host/"));
    }

    @Test
    public void imagePathsAreJoinedToTheShopHostOnce() {
        // The base is brought to exactly one trailing slash, so the expectations hold whether or
        // not baseUrl ends with "/". Paths with and without a leading slash join with a single
        // slash; an absolute URL is returned unchanged.
        String base = ApiUrls.baseUrl.endsWith("/") ? ApiUrls.baseUrl : ApiUrls.baseUrl + "/";
        assertEquals(base + "public/a.png", StringUtils.getImgPath("/public/a.png"));
        assertEquals(base + "public/a.png", StringUtils.getImgPath("public/a.png"));
        assertEquals("https://cdn.example/x.png", StringUtils.getImgPath("https://cdn.example/x.png"));
        assertEquals("", StringUtils.getImgPath(null));
    }

    @Test
    public void mobileNumbersAreElevenDigitsStartingWithOneAndThreeToNine() {
        assertTrue(StringUtils.isMobile("13800138000"));
        // The second digit 2 is outside 3 to 9; the next case has 10 digits; empty and null both
        // give false without throwing.
        assertFalse(StringUtils.isMobile("12800138000"));
        assertFalse(StringUtils.isMobile("1380013800"));
        assertFalse(StringUtils.isMobile(""));
        assertFalse(StringUtils.isMobile(null));
    }

    @Test
    public void passwordsAreSixToTwentyLettersOrDigits() {
        // "abc123" is exactly 6 characters, the minimum; "abc12" has 5; a space is rejected; the
        // last case has 21 characters, one over the limit of 20.
        assertTrue(StringUtils.isPwd("abc123"));
        assertFalse(StringUtils.isPwd("abc12"));
        assertFalse(StringUtils.isPwd("abc 123"));
        assertFalse(StringUtils.isPwd("a1234567890123456789x"));
    }

    @Test
    public void idCardNumbersNeedTheirCheckCode() throws Exception {
        assertTrue(StringUtils.isValidIdCard("11010519491231002X"));
        // A final X is accepted in either case; changing the last character to 1 fails the check
        // code, and 17 characters are rejected.
        assertTrue(StringUtils.isValidIdCard("11010519491231002x"));
        assertTrue(StringUtils.isValidIdCard("440524188001010014"));
        assertFalse(StringUtils.isValidIdCard("110105194912310021"));
        assertFalse(StringUtils.isValidIdCard("11010519491231002"));
        assertFalse(StringUtils.isValidIdCard(null));
    }

    @Test
    public void idCardNumbersWithNoBirthDateAreInvalid() throws Exception {
        // Its date digits do not form a real date, so it must fail whatever its check code.
        assertFalse(StringUtils.isValidIdCard("320106198813323478"));
    }

    @Test
    public void numbersParseLeniently() {
        // Input is trimmed before parsing, text that cannot be parsed gives 0, null gives 0,
        // toBigDecimal keeps the scale of "3.10", and parseNumber("") is zero.
        assertEquals(12.5, StringUtils.tryParseDouble(" 12.5 "), 0);
        assertEquals(0, StringUtils.tryParseDouble("abc"), 0);
        assertEquals(0, StringUtils.tryParseLong(null));
        assertEquals("3.10", StringUtils.toBigDecimal("3.10").toPlainString());
        assertEquals(0, StringUtils.parseNumber("").signum());
    }
}
