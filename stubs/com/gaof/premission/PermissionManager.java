/*
 * Stand-in for the gaof permission library's PermissionManager (com.gaof.premission, not served by
 * any registry here). The platform decides: hasPermission asks it, requestPermissions hands the
 * request to it, and onRequestPermissionResult reports its answer to the receivers that are
 * PermissionCallbacks; when all were granted it runs again each receiver's method annotated
 * @IPermission with that request code (one without parameters; one with parameters cannot be run
 * again and is skipped with a log line).
 */
package com.gaof.premission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.gaof.premission.annotation.IPermission;
import com.gaof.premission.listener.PermissionCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PermissionManager {
    private static final String TAG = "PermissionManager";

    private PermissionManager() {
    }

    public static boolean hasPermission(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The rationale text is not used here: the platform permission dialog is asked for at once,
     * with nothing shown first.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    public static void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallback) {
                if (!granted.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionDenied(requestCode, denied);
                }
            }
            // The annotated methods run for every receiver, PermissionCallback or not, and only
            // when no permission of the request was denied.
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        for (String perm : perms) {
            // The platform also answers false for a permission that was never asked for, so this
            // returns true in that case too.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                IPermission ann = method.getAnnotation(IPermission.class);
                if (ann == null || ann.value() != requestCode) {
                    continue;
                }
                if (method.getParameterTypes().length != 0) {
                    Log.w(TAG, "cannot run " + method.getName() + " again: it takes parameters");
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "cannot run " + method.getName(), e);
                } catch (InvocationTargetException e) {
                    // An exception thrown by the annotated method is rethrown unchecked with its
                    // cause, and the methods after it are not run.
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
