/*
 * Stand-in for Tencent TBS's TbsReaderView (document reader view). The served
 * com.tencent.tbs:tbssdk:44286 has the class, but its constructor always throws
 * IllegalAccessError("Current SDK not support TbsReaderView."), on any host; this class of the same
 * name comes first on the class path (stubs compile into target/classes) and replaces it. The rest
 * of the served TBS (QbSdk, WebView, CookieManager, CookieSyncManager) runs here and is used as is.
 * A plain stand-in: preOpen accepts the document types the reader handled, and openFile shows the
 * file's name and size (the document itself is not rendered).
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private static final List<String> TYPES = Arrays.asList(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "epub");

    private final ReaderCallback callback;
    private final TextView text;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean preOpen(String fileExt, boolean downloadIfNeeded) {
        return fileExt != null && TYPES.contains(fileExt.toLowerCase(Locale.ROOT));
    }

    public void openFile(Bundle bundle) {
        String path = bundle == null ? null : bundle.getString("filePath");
        if (path == null) {
            return;
        }
        File file = new File(path);
        text.setText(file.getName() + "\n" + (file.length() + 1023) / 1024 + " KB");
    }

    public void onStop() {
    }
}
