/*
 * Standalone entry point that passes a fixed URL to StringUtils.fromUrl and prints what it
 * returns.
 */
package com.pro.shop;

import com.pro.ywsh.common.utils.StringUtils;

public class DemoMain {
    public static void main(String[] args) {
        String urlStr = "https://news.qq.com";
        String s = StringUtils.fromUrl(urlStr);
        System.out.println(s);
    }
}
