/*
 * Exercises the home tab, the categories tab, the search screen, the result list, the web screens
 * and the update dialog under Robolectric, against the local shop server. Each test builds its own
 * AppDriver and starts a screen. It then calls settle so that main-looper time passes and network
 * answers come back. After that it reads adapters, visible texts, the database through
 * GreenDaoHelper, and the intents the screens asked for through nextStarted, which takes them
 * without starting them. The @Before step puts the app in its after-splash state before every
 * test.
 */
package com.pro.ywsh.home;

import static com.pro.ywsh.host.AppDriver.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.FileMaker;
import com.pro.ywsh.common.utils.ShareUtils;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.model.database.GreenDaoHelper;
import com.pro.ywsh.model.bean.SearchGoodsBean;
import com.pro.ywsh.model.entiy.SearchHistoryEntity;
import com.pro.ywsh.ui.adapter.GoodsAdapter;
import com.pro.ywsh.ui.adapter.SearchGoodsAdapter;
import com.pro.ywsh.ui.activity.FirstWebActivity;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.WebActivity;
import com.pro.ywsh.ui.activity.goods.GoodsDetailsActivity;
import com.pro.ywsh.ui.activity.goods.ShopActivity;
import com.pro.ywsh.ui.activity.search.SearchActivity;
import com.pro.ywsh.ui.activity.search.SearchGoodsListActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.ShopServer;

