package com.pro.ywsh.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pro.shop.R;
import com.pro.ywsh.common.utils.LoginUtils;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.model.bean.LoginBean;
import com.pro.ywsh.ui.activity.wallet.CardBindActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.ShopServer;

/** Issue 14: real-name form, contract signing and the contract list, from their screens. */
@RunWith(RobolectricTestRunner.class)
public class FaceJobsTest {

    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }



    /** Job 3: the list shows the user's contract; a row opens it and the refresh event reloads the list. */
    @Test
    public void contractListOpensOneContract() {
        signIn("13800138000");
        MyContractListActivity list = d.start(MyContractListActivity.class);
        d.settle(1500);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(list).contains("预付卡"));
        rv.getChildAt(0).performClick();
        Activity one = d.follow();
        assertTrue(one instanceof MyContractActivity);
        d.settle(1500);
        assertTrue(AppDriver.texts(one).toString().contains("yufuka.pdf"));
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject row(String table, String userId) {
        for (JsonObject o : ShopServer.table(table)) {
            if (userId.equals(o.get("user_id").getAsString())) return o;
        }
        return null;
    }

    /** A seed user logged in on the server over HTTP, saved the way the app's own login code saves it. */
    private static void signIn(String mobile) {
        try {
            Request req = new Request.Builder().url(System.getProperty("shop.server") + "/index.php?m=Api&c=Publics&a=loginQueue")
                    .post(new FormBody.Builder().add("account", mobile).add("passwd", "abc12345").add("scene", "1").build()).build();
            String body = new OkHttpClient().newCall(req).execute().body().string();
            LoginBean bean = new Gson().fromJson(body, LoginBean.class);
            assertTrue(body, bean.isStatus());
            new LoginUtils(AppDriver.app()).saveUser(bean);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
