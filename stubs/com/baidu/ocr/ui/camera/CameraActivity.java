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

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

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
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < HEIGHT; y++) {
            raw.write(0);
            for (int x = 0; x < WIDTH; x++) {
                int rgb = 0xDDEAF6;
                if (y < 40) {
                    rgb = 0x4A7DB5;
                } else if (x > 300 && x < 400 && y > 70 && y < 220) {
                    rgb = 0xA0A8B0;
                } else if (x > 30 && x < 260 && (y - 80) % 30 < 10 && y < 230) {
                    rgb = 0x5A5A5A;
                }
                raw.write(rgb >> 16);
                raw.write((rgb >> 8) & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(packed);
        deflater.write(raw.toByteArray());
        deflater.close();

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(WIDTH);
        h.writeInt(HEIGHT);
        h.writeByte(8);
        h.writeByte(2);
        h.writeByte(0);
        h.writeByte(0);
        h.writeByte(0);

        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        try {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } finally {
            out.close();
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
