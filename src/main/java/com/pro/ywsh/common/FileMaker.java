/*
 * The file cache that the splash, the home page and the crash handler name FileMaker: the same as
 * com.pro.app.common.FileCacheManager, which it calls.
 */
package com.pro.ywsh.common;

import com.pro.app.common.FileCacheManager;

public final class FileMaker {

    private static final FileMaker INSTANCE = new FileMaker();

    private FileMaker() {
    }

    public static FileMaker getInstance() {
        return INSTANCE;
    }

    /**
     * Puts the cache under a folder of this name in the app's external files.
     */
    public void setMainPath(String path) {
        FileCacheManager.getInstance().setUserDir(path);
    }

    /**
     * The value stored under key, null when there is none.
     */
    public String getCache(String key) {
        return FileCacheManager.getInstance().readFile(key);
    }

    public void setCache(String key, String value) {
        FileCacheManager.getInstance().saveEncrypted(key, value);
    }

    public void setCache(String key, String value, boolean encrypted) {
        FileCacheManager.getInstance().saveFile(key, value, encrypted);
    }
}
