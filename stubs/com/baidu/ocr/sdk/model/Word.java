/*
 * Stand-in for Baidu OCR's Word (com.baidu.ocr:ocr-sdk), which no registry here serves: one
 * recognised text field; toString gives its text.
 */
package com.baidu.ocr.sdk.model;

public class Word {
    private String words;

    @Override
    public String toString() {
        return words;
    }
}