/** The home tab, the categories tab, search and its result list, web pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    @BeforeClass
    public static void startServer() {
        // Starts the shared server at most once per JVM and sets the shop.server system property
        // that the URL checks below read.
        AppDriver.server();
    }

    /** The splash has run before: guide seen, cache folder set. */
    @Before
    public void splashRan() throws Exception {
        // Per StartPathTest, marking the current version makes a launch skip the guide, so screens
        // behave as on a later run.
        ShareUtils.getInstance().markCurrentVersionFirst(AppDriver.app());
        // FileMaker's main path is set to the app name before any test touches the first_data
        // cache through setCache or getCache.
        FileMaker.getInstance().setMainPath(AppDriver.app().getString(R.string.app_name));
        // A click that ended an earlier test can leave ButterKnife's static debounce flag off, so
        // it is switched back on before any click here.
        AppDriver.clicksEnabled();
    }

    /** The text of view id in each laid-out row of the list, in adapter order. */
    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only rows that have a view holder, meaning rows that are laid out, add a text.
        // Off-screen rows are skipped, so the list can be shorter than getItemCount().
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null) {
                // The cast and getText assume every laid-out row has a TextView with this id.
                out.add(((TextView) h.itemView.findViewById(id)).getText().toString());
            }
        }
        return out;
    }

    /** The goods grid of the goods tab shown on the home page. */
    private static RecyclerView shownGrid(Activity main) {
        // The grid is looked up inside the view of the fragment at the pager's current page. After
        // a tab switch, calling this again returns the new page's grid.
        ViewPager pages = main.findViewById(R.id.viewPager);
        return ((com.pro.ywsh.base.BaseFragmentAdapter<?>) pages.getAdapter()).getItem(pages.getCurrentItem())
                .getView().findViewById(R.id.recyclerGoods);
    }

    /** The goods names of the result list, in adapter order. */
    private static List<String> resultNames(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data list directly, so rows that are not laid out are counted too,
        // unlike rowTexts.
        for (SearchGoodsBean.ResultBean b : ((SearchGoodsAdapter) list.getAdapter()).data) {
            out.add(b.goods_name);
        }
        return out;
    }

    private static String joined(Activity a) {
        // Visible texts joined with " | ". They serve as assertion messages and for contains
        // checks over the whole screen.
        return String.join(" | ", AppDriver.texts(a));
    }

    @Test
    public void homeShowsSeededTabsAndGoodsAndAGoodsTapOpensItsDetails() throws Exception {
        // Per StartPathTest, the preloaded cart tab sends a logged-out user to login; logging in
        // first keeps that start out of the intents read below.
        AppDriver.login("13800138000", "abc12345");
        // an earlier start kept its first page, here with an older name: shown first, then replaced by the server's
        FileMaker.getInstance().setCache("first_data",
                AppDriver.post("m=api&c=Index&a=block_index", "").replace("星辰 X1 智能手机", "星辰 X0 旧款"));
        // Each AppDriver keeps its own activity stack, so this test starts from an empty one.
        AppDriver d = new AppDriver();
        MainActivity main = d.start(MainActivity.class);
        // 2000 ms of looper time, with real sleeps inside settle, lets the home requests return
        // before the lists are read.
        d.settle(2000);

        RecyclerView tabs = main.findViewById(R.id.recyclerView);
        // The tab strip shows the two tabs from the server's data, in server order.
        assertEquals(2, tabs.getAdapter().getItemCount());
        assertEquals("[精选推荐, 新品上架]", rowTexts(tabs, R.id.tv_text).toString());
        RecyclerView grid = shownGrid(main);
        // The first tab's grid holds four goods.
        assertEquals(4, grid.getAdapter().getItemCount());
        String shown = joined(main);
        assertTrue(shown, shown.contains("星辰 X1 智能手机"));
        assertTrue(shown, shown.contains("¥2999.00"));
        // The older name from the cached page must be gone: the server's answer replaced what the
        // cache showed first.
        assertFalse(shown, shown.contains("星辰 X0 旧款"));
        // the first page is kept for the next start
        assertTrue(FileMaker.getInstance().getCache("first_data").contains("星辰 X1 智能手机"));

        // Tapping the second tab row moves the page pager to index 1.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        d.settle(300);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // The grid is fetched again, because the earlier reference belongs to page 0's fragment.
        grid = shownGrid(main);
        assertEquals("运动智能手表", ((GoodsAdapter) grid.getAdapter()).data.get(0).goods_name);
        // Prices are shown with ¥ and two decimals. subList(0, 2) needs at least two laid-out
        // rows.
        assertEquals("[¥899.00, ¥299.00]", rowTexts(grid, R.id.tvPrice).subList(0, 2).toString());

        // A goods tap from the home grid starts details with intent_type "3". The result list uses
        // "2" for the same tap.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = nextStarted();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("intent_type"));

        // Settling runs the posted runnable that re-enables ButterKnife clicks after the goods
        // tap; without it, the search-bar click could be dropped.
        d.settle(600);
        main.findViewById(R.id.layoutSearch).performClick();
        // The search bar asks for SearchActivity; nextStarted takes the intent without starting
        // it.
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bannerLinkOpensTheWebPage() {
        AppDriver d = new AppDriver();
        MainActivity main = d.start(MainActivity.class);
        d.settle(2000);
        ViewGroup banner = main.findViewById(R.id.first_banner);
        // The banner's first child is treated as its pager, and each child of that pager as one
        // banner page.
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        Intent web = null;
        // Pages are clicked in turn until one starts FirstWebActivity; the loop ends at the first
        // page that does.
        for (int i = 0; i < pager.getChildCount() && web == null; i++) {
            pager.getChildAt(i).performClick();
            // Each click's started intents are all drained, so a non-web start cannot be mistaken
            // for the next page's result.
            for (Intent next; (next = nextStarted()) != null; ) {
                if (FirstWebActivity.class.getName().equals(next.getComponent().getClassName())) {
                    web = next;
                }
            }
        }
        assertNotNull("no banner opened a web page", web);
        String url = web.getStringExtra("web_url");
        // The URL must point at the local server, taken from the shop.server property, and end in
        // /pages/sale.html.
        assertTrue(url, url.startsWith(System.getProperty("shop.server")) && url.endsWith("/pages/sale.html"));

        // Starting the captured intent for real shows the page, and its WebView must hold the same
        // URL that the extra carried.
        Activity page = d.start(web);
        assertEquals(url, ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.web)).getUrl());
    }

    @Test
    public void webActivityShowsItsTitleAndLoadsItsUrl() {
        String url = System.getProperty("shop.server") + "/pages/sale.html";
        // The web_title extra must appear among the visible texts, and web_url must be the URL
        // loaded into the WebView.
        Intent open = new Intent(AppDriver.app(), WebActivity.class).putExtra("web_title", "活动").putExtra("web_url", url);
        AppDriver d = new AppDriver();
        Activity page = d.start(open);
        assertTrue(String.valueOf(page), page instanceof WebActivity);
        assertTrue(joined(page), AppDriver.texts(page).contains("活动"));
        assertEquals(url, ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.web)).getUrl());
    }

    @Test
    public void categoriesAreStoredAndALeafOpensItsGoods() {
        AppDriver d = new AppDriver();
        MainActivity main = d.start(MainActivity.class);
        // tab_friend moves the main pager to page 1, the categories tab; the 2000 ms settle lets
        // its requests and database write finish.
        main.findViewById(R.id.tab_friend).performClick();
        d.settle(2000);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
        // the flat list is stored, the levels are read back from the store
        assertEquals(10, GreenDaoHelper.getInstance().getCategoryListData().size());

        // Three top categories in stored order. The second list starts with the first top
        // category's single child.
        RecyclerView top = main.findViewById(R.id.classifyRecycle);
        assertEquals("[食品, 家居, 数码]", rowTexts(top, R.id.tvTitle).toString());
        RecyclerView second = main.findViewById(R.id.smartRefreshLayout).findViewById(R.id.recyclerView);
        assertEquals("[茶叶]", rowTexts(second, R.id.tvTitle).toString());

        // Choosing the third top category replaces the second level with its two children.
        top.findViewHolderForAdapterPosition(2).itemView.performClick();
        d.settle(300);
        assertEquals("[耳机, 手机]", rowTexts(second, R.id.tvTitle).toString());

        top.findViewHolderForAdapterPosition(0).itemView.performClick();
        d.settle(300);
        // Leaves are a nested RecyclerView inside each second-level row, not a separate list.
        RecyclerView leaves = second.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        assertEquals("[绿茶, 乌龙茶]", rowTexts(leaves, R.id.tvName).toString());
        // Draining what the other tabs asked for leaves only the leaf tap's intent for follow()
        // below.
        while (nextStarted() != null) {
            // what the other tabs opened while loading (the cart asks a logged-out user to log in)
        }
        leaves.findViewHolderForAdapterPosition(1).itemView.performClick();
        // follow() starts the screen the leaf tap asked for and returns it.
        Activity results = d.follow();
        assertTrue(String.valueOf(results), results instanceof SearchGoodsListActivity);
        d.settle(1500);
        // Searching by the second leaf returns a single goods item once its request has returned.
        assertEquals("[安溪铁观音]", resultNames((RecyclerView) results.findViewById(R.id.recyclerView)).toString());
    }

    @Test
    public void searchKeepsFifteenTermsNewestFirstAndAnEmptySearchAsksForAWord() {
        AppDriver d = new AppDriver();
        SearchActivity search = d.start(SearchActivity.class);
        EditText box = search.findViewById(R.id.etSearch);
        View go = search.findViewById(R.id.rlSearch);

        // Searching with an empty box shows a toast, starts no screen and keeps the history block
        // hidden, because nothing was stored.
        go.performClick();
        d.settle(0);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertEquals(View.GONE, search.findViewById(R.id.llHistory).getVisibility());

        box.setText("耳机");
        go.performClick();
        d.settle(0);
        // A word starts the result list, with the word in intent_data.
        Intent list = nextStarted();
        assertEquals(SearchGoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("耳机", list.getStringExtra("intent_data"));
        // The first word plus fifteen more makes 16 searches. With a cap of 15, the first word
        // falls out. Searching 词3 again then moves it to the front without a duplicate, giving 词3,
        // 词15, 词14 and so on.
        for (int i = 1; i <= 15; i++) {
            box.setText("词" + i);
            go.performClick();
            d.settle(0);
        }
        box.setText("词3");
        go.performClick();
        d.settle(0);
        List<String> stored = new ArrayList<>();
        for (SearchHistoryEntity e : GreenDaoHelper.getInstance().getSearchData()) {
            stored.add(e.getContent());
        }
        assertEquals(15, stored.size());
        assertEquals("词3", stored.get(0));
        assertEquals("词15", stored.get(1));
        assertTrue(!stored.contains("耳机"));
        assertEquals(1, java.util.Collections.frequency(stored, "词3"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.llHistory).getVisibility());

        // tvClean empties the stored history and hides the history block again.
        search.findViewById(R.id.tvClean).performClick();
        assertEquals(0, GreenDaoHelper.getInstance().getSearchData().size());
        assertEquals(View.GONE, search.findViewById(R.id.llHistory).getVisibility());
    }

    @Test
    public void resultsForAWordAndNoneForAnUnknownWord() {
        AppDriver d = new AppDriver();
        // intent_data carries the search word; 1500 ms lets the result request return.
        Activity found = d.start(new Intent(AppDriver.app(), SearchGoodsListActivity.class).putExtra("intent_data", "耳机"));
        d.settle(1500);
        assertEquals("[静音无线蓝牙耳机]", resultNames((RecyclerView) found.findViewById(R.id.recyclerView)).toString());
        assertTrue(joined(found), joined(found).contains("静音无线蓝牙耳机"));

        // A word with no match leaves the adapter empty and shows the empty-state text instead of
        // rows.
        Activity none = d.start(new Intent(AppDriver.app(), SearchGoodsListActivity.class).putExtra("intent_data", "没有这种东西"));
        d.settle(1500);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(joined(none), joined(none).contains("没有找到相关商品信息"));
    }

    @Test
    public void resultListSortsPagesAndOpensGoodsOrShop() throws Exception {
        AppDriver.login("13800138000", "abc12345");
        // Only an intent_type of "1" is passed, with no search word. The three goods come back in
        // the server's order.
        Intent byCategory = new Intent(AppDriver.app(), SearchGoodsListActivity.class).putExtra("intent_type", "1");
        AppDriver d = new AppDriver();
        Activity list = d.start(byCategory);
        d.settle(1500);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals("[星辰 X1 智能手机, 静音无线蓝牙耳机, 运动智能手表]", resultNames(rows).toString());

        // Each sort header reloads the list from the server, so every tap is followed by a settle
        // before the order is read.
        list.findViewById(R.id.tvSaleNum).performClick();
        d.settle(1500);
        assertEquals("[静音无线蓝牙耳机, 星辰 X1 智能手机, 运动智能手表]", resultNames(rows).toString());
        list.findViewById(R.id.tvPrice).performClick();
        d.settle(1500);
        assertEquals("[星辰 X1 智能手机, 运动智能手表, 静音无线蓝牙耳机]", resultNames(rows).toString());
        // A second tap on price gives the exact reverse of the first tap's order.
        list.findViewById(R.id.tvPrice).performClick();
        d.settle(1500);
        assertEquals("[静音无线蓝牙耳机, 运动智能手表, 星辰 X1 智能手机]", resultNames(rows).toString());

        // the next page is empty: the rows stay as they are
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) list.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        // Still three rows after load-more settles: an empty next page adds nothing and clears
        // nothing.
        d.settle(2000);
        assertEquals(3, rows.getAdapter().getItemCount());

        // A result-row tap starts details with intent_type "2". The row's shop-name view starts
        // the shop screen with the same type.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = nextStarted();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("intent_type"));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvShopName).performClick();
        Intent shop = nextStarted();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("intent_type"));
    }

    @Test
    public void aNewerDefaultVersionShowsTheUpdateDialogWhoseButtonOpensTheDownload() {
        JsonObject seeded = null;
        // The last versions row with type 2 is kept as the seeded row, both to copy and to
        // restore.
        for (JsonObject v : ShopServer.table("versions")) {
            if (v.get("type").getAsInt() == 2) {
                seeded = v;
            }
        }
        // The copy keeps the seeded row's id and url, so putRow keyed by id overwrites the seeded
        // row rather than adding one.
        JsonObject offered = seeded.deepCopy();
        offered.addProperty("version", "3.3.0");
        offered.addProperty("is_default", 1);
        offered.addProperty("remarks", "3.3.0：新增直播购物");
        ShopServer.putRow("versions", "id", offered);
        try {
            AppDriver d = new AppDriver();
            MainActivity main = d.start(MainActivity.class);
            d.settle(1000);
            List<String> shown = AppDriver.texts(main);
            // The dialog's title, the offered remarks and the update button's text must all be
            // visible on the home screen.
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("发现新版本", "3.3.0：新增直播购物", "立即更新")));

            // Started intents are emptied so that the next one read comes from the update button.
            while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) {
                // what the home page started while loading
            }
            main.findViewById(R.id.tv_update_btn).performClick();
            // no app market entry for this device's brand: the download URL opens in a viewer
            Intent download = shadowOf(AppDriver.app()).getNextStartedActivity();
            // The view intent's data is the offered row's url.
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(offered.get("url").getAsString(), download.getDataString());
            d.settle(600);
            // After settling, the dialog's title is gone from the visible texts.
            assertFalse(joined(main), AppDriver.texts(main).contains("发现新版本"));
        } finally {
            // Puts the seeded row back under the same id, so other tests see the table as before,
            // even when an assertion fails.
            ShopServer.putRow("versions", "id", seeded);
        }
    }
}
