/*
 * Drives the "my" tab and the screens it opens under Robolectric, against ShopServer, which
 * AppDriver.server() starts once for the class. Each test usually logs the seed user in through
 * AppDriver, starts or follows a screen, clicks views and lets the looper settle, then checks both
 * the widgets and the server's own tables read through ShopServer.table. Tests that change the
 * seed user's data (nickname, favourites, footprints) put it back with direct api calls, because
 * later tests count the same rows. The helpers below settle after each click, force RecyclerView
 * layout so rows exist, and post calls with the user's token.
 */
package com.pro.ywsh.mine;

import static com.pro.ywsh.host.AppDriver.latestPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pro.ywsh.R;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.model.Event.AddressChooseEvent;
import com.pro.ywsh.model.bean.GoodsCollectionBean;
import com.pro.ywsh.model.bean.StoreCollectionBean;
import com.pro.ywsh.model.entiy.CityEntity;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.goods.GoodsDetailsActivity;
import com.pro.ywsh.ui.activity.goods.ShopActivity;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.ui.activity.mine.AddressActivity;
import com.pro.ywsh.ui.activity.mine.FootprintActivity;
import com.pro.ywsh.ui.activity.mine.MyCollectionActivity;
import com.pro.ywsh.ui.activity.mine.NewAddressActivity;
import com.pro.ywsh.ui.activity.mine.SetActivity;
import com.pro.ywsh.ui.activity.mine.ShareActivity;
import com.pro.ywsh.ui.activity.mine.UserInfoActivity;
import com.pro.ywsh.ui.activity.order.MyOrderActivity;
import com.pro.ywsh.ui.activity.order.RefundListActivity;
import com.pro.ywsh.ui.activity.wallet.MyWalletActivity;
import com.pro.ywsh.ui.adapter.GoodsCollectionAdapter;
import com.pro.ywsh.ui.adapter.ShopCollectionAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.ShopServer;

