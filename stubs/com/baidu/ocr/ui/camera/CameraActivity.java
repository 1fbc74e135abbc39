/*
 * Stand-in for Baidu OCR's CameraActivity (com.baidu.ocr:ocr-ui), which no registry here serves.
 * It is a device: instead of taking a photo it writes an image made for the purpose (a plain
 * card-shaped PNG) at the "outputFilePath" it is given and returns RESULT_OK with the
 * "contentType" it was asked for. Without an output path it returns RESULT_CANCELED.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;

import standin.image.PlaceholderPng;

public class CameraActivity extends Activity {
    private static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    private static final String KEY_CONTENT_TYPE = "contentType";

    private static final int WIDTH = 428;
    private static final int HEIGHT = 270;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outputPath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        String contentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        int result = RESULT_CANCELED;
        if (outputPath != null) {
            try {
                writeCardImage(new File(outputPath));
                result = RESULT_OK;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent data = new Intent();
        data.putExtra(KEY_CONTENT_TYPE, contentType);
        setResult(result, data);
        finish();
    }

    /** A light card with a darker band and a photo box, as an 8-bit RGB PNG. */
    private static void writeCardImage(File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        PlaceholderPng.write(file, WIDTH, HEIGHT, (x, y) -> {
            if (y < 40) {
                return 0x4A7DB5;
            } else if (x > 300 && x < 400 && y > 70 && y < 220) {
                return 0xA0A8B0;
            } else if (x > 30 && x < 260 && (y - 80) % 30 < 10 && y < 230) {
                return 0x5A5A5A;
            }
            return 0xDDEAF6;
        });
    }
}
