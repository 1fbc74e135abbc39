/*
 * Shared by the device stand-ins (Baidu OCR's camera, the picture selector) and the server stand-in's
 * /img/ images: makes a plain image made for the purpose as an 8-bit RGB PNG, each pixel's colour
 * given by the caller.
 */
package standin.image;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class PlaceholderPng {

    private PlaceholderPng() {
    }

    /** Writes a width x height PNG whose pixel (x, y) has the colour rgb.applyAsInt(x, y) (0xRRGGBB). */
    public static void write(File file, int width, int height, IntBinaryOperator rgb) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes(width, height, rgb));
        } finally {
            out.close();
        }
    }

    /** The bytes of a width x height PNG whose pixel (x, y) has the colour rgb.applyAsInt(x, y) (0xRRGGBB). */
    public static byte[] bytes(int width, int height, IntBinaryOperator rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int c = rgb.applyAsInt(x, y);
                raw.write(c >> 16);
                raw.write((c >> 8) & 0xFF);
                raw.write(c & 0xFF);
            }
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(packed);
        deflater.write(raw.toByteArray());
        deflater.close();

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.writeByte(8);
        h.writeByte(2);
        h.writeByte(0);
        h.writeByte(0);
        h.writeByte(0);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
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
