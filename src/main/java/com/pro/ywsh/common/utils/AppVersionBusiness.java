/*
 * Another name of VersionUtils.isNewVersion, (local, server) order.
 */
package com.pro.ywsh.common.utils;

public class AppVersionBusiness {

    /**
     * True when serverVersion is newer than localVersion.
     */
    public static boolean versionCheck(String localVersion, String serverVersion) {
        return VersionUtils.isNewVersion(localVersion, serverVersion);
    }
}
