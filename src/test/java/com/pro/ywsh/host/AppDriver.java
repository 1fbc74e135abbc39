package com.pro.ywsh.host;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.LoginUtils;
import com.pro.ywsh.model.bean.LoginBean;
import com.pro.ywsh.ui.activity.GuideActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.ShopServer;

/**
 * The host's part, as the device would do it: points the app at the server stand-in, starts the
 * manifest's LAUNCHER activity, lets time pass, follows each activity that is started and shows
 * what is on screen. Used by the start command (AppHost) and by the tests.
 */
public class AppDriver {

    private static ShopServer server;
    private static final AtomicInteger NEXT_MOBILE = new AtomicInteger((int) (System.nanoTime() % 1000000));
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();

    /** Starts the server stand-in once per JVM on a free loopback port and points the app at it. */
    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("shop.server", "http://127.0.0.1:" + server.getPort());
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's LAUNCHER activity, started as the launcher starts it. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no LAUNCHER activity in the manifest");
        }
        main.setComponent(new ComponentName(app(), found.get(0).activityInfo.name));
        return start(main);
    }

    /**
     * The launcher's start with storage already allowed: splash time passes, and the guide, when it
     * shows, is paged to its end and left by its button. Returns the screen then on top.
     */
    public Activity toMain() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        settle(4500);
        Activity top = follow();
        if (top instanceof GuideActivity) {
            ViewPager pages = top.findViewById(R.id.guide_vp);
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            settle(300);
            top.findViewById(R.id.tv_go_home).performClick();
            settle(600);
            top = follow();
        }
        return top;
    }

    /**
     * Creates, starts and resumes the activity that the intent names; as the device does for a
     * singleTask activity that is running, the activities over it close and it comes forward with the intent.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> running = app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    == ActivityInfo.LAUNCH_SINGLE_TASK ? running(cls) : null;
            if (running != null) {
                for (ActivityController<? extends Activity> over : new ArrayList<>(stack.subList(stack.indexOf(running) + 1, stack.size()))) {
                    over.get().finish();
                    close(over);
                }
                running.newIntent(intent);
                if (stopped.remove(running)) {
                    running.restart().resume();
                }
                settle(200);
                return (T) running.get();
            }
            if (!stack.isEmpty() && !stack.get(stack.size() - 1).get().isFinishing()) {
                stopped.add(stack.get(stack.size() - 1).pause().stop());
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.add(c);
            settle(200);
            return (T) c.get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ActivityController<? extends Activity> running(Class<? extends Activity> cls) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass() == cls && !c.get().isFinishing()) {
                return c;
            }
        }
        return null;
    }

    public <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(app(), cls));
    }

    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** The row shown at position, scrolled into view first. */
    public View rowView(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(100);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", h);
        return h.itemView;
    }

    /** Lets ms of main-looper time pass, with real time for background work to come back. */
    public void settle(long ms) {
        long step = 100;
        for (long t = 0; t <= ms; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts each activity that was asked for since the last call; returns the one now on top. */
    public Activity follow() {
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            start(next);
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing()) {
                close(c);
            }
        }
        return current();
    }

    /** Destroys a finishing activity, as the device does, and drops it from the stack. */
    private void close(ActivityController<? extends Activity> c) {
        if (!c.get().isDestroyed()) {
            c.pause().stop().destroy();
        }
        stack.remove(c);
        stopped.remove(c);
    }

    /** Follows started activities and, as the device does, resumes the activity that a finished one uncovers. */
    public Activity back() {
        Activity top = follow();
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == top && stopped.remove(c)) {
                c.restart().resume();
            }
        }
        settle(600);
        return top;
    }

    /** Logs the user in on the server stand-in over HTTP and saves the login as the app's own login code does. */
    public static LoginBean login(String mobile, String password) {
        try {
            LoginBean bean = loginQueue("account=" + mobile + "&passwd=" + URLEncoder.encode(password, "UTF-8") + "&scene=1");
            new LoginUtils(app()).saveUser(bean);
            return bean;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the mobile in on the server stand-in with an SMS code (a new mobile is registered); the login is not saved. */
    public static LoginBean smsLogin(String mobile) {
        try {
            post("m=Api&c=Api&a=send_validate_code", "mobile=" + mobile + "&scene=8");
            return loginQueue("account=" + mobile + "&passwd=" + ShopServer.lastSmsCode(mobile) + "&scene=8");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static LoginBean loginQueue(String form) throws java.io.IOException {
        String body = post("m=Api&c=Publics&a=loginQueue", form);
        LoginBean bean = new Gson().fromJson(body, LoginBean.class);
        if (bean == null || bean.result == null) {
            throw new IllegalStateException("login failed: " + body);
        }
        return bean;
    }

    /** A new user of the caller's own (no address, cart or pay password), logged in and saved as the app saves a login. */
    public static LoginBean freshUser() {
        LoginBean bean = smsLogin("1390" + String.format("%07d", NEXT_MOBILE.incrementAndGet() % 10000000));
        new LoginUtils(app()).saveUser(bean);
        return bean;
    }

    /** The rows of the server stand-in's table that belong to the user. */
    public static List<JsonObject> rows(String table, LoginBean user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : ShopServer.table(table)) {
            if (user.result.user_id.equals(o.get("user_id").getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first row of the server stand-in's table whose field equals value, or null. */
    public static JsonObject row(String table, String field, String value) {
        for (JsonObject o : ShopServer.table(table)) {
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** Posts a url-encoded form to the server stand-in's index.php?query and returns the answer's text. */
    public static String post(String query, String form) throws java.io.IOException {
        HttpURLConnection h = (HttpURLConnection) new URL(System.getProperty("shop.server", "") + "/index.php?" + query).openConnection();
        h.setRequestMethod("POST");
        h.setDoOutput(true);
        h.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = h.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = h.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        return buf.toString("UTF-8");
    }

    /**
     * ButterKnife's click debounce re-enables clicks by a posted runnable; a test that ends right
     * after a click leaves that flag (a static) off for the next test, whose looper is new.
     */
    public static void clicksEnabled() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers the activity's last permission request as a user who grants it. */
    public static void grantAsked(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked == null) {
            return;
        }
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The picker stand-in runs for the result the screen asked for, and the result goes back to it. */
    public static void pickImageFor(Activity screen) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(asked);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, asked.intent).setup().get();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The next activity that the screens asked for by name (a permission dialog's intent names none), taken, not started; or null. */
    public static Intent nextStarted() {
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null && next.getComponent() == null) {
        }
        return next;
    }

    /** The popup window shown last. */
    public static PopupWindow latestPopup() {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        assertNotNull(p);
        return p;
    }

    /** The texts of the visible text views of the activity, in layout order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen shown and saves a PNG of it under target/screens/. */
    public static File show(Activity a, String name) {
        System.out.println("SCREEN " + a.getClass().getName());
        for (String t : texts(a)) {
            System.out.println("  | " + t.replace('\n', ' '));
        }
        View root = a.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("  saved " + f.getPath());
        return f;
    }
}
