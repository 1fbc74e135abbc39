/*
 * Stand-in for the gaof permission library's PermissionCallback (com.gaof.premission, not served by
 * any registry here): told which permissions of a request were granted and which denied.
 */
package com.gaof.premission.listener;

import java.util.List;

public interface PermissionCallback {
    void onPermissionGranted(int requestCode, List<String> perms);

    void onPermissionDenied(int requestCode, List<String> perms);
}
