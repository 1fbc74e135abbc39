/*
 * Prints what StringUtils.getUrlStr returns for a fixed web address.
 */
package com.pro.ywsh;

import com.pro.ywsh.common.utils.StringUtils;

public class Test {
    public static void main(String[] args) {
        String urlStr = StringUtils.getUrlStr("https://news.qq.com");
        System.out.println(urlStr);
    }
}
