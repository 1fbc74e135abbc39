/*
 * Stand-in for Baidu OCR's IDCardResult (com.baidu.ocr:ocr-sdk), which no registry here serves. The
 * stand-in OCR has no access token, so it never recognises a card and never makes one of these.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private Word name;
    private Word idNumber;

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    @Override
    public String toString() {
        return "IDCardResult{name=" + name + ", idNumber=" + idNumber + "}";
    }
}
