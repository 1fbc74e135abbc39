/*
 * Stand-in for the customer-service SDK's com.hyphenate.util.PathUtil (Easemob kefu SDK, served by
 * no registry here): the folders where received images, voices and files are kept, under the chat
 * client's files folder (the temporary folder before the client has a Context).
 */
package com.hyphenate.util;

import android.content.Context;

import com.hyphenate.chat.ChatClient;

import java.io.File;

public class PathUtil {

    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    private File dir(String name) {
        Context context = ChatClient.getInstance().getContext();
        File root = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(new File(root, "kefu"), name);
        dir.mkdirs();
        return dir;
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    public File getFilePath() {
        return dir("file");
    }
}
