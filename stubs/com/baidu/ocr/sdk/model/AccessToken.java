/*
 * Stand-in for Baidu OCR's AccessToken (com.baidu.ocr:ocr-sdk), which no registry here serves. The
 * stand-in OCR never grants a token, so none of these is ever made by it.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