/**
 * The "my" tab, addresses, favourites, footprints and sharing, each from the screen that
 * starts it, against the server stand-in (seed user 13800138000: two addresses, two favourite goods,
 * two favourite shops, three footprints).
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private static final String SEED = "13800138000";
    /**
     * The user_id that the seed user's server rows carry; addresses() and ids() keep only rows
     * whose user_id equals it.
     */
    private static final String SEED_ID = "1";

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own driver.
     */
    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void startServer() {
        // Runs once, before any test of the class, so every test talks to the same server.
        AppDriver.server();
    }

    @Before
    public void clicksEnabled() {
        // Runs before each test method, unlike startServer, which runs once per class.
        AppDriver.clicksEnabled();
    }

    // ------------------------------------------------------------------ jobs

    /** The "my" tab shows the user and the order counters, refreshes, and each row opens its screen. */
    @Test
    public void myTabShowsUserRefreshesAndOpensRows() {
        // Logging in before the main screen starts lets the tab show the user instead of the login
        // prompt.
        AppDriver.login(SEED, "abc12345");
        Activity main = toMain();
        click(main, R.id.tab_me);
        assertEquals("小明", text(main, R.id.tv_name));
        // The counters are compared with what the server reports for this user, not with fixed
        // numbers, so they still hold when other tests have placed orders.
        JsonObject info = userInfo();
        assertCounter(main, R.id.tv_wait_pay_count, info.get("waitPay").getAsInt());
        assertCounter(main, R.id.tv_wait_send_count, info.get("waitSend").getAsInt());
        assertCounter(main, R.id.tv_wait_receive_count, info.get("waitReceive").getAsInt());
        // The assess counter comes from uncomment_count, while the other three come from the wait
        // keys.
        assertCounter(main, R.id.tv_wait_assess_count, info.get("uncomment_count").getAsInt());

        // The nickname is changed on the server alone; only the pull-to-refresh below can bring it
        // to the screen, and the call after the check restores the old name for later tests.
        api("m=api&c=User&a=updateUserInfo", "nickname", "小明明");
        ((SmartRefreshLayout) main.findViewById(R.id.smartRefresh)).autoRefresh();
        d.settle(1500);
        assertEquals("小明明", text(main, R.id.tv_name));
        api("m=api&c=User&a=updateUserInfo", "nickname", "小明");

        // Clears any activity already queued by earlier clicks, so each check reads only the start
        // its own click caused.
        shadowOf(app()).clearNextStartedActivities();
        assertOpens(main, R.id.ivSet, SetActivity.class);
        assertOpens(main, R.id.layoutLogin, UserInfoActivity.class);
        assertOpens(main, R.id.rlMsg, com.pro.ywsh.chat.ui.MsgListActivity.class);
        assertOpens(main, R.id.rl_collect, MyCollectionActivity.class);
        assertOpens(main, R.id.rl_footprint, FootprintActivity.class);
        assertOpens(main, R.id.rl_wallet, MyWalletActivity.class);
        assertOpens(main, R.id.tv_address, AddressActivity.class);
        // This row is checked only by the URL extra it passes, not by the screen class it opens.
        assertTrue(opened(main, R.id.tv_kefu).getStringExtra("web_url").contains("article_id/15"));
        assertOpens(main, R.id.tv_refund, RefundListActivity.class);
        assertOpens(main, R.id.tv_share, ShareActivity.class);
        // The four order rows must pass 1 to 4 in intent_data in this order; for example i = 2
        // taps the receive row and expects 3.
        int[] tabs = {R.id.tv_wait_pay, R.id.tv_wait_send, R.id.tv_wait_receive, R.id.tv_wait_assess};
        for (int i = 0; i < tabs.length; i++) {
            Intent order = opened(main, tabs[i]);
            assertEquals(MyOrderActivity.class.getName(), order.getComponent().getClassName());
            assertEquals(i + 1, order.getIntExtra("intent_data", 0));
        }
    }

    /** A logged-out user sees the login prompt and the rows send him to log in. */
    @Test
    public void myTabSendsLoggedOutUserToLogin() {
        // No login here, so the main screen starts for a logged-out user.
        Activity main = d.start(MainActivity.class);
        d.settle(1000);
        click(main, R.id.tab_me);
        assertEquals(app().getString(R.string.login_or_register), text(main, R.id.tv_name));
        // The counters stay hidden while nobody is logged in.
        assertEquals(View.GONE, main.findViewById(R.id.tv_wait_pay_count).getVisibility());
        shadowOf(app()).clearNextStartedActivities();
        // Each of these rows, tapped while logged out, must start LoginActivity instead of its own
        // screen.
        for (int id : new int[]{R.id.layoutLogin, R.id.rl_collect, R.id.rl_footprint, R.id.tv_address, R.id.tv_wait_pay}) {
            assertOpens(main, id, LoginActivity.class);
        }
    }

    /** The list shows both addresses, default first; started for an order, a tap chooses one. */
    @Test
    public void addressListChoosesOneForAnOrder() {
        AppDriver.login(SEED, "abc12345");
        // The collector is registered before the list starts and unregistered in finally, so a
        // failed assertion does not leave it on the default bus for later tests.
        Chosen chosen = new Chosen();
        EventBus.getDefault().register(chosen);
        try {
            // intent_type 1 starts the list in the choose-for-an-order way the test is about.
            AddressActivity list = d.start(new Intent(app(), AddressActivity.class).putExtra("intent_type", 1));
            d.settle(1000);
            RecyclerView rv = list.findViewById(R.id.recyclerView);
            // The row count must equal the seed user's rows in the server's addresses table.
            assertEquals(addresses().size(), rv.getAdapter().getItemCount());
            assertEquals("张三", text(row(rv, 0), R.id.tv_name));
            assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_default).getVisibility());
            assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv_default).getVisibility());
            String tapped = text(row(rv, 1), R.id.tv_name);
            row(rv, 1).performClick();
            d.settle(300);
            // Only the last event is read, so events from earlier posts do not matter; its
            // consignee must be the tapped row's name.
            assertEquals(tapped, chosen.events.get(chosen.events.size() - 1).resultBean.consignee);
            assertTrue(list.isFinishing());
        } finally {
            EventBus.getDefault().unregister(chosen);
        }
    }

    /** Add an address with the city picker as the default one, then edit it and delete it. */
    @Test
    public void addEditAndDeleteAnAddress() {
        AppDriver.login(SEED, "abc12345");
        // The count is taken first, so the test holds however many addresses the server has for
        // the user.
        int before = addresses().size();
        AddressActivity list = d.start(AddressActivity.class);
        d.settle(1000);
        click(list, R.id.tv_add);
        // follow returns the screen that the tap on tv_add started.
        NewAddressActivity add = (NewAddressActivity) d.follow();
        type(add, R.id.etName, "王五");
        type(add, R.id.etPhone, "13800138002");
        type(add, R.id.etContent, "三里屯路1号");
        click(add, R.id.ll_city);
        // pickCity taps province, city and district in the picker's popup, one list after another.
        pickCity("北京市", "北京市", "朝阳区");
        assertEquals("北京市 北京市 朝阳区", text(add, R.id.tv_city));
        // Turning the switch on makes the new address the default, checked below by is_default and
        // by its being the first row.
        click(add, R.id.switchButton);
        click(add, R.id.tv_save);
        assertEquals("保存成功", toast());
        assertTrue(add.isFinishing());
        JsonObject saved = address("王五");
        assertNotNull(saved);
        // The server stores the picker's codes for province and district, not the names shown.
        assertEquals("110000", saved.get("province").getAsString());
        assertEquals("110105", saved.get("district").getAsString());
        assertEquals(1, saved.get("is_default").getAsInt());

        // back must return the same list instance, and that list must have reloaded to show the
        // new row.
        assertSame(list, d.back());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(before + 1, rv.getAdapter().getItemCount());
        // The new default address is listed first.
        assertEquals("王五", text(row(rv, 0), R.id.tv_name));
        row(rv, 0).findViewById(R.id.tv_edit).performClick();
        d.settle(300);
        // The edit screen opens filled with the saved address, shown by its phone.
        NewAddressActivity edit = (NewAddressActivity) d.follow();
        assertEquals("13800138002", text(edit, R.id.etPhone));
        type(edit, R.id.etContent, "三里屯路2号");
        click(edit, R.id.tv_save);
        assertEquals("三里屯路2号", address("王五").get("address").getAsString());
        assertSame(list, d.back());

        row(rv, 0).findViewById(R.id.tv_edit).performClick();
        d.settle(300);
        edit = (NewAddressActivity) d.follow();
        // On the edit screen the title button asks for deletion in a popup; tv_true confirms it.
        click(edit, R.id.title_right);
        latestPopup().getContentView().findViewById(R.id.tv_true).performClick();
        d.settle(800);
        assertEquals("删除成功", toast());
        // address returns null once no row of the user carries that consignee.
        assertEquals(null, address("王五"));
        assertSame(list, d.back());
        // Both the server and the list are back to the count taken at the start.
        assertEquals(before, addresses().size());
        assertEquals(before, rv.getAdapter().getItemCount());
    }

    /** A new address with an empty name or a wrong phone is refused on the screen and nothing is sent. */
    @Test
    public void newAddressWithEmptyNameOrPhoneIsRefused() {
        AppDriver.login(SEED, "abc12345");
        int before = addresses().size();
        NewAddressActivity add = d.start(NewAddressActivity.class);
        type(add, R.id.etPhone, "13800138003");
        type(add, R.id.etContent, "某路1号");
        // The name is checked first: with the name empty the toast names the missing consignee
        // even though the phone is valid.
        click(add, R.id.tv_save);
        assertEquals("请输入收货人姓名", toast());
        type(add, R.id.etName, "赵六");
        // With a name given but the phone empty, the phone check refuses the save.
        type(add, R.id.etPhone, "");
        click(add, R.id.tv_save);
        assertEquals("手机号格式错误", toast());
        assertFalse(add.isFinishing());
        // Neither refused save reached the server, and the screen is still open.
        assertEquals(before, addresses().size());
    }

    /**
     * Favourite goods and shops: list, load more, open one, edit, select two and remove them.
     * Other tests may favour goods too: counts are taken before, the two removed are put back.
     */
    @Test
    public void favouritesListOpenSelectAndRemove() {
        AppDriver.login(SEED, "abc12345");
        // Counts come from the server, not from the seed, since other tests may add favourite
        // goods.
        int goodsBefore = ids("collect_goods", "goods_id").size();
        int storesBefore = ids("collect_stores", "store_id").size();
        // Two rows of each kind are needed, since two are selected and removed.
        assertTrue(goodsBefore >= 2 && storesBefore >= 2);
        MyCollectionActivity fav = d.start(MyCollectionActivity.class);
        d.settle(1000);
        ViewPager pager = fav.findViewById(R.id.vp_pager);
        // The goods page is taken as the pager's first child and the shops page as its second.
        View goodsPage = pager.getChildAt(0);
        RecyclerView goods = goodsPage.findViewById(R.id.recyclerGoods);
        assertEquals(goodsBefore, goods.getAdapter().getItemCount());
        ((SmartRefreshLayout) goodsPage.findViewById(R.id.smartRefresh)).autoLoadMore();
        d.settle(1200);
        assertEquals(goodsBefore, goods.getAdapter().getItemCount());

        // The ids of the first two rows are read from the adapter's data, so the same goods can be
        // checked and put back after removal.
        List<GoodsCollectionBean.ResultBean> goodsRows = ((GoodsCollectionAdapter) goods.getAdapter()).data;
        List<String> goodsIds = Arrays.asList(goodsRows.get(0).goods_id, goodsRows.get(1).goods_id);
        shadowOf(app()).clearNextStartedActivities();
        // Outside edit mode a tap opens the goods details with the goods id in intent_type.
        row(goods, 0).performClick();
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(goodsIds.get(0), open.getStringExtra("intent_type"));

        // The title button switches edit mode on; in it, row taps select rows instead of opening
        // them.
        click(fav, R.id.title_right);
        assertEquals("完成", text(fav, R.id.title_right_text));
        assertEquals(View.VISIBLE, goodsPage.findViewById(R.id.ll_bottom).getVisibility());
        row(goods, 0).performClick();
        row(goods, 1).performClick();
        d.settle(200);
        goodsPage.findViewById(R.id.tv_delete).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_true).performClick();
        d.settle(800);
        assertEquals(goodsBefore - 2, goods.getAdapter().getItemCount());
        List<String> left = ids("collect_goods", "goods_id");
        assertEquals(goodsBefore - 2, left.size());
        assertFalse(left.contains(goodsIds.get(0)) || left.contains(goodsIds.get(1)));
        // Favouriting each removed goods again restores the count that other tests read.
        for (String id : goodsIds) {
            api("m=api&c=goods&a=collectGoods", "goods_id", id);
        }

        // Edit mode is switched off before rl_center_right moves the pager to the shops page.
        click(fav, R.id.title_right);
        click(fav, R.id.rl_center_right);
        assertEquals(1, pager.getCurrentItem());
        View shopPage = pager.getChildAt(1);
        RecyclerView shops = shopPage.findViewById(R.id.recyclerGoods);
        assertEquals(storesBefore, shops.getAdapter().getItemCount());
        List<StoreCollectionBean.ResultBean> shopRows = ((ShopCollectionAdapter) shops.getAdapter()).data;
        List<String> storeIds = Arrays.asList(shopRows.get(0).store_id, shopRows.get(1).store_id);
        row(shops, 0).performClick();
        open = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(storeIds.get(0), open.getStringExtra("intent_type"));

        click(fav, R.id.title_right);
        row(shops, 0).performClick();
        row(shops, 1).performClick();
        d.settle(200);
        shopPage.findViewById(R.id.tv_delete).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_true).performClick();
        d.settle(800);
        assertEquals(storesBefore - 2, shops.getAdapter().getItemCount());
        left = ids("collect_stores", "store_id");
        assertEquals(storesBefore - 2, left.size());
        assertFalse(left.contains(storeIds.get(0)) || left.contains(storeIds.get(1)));
        // Favouriting each removed shop again puts the seed count back.
        for (String id : storeIds) {
            api("m=api&c=store&a=collectStore", "store_id", id);
        }
    }

    /** Footprints: list, edit, select all, delete. */
    @Test
    public void footprintsEditSelectAllAndDelete() {
        AppDriver.login(SEED, "abc12345");
        // The visited goods ids are saved first, since the test deletes them all and writes them
        // back at the end.
        List<String> visited = ids("visits", "goods_id");
        Activity main = d.start(MainActivity.class);
        click(main, R.id.tab_me);
        click(main, R.id.rl_footprint);
        FootprintActivity foot = (FootprintActivity) d.follow();
        d.settle(1000);
        RecyclerView rv = foot.findViewById(R.id.recyclerView);
        assertEquals(visited.size(), rv.getAdapter().getItemCount());
        // The select mark stays hidden until edit mode is on.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.iv_select).getVisibility());

        click(foot, R.id.title_right);
        assertEquals("完成", text(foot, R.id.title_right_text));
        assertEquals(View.VISIBLE, foot.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.iv_select).getVisibility());
        // ll_select marks every row, so the delete below removes all footprints at once.
        click(foot, R.id.ll_select);
        click(foot, R.id.tv_delete);
        assertEquals("是否删除该商品足迹？", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_content)).getText().toString());
        latestPopup().getContentView().findViewById(R.id.tv_true).performClick();
        d.settle(800);
        assertEquals(0, rv.getAdapter().getItemCount());
        // The server must hold no visit row for the user afterwards.
        assertEquals(0, ids("visits", "goods_id").size());
        for (String id : visited) {
            // Asking for each goods' info as the logged-in user is what the test relies on to
            // write the footprints back.
            api("m=api&c=Goods&a=goodsInfo", "id", id);
        }
    }

    /** The share screen shows a QR code and the share popup shares through the (stand-in) platform. */
    @Test
    public void shareTheAppWithQrCode() {
        // No login: the share screen is started directly.
        ShareActivity share = d.start(ShareActivity.class);
        // The QR code is read back as the image view's bitmap, which must be 586 by 586 pixels.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_code)).getDrawable()).getBitmap();
        assertEquals(586, qr.getWidth());
        assertEquals(586, qr.getHeight());
        click(share, R.id.tv_share);
        PopupWindow pop = latestPopup();
        assertTrue(pop.isShowing());
        // Tapping the first share target must show the success toast and close the popup.
        pop.getContentView().findViewById(R.id.img_wechat).performClick();
        d.settle(300);
        assertEquals("分享成功", toast());
        assertFalse(pop.isShowing());
    }

    // ------------------------------------------------------------------ host steps

    /** Collects the address chosen for an order. */
    public static class Chosen {
        /**
         * Events in the order they were posted; tests read the last.
         */
        final List<AddressChooseEvent> events = new ArrayList<>();

        /**
         * Called by EventBus for each AddressChooseEvent posted while this collector is
         * registered.
         */
        @Subscribe
        public void onChosen(AddressChooseEvent event) {
            events.add(event);
        }
    }

    /**
     * The Application that AppDriver created, used for starts, strings and the token.
     */
    private static Application app() {
        return AppDriver.app();
    }

    /** The launcher's start (AppDriver.toMain), on the main screen. */
    private Activity toMain() {
        // The assertion message is the top activity itself, so a failure shows which screen came
        // up instead.
        Activity top = d.toMain();
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        return top;
    }

    /** The user picks province, city and district in the city picker's popup. */
    private void pickCity(String... names) {
        // The newest popup is the one the tap on ll_city just opened.
        PopupWindow pop = latestPopup();
        for (String name : names) {
            // The list is looked up again for each name, since a pick may change the popup's
            // content.
            ListView lv = find(pop.getContentView(), ListView.class);
            int at = -1;
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                // at < 0 keeps the first match; a name found twice in one list picks its lower
                // position.
                if (at < 0 && name.equals(((CityEntity) lv.getAdapter().getItem(i)).getName())) {
                    at = i;
                }
            }
            // The name in the message shows which level had no such entry.
            assertTrue(name, at >= 0);
            // No view is passed; the position doubles as the item id.
            lv.performItemClick(null, at, at);
            d.settle(100);
        }
        // After the last level the popup must have closed itself.
        assertFalse(pop.isShowing());
    }

    /**
     * Depth first, parent before children: returns the view itself when it matches, else the first
     * match among its descendants, else null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Every click is followed by 600 ms of settling, long enough for the app's 500 ms guard
        // against a second start of one screen.
        d.settle(600);
    }

    private Intent opened(Activity a, int id) {
        shadowOf(app()).clearNextStartedActivities();
        a.findViewById(id).performClick();
        // BaseActivity refuses a second start of the same screen within 500 ms: a user's taps are slower.
        d.settle(600);
        Intent next = shadowOf(app()).getNextStartedActivity();
        // The message is the view's resource name, so a click that started nothing shows which one
        // failed.
        assertNotNull(a.getResources().getResourceEntryName(id), next);
        return next;
    }

    private void assertOpens(Activity a, int id, Class<?> screen) {
        assertEquals(a.getResources().getResourceEntryName(id), screen.getName(), opened(a, id).getComponent().getClassName());
    }

    private static void assertCounter(Activity a, int id, int value) {
        TextView tv = a.findViewById(id);
        // A counter of zero is hidden and any other is shown, but its text must be the number
        // either way.
        assertEquals(value == 0 ? View.GONE : View.VISIBLE, tv.getVisibility());
        assertEquals(String.valueOf(value), tv.getText().toString());
    }

    private static View row(RecyclerView rv, int position) {
        // Rows exist only after layout, so the list is measured and laid out at 1080 by 4000
        // pixels; a position beyond that height has no holder and fails the check below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // The text of the most recent toast, which need not have come from the last click.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The seed user's addresses on the server. */
    private static List<JsonObject> addresses() {
        // Keeps only the rows whose user_id is the seed user's id.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : ShopServer.table("addresses")) {
            if (SEED_ID.equals(o.get("user_id").getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * The first address of the seed user with that consignee, or null when there is none.
     */
    private static JsonObject address(String consignee) {
        for (JsonObject o : addresses()) {
            if (consignee.equals(o.get("consignee").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** The field of the seed user's rows of a server table. */
    private static List<String> ids(String table, String field) {
        // For example ids("visits", "goods_id") gives the goods id of each visit row that belongs
        // to the seed user.
        List<String> out = new ArrayList<>();
        for (JsonObject o : ShopServer.table(table)) {
            if (SEED_ID.equals(o.get("user_id").getAsString())) {
                out.add(o.get(field).getAsString());
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ preconditions

    private static JsonObject userInfo() {
        // The response body is parsed and only its result object is returned.
        return new Gson().fromJson(api("m=api&c=User&a=userInfo"), JsonObject.class)
                .getAsJsonObject("result");
    }

    /** A call as the logged-in user (the server stand-in reads the token parameter); pairs are names and values. */
    private static String api(String query, String... pairs) {
        try {
            // The token is read from UserManager, so calls are made as whoever is logged in and
            // only work after a login.
            StringBuilder form = new StringBuilder("token=" + UserManager.getUserToken(app()));
            // Pairs go name then value; an odd count throws on pairs[i + 1]. For example api(q,
            // "nickname", x) sends token=...&nickname= followed by x encoded.
            for (int i = 0; i < pairs.length; i += 2) {
                // Only values are URL-encoded, in UTF-8, so the non-ASCII names reach the server
                // intact; names are sent as given.
                form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            return AppDriver.post(query, form.toString());
        } catch (java.io.IOException e) {
            // The IOException is wrapped unchecked, so tests can call api without declaring it.
            throw new IllegalStateException(e);
        }
    }
}
