/*
 * Follows goods 8 through group buying as user 1. The tests cover the details screen with its team
 * prices and open group, starting a new group, and joining a group another user started. Each test
 * opens GoodsDoActivity over MainActivity through openGoods, taps, and checks both the started
 * screens and the server's orders, founds and collect_goods tables. The seed user logs in before
 * each test. The joining test first logs in as user 3 to make a group, then logs back in as user
 * 1.
 */
package com.pro.ywsh.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pro.shop.R;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.model.bean.LoginBean;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.goods.PayTypeActivity;
import com.pro.ywsh.ui.activity.goods.activity.ConfirmActivityOrderActivity;
import com.pro.ywsh.ui.activity.goods.activity.GoodsActionDetailsActivity;
import com.pro.ywsh.ui.activity.goods.activity.GoodsDoActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.ShopServer;

/**
 * Group-buy goods 8 (team 1, 39.00 for two; user 2 has an open group) from GoodsDoActivity
 * started with its extras, against the server stand-in, as the seed user 13800138000 (user 1).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobsTest {

    /**
     * JUnit 4 builds a new instance per test, so each test has its own driver.
     */
    private final AppDriver d = new AppDriver();
    private LoginBean seed;

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void login() {
        AppDriver.clicksEnabled();
        // The returned login is kept; favourite reads user 1's rows with it.
        seed = AppDriver.login("13800138000", "abc12345");
    }

    /** As the host does: an activity is up (MainActivity), then GoodsDoActivity with its extras over it. */
    private GoodsDoActivity openGoods() {
        d.start(MainActivity.class);
        // intent_type carries the goods id and team_id the team.
        Intent i = new Intent(AppDriver.app(), GoodsDoActivity.class)
                .putExtra("intent_type", "8").putExtra("team_id", "1");
        GoodsDoActivity a = d.start(i);
        d.settle(1500);
        return a;
    }

    /** The overlay that a BaseDialog adds last to the activity's content. */
    private static View overlay(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Takes the last child of android.R.id.content, so it finds the dialog only when nothing
        // was added after it.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static String joined(Activity a) {
        return String.join("|", AppDriver.texts(a));
    }

    /** Whether user 1 holds goods 8 among the favourites on the server. */
    private boolean favourite() {
        boolean has = false;
        // True if any row has goods_id 8; the loop scans every row, but a single match is enough.
        for (JsonObject c : AppDriver.rows("collect_goods", seed)) has |= "8".equals(c.get("goods_id").getAsString());
        return has;
    }

    @Test
    public void detailsShowTheTeamPricesTheOpenGroupAndToggleTheFavourite() {
        GoodsDoActivity a = openGoods();
        String t = joined(a);
        assertTrue(t, t.contains("真空保温杯 500ml"));
        // The team and solo prices each appear with their button label, joined by a newline in one
        // text.
        assertTrue(t, t.contains("¥39.00\n一键成团") && t.contains("¥69.00\n单独购买"));
        assertTrue(t, t.contains("小红") && t.contains("还差1人拼团"));
        assertTrue(t, t.contains("拼团进行中"));
        // The state is read before the tap, because this user is not fresh and goods 8 may already
        // be a favourite; the check only needs the tap to flip it.
        boolean had = favourite();
        a.findViewById(R.id.rlCollection).performClick();
        d.settle(800);
        assertEquals(!had, favourite());
        // the open group's row opens its details (Team/found)
        findFirst(a.findViewById(R.id.groupRecycler), R.id.stv_activity).performClick();
        Activity next = d.follow();
        assertTrue(next instanceof GoodsActionDetailsActivity);
        d.settle(1000);
        // The open group's details report one place left.
        assertTrue(joined(next), joined(next).contains("仅剩1人"));
    }

    /** A new user (no address yet) starts a group; the confirmation previews goods and price before an address is chosen. */
    @Test
    public void startingAGroupMakesAnUnpaidTeamOrderAndConfirmsIt() {
        // A fresh registration with no address is made before the screen opens.
        LoginBean user = AppDriver.freshUser();
        GoodsDoActivity a = openGoods();
        // Orders are counted before the tap so the new one shows up as the extra last row.
        int orders = AppDriver.rows("orders", user).size();
        a.findViewById(R.id.tvAcBuy).performClick();
        d.settle(300);
        View dialog = overlay(a);
        ViewGroup flex = dialog.findViewById(R.id.recyclerView).findViewById(R.id.tfFlex);
        // The first chip of the dialog's spec list is picked, then confirmed.
        flex.getChildAt(0).performClick();
        dialog.findViewById(R.id.tvTrue).performClick();
        d.settle(1000);
        List<JsonObject> now = AppDriver.rows("orders", user);
        assertEquals(orders + 1, now.size());
        JsonObject made = now.get(now.size() - 1);
        // prom_type 6 with pay_status 0: a team order that is left unpaid.
        assertEquals(6, made.get("prom_type").getAsInt());
        assertEquals(0, made.get("pay_status").getAsInt());
        Activity confirm = d.follow();
        assertTrue(confirm instanceof ConfirmActivityOrderActivity);
        d.settle(1500);
        assertTrue(joined(confirm), joined(confirm).contains("¥39.00") && joined(confirm).contains("真空保温杯 500ml"));
        // rlNoAddress is shown because this user has no address yet.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rlNoAddress).getVisibility());
    }

    @Test
    public void joiningAnotherUsersGroupAndSubmittingOpensThePayScreen() throws Exception {
        // a group of this test's own: user 3 (小刚) starts one; then user 1 finds it in the more-groups popup
        String token = AppDriver.login("13700137000", "abc12345").result.token;
        // User 3 starts a group by posting Team addOrder for goods 8, item 15, with its own token.
        JsonObject started = new Gson().fromJson(AppDriver.post("m=Api&c=Team&a=addOrder&token=" + token,
                "goods_id=8&goods_num=1&item_id=15"), JsonObject.class);
        String orderSn = started.getAsJsonObject("info").get("orderSn").getAsString();
        String foundId = null;
        // The found whose order_sn matches the new order is this test's group. foundId stays null
        // if none matches, and the member check then fails.
        for (JsonObject f : ShopServer.table("founds")) if (orderSn.equals(f.get("order_sn").getAsString())) foundId = f.get("found_id").getAsString();
        // Logging back in as user 1 makes the rest of the test run as the joiner.
        AppDriver.login("13800138000", "abc12345");
        GoodsDoActivity goods = openGoods();
        goods.findViewById(R.id.layout_more).performClick();
        d.settle(300);
        RecyclerView pop = AppDriver.latestPopup().getContentView().findViewById(R.id.recyclerView);
        // An exact width and an at-most height lay out the popup's list, so its rows exist as
        // children.
        pop.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        pop.layout(0, 0, 1080, 1920);
        View row = null;
        for (int n = 0; n < pop.getChildCount(); n++)
            if ("小刚".contentEquals(((TextView) pop.getChildAt(n).findViewById(R.id.tv_name)).getText())) row = pop.getChildAt(n);
        assertNotNull(row);
        row.findViewById(R.id.stv_activity).performClick();
        Activity a = d.follow();
        assertTrue(a instanceof GoodsActionDetailsActivity);
        d.settle(1000);
        assertTrue(joined(a), joined(a).contains("仅剩1人"));
        a.findViewById(R.id.stv_join).performClick();
        d.settle(1000);
        boolean member = false;
        for (JsonObject f : ShopServer.table("founds"))
            if (f.get("found_id").getAsString().equals(foundId)) member = f.getAsJsonArray("members").toString().contains("\"user_id\":1");
        assertTrue(member);
        Activity confirm = d.follow();
        assertTrue(confirm instanceof ConfirmActivityOrderActivity);
        d.settle(1500);
        confirm.findViewById(R.id.tvSubmit).performClick();
        d.settle(1000);
        // Submitting the confirmation starts PayTypeActivity.
        Intent pay = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertNotNull(pay);
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
    }

    private static View findFirst(ViewGroup g, int id) {
        // Searches each child's subtree in order and returns the first view with the id, or throws
        // AssertionError when no child has one.
        for (int n = 0; n < g.getChildCount(); n++) {
            View v = g.getChildAt(n).findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no view " + id);
    }
}
