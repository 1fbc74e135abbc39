package com.pro.ywsh.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.pro.ywsh.common.utils.LoginUtils;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.model.bean.LoginBean;

import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** What the start-path and home tests share: the user's answers and a logged-in user. */
final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /**
     * ButterKnife ignores a click while a previous one's re-enabling is still queued; a test that ended
     * right after a click leaves that flag (a static) off for the next test, whose looper is new.
     */
    static void clicksEnabled() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** The user grants the permissions that the activity asked for last. */
    static void grantAsked(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked == null) {
            return;
        }
        shadowOf(AppDriver.app()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** Logs the seed user in on the server stand-in and saves the login as the app's login code does. */
    static void login(Context context) throws Exception {
        String body = "account=13800138000&passwd=" + URLEncoder.encode("abc12345", "UTF-8") + "&scene=1";
        URL url = new URL(System.getProperty("shop.server") + "/index.php?m=Api&c=Publics&a=loginQueue");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        LoginBean bean = new Gson().fromJson(buf.toString("UTF-8"), LoginBean.class);
        if (bean == null || bean.result == null) {
            throw new IllegalStateException("login failed: " + buf.toString("UTF-8"));
        }
        new LoginUtils(context).saveUser(bean);
    }
}
