/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.util.HtmlUtil (Easemob kefu SDK,
 * served by no registry here): decodes the HTML entities that htmlspecialchars writes, leaving
 * quotes alone (like PHP's htmlspecialchars_decode with ENT_NOQUOTES): &lt; &gt; and &amp;.
 */
package com.hyphenate.helpdesk.util;

public class HtmlUtil {

    public static String htmlspecialchars_decode_END_NOQUOTES(String text) {
        if (text == null) {
            return null;
        }
        // &amp; goes last, so "&amp;lt;" gives "&lt;" as a single decoding pass does.
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
