/*
 * Stand-in for YCVideoPlayer's VideoLogUtil (org.yczbj:YCVideoPlayer, JitPack, not served here):
 * the library's log switch.
 */
package org.yczbj.ycvideoplayerlib.utils;

public final class VideoLogUtil {
    private static boolean isLog = true;

    private VideoLogUtil() {
    }

    public static void setIsLog(boolean log) {
        isLog = log;
    }
}
