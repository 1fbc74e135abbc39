/*
 * Downloads a file on a background thread into a directory, under the last segment of its URL
 * (the name the contract screens look for), reporting progress in percent, then the saved path or
 * the failure. getMimeType gives a file's MIME type from its extension.
 */
package com.pro.ywsh.face.callback;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadHelper {

    /**
     * One client serves every download made through this helper; each call to download starts its
     * own thread that shares it.
     */
    private final OkHttpClient client = new OkHttpClient();

    /**
     * All callback methods run on that new worker thread, not on the thread that called download.
     */
    public void download(final String url, final String dir, final FaceCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
                // Bytes go to a ".part" sibling first and are renamed only after the whole body
                // was read, so a failed download never leaves a partial file under the final name.
                File part = new File(file.getPath() + ".part");
                try {
                    Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        ResponseBody body = response.body();
                        // A non-2xx answer or an empty body reports, for example, "HTTP 404" and
                        // writes nothing; the finally block still closes the response.
                        if (!response.isSuccessful() || body == null) {
                            callback.onFailure("HTTP " + response.code());
                            return;
                        }
                        if (file.getParentFile() != null) {
                            file.getParentFile().mkdirs();
                        }
                        // contentLength is -1 when the server sends no length; the total > 0 test
                        // then suppresses every onStatus call.
                        long total = body.contentLength();
                        long done = 0;
                        // Starting at -1 makes the first chunk report, and later chunks report
                        // only when the whole percent changes: with total 20000, a first read of
                        // 8192 gives 8192*100/20000 = 40, so onStatus(40).
                        int percent = -1;
                        byte[] buf = new byte[8192];
                        InputStream in = body.byteStream();
                        OutputStream out = new FileOutputStream(part);
                        try {
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                                done += n;
                                if (total > 0 && (int) (done * 100 / total) != percent) {
                                    percent = (int) (done * 100 / total);
                                    callback.onStatus(percent);
                                }
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        response.close();
                    }
                    // The rename runs after both the file stream and the response are closed, so
                    // the finished file is complete when its name appears.
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot save " + file);
                    }
                    callback.onSuccess(file.getPath());
                } catch (IOException | IllegalArgumentException e) {
                    // Any IOException, including a failed rename, or an IllegalArgumentException
                    // from building the request removes the partial file before the failure is
                    // reported.
                    part.delete();
                    callback.onFailure(e.getMessage());
                }
            }
        }).start();
    }

    public static String getMimeType(File file) {
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }
}
