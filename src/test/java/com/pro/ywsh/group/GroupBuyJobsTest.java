package com.pro.ywsh.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pro.shop.R;
import com.pro.ywsh.common.utils.LoginUtils;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.model.bean.LoginBean;
import com.pro.ywsh.ui.activity.goods.PayTypeActivity;
import com.pro.ywsh.ui.activity.goods.activity.ConfirmActivityOrderActivity;
import com.pro.ywsh.ui.activity.goods.activity.GoodsActionDetailsActivity;
import com.pro.ywsh.ui.activity.goods.activity.GoodsDoActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.ShopServer;

/**
 * Issue 12: group-buy goods 8 (team 1, 39.00 for two; user 2 has an open group) from GoodsDoActivity
 * started with its extras, against the server stand-in, as the seed user 13800138000 (user 1).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobsTest {

    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void login() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        String json = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("shop.server") + "/index.php?m=Api&c=Publics&a=loginQueue")
                .post(new FormBody.Builder().add("account", "13800138000").add("passwd", "abc12345").add("scene", "1").build())
                .build()).execute().body().string();
        new LoginUtils(AppDriver.app()).saveUser(new Gson().fromJson(json, LoginBean.class));
    }

    private GoodsDoActivity openGoods() {
        Intent i = new Intent(AppDriver.app(), GoodsDoActivity.class)
                .putExtra("intent_type", "8").putExtra("team_id", "1");
        GoodsDoActivity a = d.start(i);
        d.settle(1500);
        return a;
    }

    private static String joined(Activity a) {
        return String.join("|", AppDriver.texts(a));
    }

    private static List<JsonObject> userRows(String table) {
        List<JsonObject> rows = ShopServer.table(table);
        rows.removeIf(r -> !"1".equals(r.get("user_id").getAsString()));
        return rows;
    }

    @Test
    public void detailsShowTheTeamPricesTheOpenGroupAndToggleTheFavourite() {
        GoodsDoActivity a = openGoods();
        String t = joined(a);
        assertTrue(t, t.contains("真空保温杯 500ml"));
        assertTrue(t, t.contains("¥39.00\n一键成团") && t.contains("¥69.00\n单独购买"));
        assertTrue(t, t.contains("小红") && t.contains("还差1人拼团"));
        assertTrue(t, t.contains("拼团进行中"));
        int before = userRows("collect_goods").size();
        a.findViewById(R.id.rlCollection).performClick();
        d.settle(800);
        boolean has = false;
        for (JsonObject c : userRows("collect_goods")) has |= "8".equals(c.get("goods_id").getAsString());
        assertTrue(has);
        assertEquals(before + 1, userRows("collect_goods").size());
        // the more-groups popup lists the same group; a row opens its details (Team/found)
        a.findViewById(R.id.layout_more).performClick();
        d.settle(300);
        View row = findFirst(((RecyclerView) a.findViewById(R.id.groupRecycler)), R.id.stv_activity);
        row.performClick();
        Activity next = d.follow();
        assertTrue(next instanceof GoodsActionDetailsActivity);
        d.settle(1000);
        assertTrue(joined(next), joined(next).contains("仅剩1人"));
    }



    private static View findFirst(ViewGroup g, int id) {
        for (int n = 0; n < g.getChildCount(); n++) {
            View v = g.getChildAt(n).findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no view " + id);
    }
}
