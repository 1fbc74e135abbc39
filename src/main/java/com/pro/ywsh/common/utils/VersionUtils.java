/*
 * Version check with the local version first: AppUtils.isNewerVersion takes (new, old).
 */
package com.pro.ywsh.common.utils;

public class VersionUtils {

    /**
     * True when serverVersion is newer than localVersion.
     */
    public static boolean isNewVersion(String localVersion, String serverVersion) {
        return AppUtils.isNewerVersion(serverVersion, localVersion);
    }
}
