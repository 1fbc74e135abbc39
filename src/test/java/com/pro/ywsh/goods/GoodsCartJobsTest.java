/*
 * Exercises goods details, the spec dialog, the shop screens and the cart against ShopServer. Each
 * test runs under a freshly registered user, so the cart, collect_goods and collect_stores rows it
 * reads through rows belong to it alone. Screens open over MainActivity and are checked three
 * ways: the texts shown, the toast or started intent after a tap, and the server rows after
 * settling. The cart tests seed lines with addToCartOnServer, then assert the 合计 total after each
 * change, with the running sum worked out in place.
 */
package com.pro.ywsh.goods;

import static com.pro.ywsh.host.AppDriver.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.LoginHelper;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.model.bean.GoodsDetailsBean;
import com.pro.ywsh.model.bean.LoginBean;
import com.pro.ywsh.model.bean.ShopCardListBean;
import com.pro.ywsh.presenter.GoodsPresenter;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.goods.ConfirmOrderActivity;
import com.pro.ywsh.ui.activity.goods.GoodsDetailsActivity;
import com.pro.ywsh.ui.activity.goods.ShopActivity;
import com.pro.ywsh.ui.activity.goods.ShopCardActivity;
import com.pro.ywsh.ui.activity.goods.ShopInfoActivity;
import com.pro.ywsh.ui.activity.mine.MyCollectionActivity;
import com.pro.ywsh.ui.adapter.GoodsAdapter;
import com.pro.ywsh.ui.fragment.GoodsDetailsFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Goods details, the spec dialog and add to cart, the shop screens, the cart tab and screen. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCartJobsTest {

    /**
     * Set by freshUser before every test; rows and addToCartOnServer both read it, so neither can
     * run before setup.
     */
    private LoginBean user;

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    /** Each test has a user of its own (registered by SMS code), so its cart and favourites are its own. */
    @Before
    public void freshUser() throws Exception {
        AppDriver.clicksEnabled();
        user = AppDriver.freshUser();
    }

    // ------------------------------------------------------------------ helpers

    private List<JsonObject> rows(String table) {
        // Only the rows of the table that belong to this test's user.
        return AppDriver.rows(table, user);
    }

    private void addToCartOnServer(String goodsId, String itemId, int num) throws Exception {
        // Posts Cart addCart directly with the user's token, without the screens. Goods 6, which
        // shows no specs, is added with an empty item id.
        AppDriver.post("m=Api&c=Cart&a=addCart", "goods_id=" + goodsId + "&item_id=" + itemId + "&goods_num=" + num
                + "&token=" + user.result.token);
    }

    private static String shown(Activity a) {
        // All texts of the screen joined with " | ", used both as the searched string and as the
        // failure message.
        return String.join(" | ", AppDriver.texts(a));
    }

    /** The goods details screen of goodsId, opened over the main screen as the app opens it. */
    private GoodsDetailsActivity details(AppDriver d, String goodsId) {
        // MainActivity is started first so the details screen sits over the main screen.
        d.start(MainActivity.class);
        // The goods id travels in the intent_type extra.
        GoodsDetailsActivity a = d.start(new Intent(AppDriver.app(), GoodsDetailsActivity.class).putExtra("intent_type", goodsId));
        d.settle(1500);
        return a;
    }

    /** The spec dialog shown over the activity (BaseDialog adds its frame to the content view). */
    private static View specDialog(Activity a) {
        View root = a.findViewById(R.id.dialog_root);
        // Fails with this message when no view with id dialog_root is in the activity.
        assertNotNull("no spec dialog shown", root);
        return root;
    }

    /** Taps item of spec group in the shown spec dialog. */
    private static void chooseSpec(AppDriver d, Activity a, int group, int item) {
        RecyclerView groups = specDialog(a).findViewById(R.id.recyclerView);
        // group is the spec group's adapter position and item the index of a chip in its tfFlex.
        // The holder must already be laid out, or findViewHolderForAdapterPosition returns null
        // and this throws.
        ViewGroup flex = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.tfFlex);
        flex.getChildAt(item).performClick();
        d.settle(100);
    }

    private static View cartRow(RecyclerView stores, int store, int line) {
        // store is the position in the outer store list; line is the position inside that store's
        // own RecyclerView.
        RecyclerView lines = stores.findViewHolderForAdapterPosition(store).itemView.findViewById(R.id.recyclerView);
        return lines.findViewHolderForAdapterPosition(line).itemView;
    }

    // ------------------------------------------------------------------ goods details

    @Test
    public void goodsDetailsShowNameAndPriceAndFavouriteTogglesOnTheServer() {
        AppDriver d = new AppDriver();
        GoodsDetailsActivity a = details(d, "1");
        // Goods 1 shows its name, the 2999.00 price and the 请选择规格 prompt before any spec is
        // picked.
        String text = shown(a);
        assertTrue(text, text.contains("星辰 X1 智能手机"));
        assertTrue(text, text.contains("¥2999.00"));
        assertTrue(text, text.contains("请选择规格"));

        // The first tap adds goods 1 to collect_goods on the server.
        a.findViewById(R.id.rlCollection).performClick();
        d.settle(600);
        assertEquals(1, rows("collect_goods").size());
        assertEquals("1", rows("collect_goods").get(0).get("goods_id").getAsString());

        // Called again before a second tap, as the tests do before each repeat tap.
        AppDriver.clicksEnabled();
        a.findViewById(R.id.rlCollection).performClick();
        d.settle(600);
        // The second tap removes the row, so the favourite toggles rather than being added twice.
        assertEquals(0, rows("collect_goods").size());
    }

    /** The more menu's 我的收藏 row reads the login at the tap: a login made after the menu first showed opens the favourites. */
    @Test
    public void moreMenuFavouritesFollowALoginMadeAfterTheMenuShowed() {
        // Starting logged out means the menu first shows with no user.
        new LoginHelper(AppDriver.app()).logout();
        AppDriver d = new AppDriver();
        GoodsDetailsActivity a = details(d, "1");
        a.findViewById(R.id.title_img_more).performClick();
        // The user is registered only after the menu is open.
        AppDriver.freshUser();
        a.findViewById(R.id.layoutCollect).performClick();
        assertTrue(d.follow() instanceof MyCollectionActivity);
    }

    /** 购物车 brings the one main screen forward on its cart tab, closing the details over it. */
    @Test
    public void cartButtonBringsTheMainScreenForwardOnTheCartTab() {
        AppDriver d = new AppDriver();
        GoodsDetailsActivity a = details(d, "1");
        // The static instance is read before the tap so the test can check that the same object
        // comes back.
        MainActivity main = MainActivity.instance;
        a.findViewById(R.id.tvCard).performClick();
        assertSame(main, d.follow());
        // The details screen is destroyed, and the pager lands on page 2, the cart tab.
        assertTrue(a.isDestroyed());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
    }

    // ------------------------------------------------------------------ spec dialog and add to cart

    @Test
    public void chosenSpecsAddTwoLinesToTheServerCart() {
        AppDriver d = new AppDriver();
        GoodsDetailsActivity a = details(d, "1");
        a.findViewById(R.id.tvJoinCard).performClick();
        d.settle(300);
        // Picking item 1 in group 0 and item 1 in group 1 sets the dialog price to 3299.00.
        chooseSpec(d, a, 0, 1); // 冰川白
        chooseSpec(d, a, 1, 1); // 256G
        TextView price = specDialog(a).findViewById(R.id.tvPrice);
        assertEquals("3299.00", price.getText().toString());
        specDialog(a).findViewById(R.id.tvTrue).performClick();
        d.settle(800);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());

        // Goods 2 is opened over the first details screen; it needs only one pick.
        GoodsDetailsActivity b = d.start(new Intent(AppDriver.app(), GoodsDetailsActivity.class).putExtra("intent_type", "2"));
        d.settle(1500);
        AppDriver.clicksEnabled();
        b.findViewById(R.id.tvJoinCard).performClick();
        d.settle(300);
        chooseSpec(d, b, 0, 0); // 黑色
        specDialog(b).findViewById(R.id.tvTrue).performClick();
        d.settle(800);

        List<JsonObject> cart = rows("cart");
        // Two lines in add order: item 4 from goods 1, then item 5 from goods 2.
        assertEquals(2, cart.size());
        assertEquals("4", cart.get(0).get("item_id").getAsString());
        assertEquals("5", cart.get(1).get("item_id").getAsString());
    }

    @Test
    public void addToCartWithoutAChosenSpecAsksForOneAndGoodsWithoutSpecsAreAdded() {
        AppDriver d = new AppDriver();
        GoodsDetailsActivity a = details(d, "1");
        a.findViewById(R.id.tvJoinCard).performClick();
        d.settle(300);
        // Goods 1 has two spec groups. Choosing in only one is refused with 请选择商品规格, and nothing
        // reaches the cart.
        chooseSpec(d, a, 0, 0); // one group of two
        specDialog(a).findViewById(R.id.tvTrue).performClick();
        d.settle(500);
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("cart").size());

        GoodsDetailsActivity b = d.start(new Intent(AppDriver.app(), GoodsDetailsActivity.class).putExtra("intent_type", "6"));
        d.settle(1500);
        // Goods 6 shows 暂无规格. Its dialog is confirmed with no pick, and the line is still added.
        assertTrue(shown(b), shown(b).contains("暂无规格"));
        AppDriver.clicksEnabled();
        b.findViewById(R.id.tvJoinCard).performClick();
        d.settle(300);
        specDialog(b).findViewById(R.id.tvTrue).performClick();
        d.settle(800);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("cart").size());
        assertEquals("6", rows("cart").get(0).get("goods_id").getAsString());
    }

    @Test
    public void buyNowOpensOrderConfirmationWithTheChosenItem() {
        AppDriver d = new AppDriver();
        GoodsDetailsActivity a = details(d, "2");
        // tvBuy opens the same spec dialog, but confirming it starts order confirmation instead of
        // adding to the cart.
        a.findViewById(R.id.tvBuy).performClick();
        d.settle(300);
        chooseSpec(d, a, 0, 1); // 白色
        specDialog(a).findViewById(R.id.tvTrue).performClick();
        // There is no settle here, so the intent is checked directly after the tap.
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // intent_type 0 for buying from details; the cart's buy below gives 1.
        assertEquals(0, next.getIntExtra("intent_type", -1));
        @SuppressWarnings("unchecked")
        List<ShopCardListBean.ResultBean.StoreListBean> stores =
                (List<ShopCardListBean.ResultBean.StoreListBean>) next.getSerializableExtra("intent_data");
        // The chosen item 6 travels as the first cart line of the first store in the serialized
        // intent_data list, with the price 419.00.
        assertEquals("6", stores.get(0).cartList.get(0).item_id);
        assertEquals("419.00", next.getStringExtra("price"));
    }

    // ------------------------------------------------------------------ shop

    /** The goods names of the shop's tab (0 all, 1 new, 2 hot). */
    private static List<String> tabGoods(ShopActivity shop, int tab) {
        // Each tab is a fragment of the ViewPager's BaseFragmentAdapter. getItem(tab) must already
        // have a view, so the tab has to have been shown.
        ViewGroup pager = shop.findViewById(R.id.viewPager);
        RecyclerView grid = ((com.pro.ywsh.base.BaseFragmentAdapter<?>) ((android.support.v4.view.ViewPager) pager).getAdapter())
                .getItem(tab).getView().findViewById(R.id.recyclerGoods);
        List<String> names = new ArrayList<>();
        // The names come from the adapter's data list, not from the views, so goods not on screen
        // count too.
        for (Object g : ((GoodsAdapter) grid.getAdapter()).data) {
            names.add(((com.pro.ywsh.model.bean.GoodsBean) g).goods_name);
        }
        return names;
    }

    @Test
    public void shopShowsStoreAndItsGoodsByTabFavouriteInfoAndCall() {
        AppDriver d = new AppDriver();
        GoodsDetailsActivity a = details(d, "1");
        a.findViewById(R.id.tv_shop).performClick();
        // tv_shop on the details screen opens ShopActivity for goods 1's store.
        ShopActivity shop = (ShopActivity) d.follow();
        d.settle(1500);
        assertTrue(shown(shop), shown(shop).contains("数码生活馆"));
        // Tab 0 lists all three goods of the store in this order.
        assertEquals("[星辰 X1 智能手机, 静音无线蓝牙耳机, 运动智能手表]", tabGoods(shop, 0).toString());
        // load more asks for the next page (empty here), not the first one again
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) shop.findViewById(R.id.smartRefresh)).autoLoadMore();
        d.settle(1500);
        // The count stays 3 and No More Data shows, since the next page is empty.
        assertEquals(3, tabGoods(shop, 0).size());
        assertTrue(shown(shop), shown(shop).contains("No More Data"));

        shop.findViewById(R.id.layoutGoods).performClick();
        d.settle(1500);
        // layoutGoods shows tab 1, which lists only 运动智能手表.
        assertEquals("[运动智能手表]", tabGoods(shop, 1).toString());

        AppDriver.clicksEnabled();
        shop.findViewById(R.id.ll_collection).performClick();
        d.settle(600);
        assertEquals(1, rows("collect_stores").size());
        // Store 2, the shop opened from goods 1, is saved as the favourite.
        assertEquals("2", rows("collect_stores").get(0).get("store_id").getAsString());

        AppDriver.clicksEnabled();
        shop.findViewById(R.id.rlShopInfo).performClick();
        Activity info = d.follow();
        assertTrue(String.valueOf(info), info instanceof ShopInfoActivity);
        assertTrue(shown(info), shown(info).contains("0571-88886666"));
        // CALL_PHONE is granted before the tap on tv_service, which then starts an ACTION_CALL.
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        AppDriver.clicksEnabled();
        info.findViewById(R.id.tv_service).performClick();
        Intent call = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: data uses the number exactly as it is shown on the info screen.
        assertEquals("tel:0571-88886666", call.getDataString());
    }

    // ------------------------------------------------------------------ cart

    @Test
    public void cartTabShowsLinesSelectsChangesAndDeletes() throws Exception {
        // Lines are added in this order, and the indexes of rows("cart") and of the store list
        // below follow it. The opening total is 399 + 2 × 168 + 159 = 894.
        addToCartOnServer("2", "5", 1); // 399.00
        addToCartOnServer("6", "", 2);  // 2 x 168.00
        addToCartOnServer("4", "7", 1); // 159.00, another store
        AppDriver d = new AppDriver();
        MainActivity main = d.start(MainActivity.class);
        // tab_msg opens the cart tab of the main screen.
        main.findViewById(R.id.tab_msg).performClick();
        d.settle(1500);
        TextView total = main.findViewById(R.id.tvTotalPrice);
        assertEquals("合计: ¥894.00", total.getText().toString());
        RecyclerView stores = main.findViewById(R.id.recyclerCard);
        assertEquals(3, stores.getAdapter().getItemCount());

        // a line off
        cartRow(stores, 0, 0).findViewById(R.id.rlSelect).performClick();
        d.settle(800);
        // Deselecting the 399.00 line writes selected 0 on the server and drops the total to 894 −
        // 399 = 495.
        assertEquals(0, rows("cart").get(0).get("selected").getAsInt());
        assertEquals("合计: ¥495.00", total.getText().toString());

        // quantity in place
        cartRow(stores, 1, 0).findViewById(R.id.btnIncrease).performClick();
        d.settle(800);
        // Goods 6 goes from 2 to 3 pieces, so the total becomes 495 + 168 = 663.
        assertEquals(3, rows("cart").get(1).get("goods_num").getAsInt());
        assertEquals("合计: ¥663.00", total.getText().toString());

        // quantity in its dialog
        cartRow(stores, 2, 0).findViewById(R.id.viewEdit).performClick();
        d.settle(300);
        View dialog = main.findViewById(R.id.dialog_root);
        // The dialog's own increase raises item 7 from 1 to 2 once tv_confirm is tapped, making
        // the total 663 + 159 = 822.
        dialog.findViewById(R.id.view_amount).findViewById(R.id.btnIncrease).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        d.settle(800);
        assertEquals(2, rows("cart").get(2).get("goods_num").getAsInt());
        assertEquals("合计: ¥822.00", total.getText().toString());

        // a store off, then all on
        stores.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlSelect).performClick();
        d.settle(800);
        assertEquals(0, rows("cart").get(1).get("selected").getAsInt());
        assertEquals("合计: ¥318.00", total.getText().toString());
        AppDriver.clicksEnabled();
        // llSelect then sets every line selected on the server, the 399.00 line included.
        main.findViewById(R.id.llSelect).performClick();
        d.settle(800);
        for (JsonObject line : rows("cart")) {
            assertEquals(1, line.get("selected").getAsInt());
        }

        // delete
        cartRow(stores, 0, 0).findViewById(R.id.btnDelete).performClick();
        d.settle(800);
        assertEquals(2, rows("cart").size());
        assertEquals(2, stores.getAdapter().getItemCount());
        assertEquals("合计: ¥822.00", total.getText().toString());

        // buy the selected lines
        AppDriver.clicksEnabled();
        main.findViewById(R.id.tvBuy).performClick();
        Intent next = nextStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // intent_type 1 marks the cart purchase; intent_num 5 is the sum of the selected
        // quantities, 3 + 2.
        assertEquals(1, next.getIntExtra("intent_type", -1));
        assertEquals(5, next.getIntExtra("intent_num", 0));
    }

    @Test
    public void cartScreenShowsServerTotalsAndBuysSelectedLines() throws Exception {
        // Both lines sit in store row 0, for a total of 98 + 2 × 69 = 236.
        addToCartOnServer("7", "13", 1); // 98.00
        addToCartOnServer("8", "16", 2); // 2 x 69.00
        AppDriver d = new AppDriver();
        d.start(MainActivity.class);
        ShopCardActivity cart = d.start(ShopCardActivity.class);
        d.settle(1500);
        TextView total = cart.findViewById(R.id.tvTotalPrice);
        assertEquals("合计: ¥236.00", total.getText().toString());
        assertTrue(shown(cart), shown(cart).contains("优选自营旗舰店"));

        // With all lines selected, llSelect clears every one and the total falls to 0.00.
        cart.findViewById(R.id.llSelect).performClick();
        d.settle(800);
        assertEquals("合计: ¥0.00", total.getText().toString());
        AppDriver.clicksEnabled();
        cart.findViewById(R.id.tvBuy).performClick();
        // With nothing selected, the buy tap starts no screen.
        assertNull(nextStarted()); // nothing selected, nothing to buy

        RecyclerView stores = cart.findViewById(R.id.recyclerCard);
        cartRow(stores, 0, 1).findViewById(R.id.rlSelect).performClick();
        d.settle(800);
        assertEquals("合计: ¥138.00", total.getText().toString());
        AppDriver.clicksEnabled();
        cart.findViewById(R.id.tvBuy).performClick();
        Intent next = nextStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ShopCardListBean.ResultBean.StoreListBean> chosen =
                (List<ShopCardListBean.ResultBean.StoreListBean>) next.getSerializableExtra("intent_data");
        // Only the selected line is passed on, though the store holds two.
        assertEquals(1, chosen.get(0).cartList.size());
        assertEquals("16", chosen.get(0).cartList.get(0).item_id);
    }

    // ------------------------------------------------------------------ rules

    /** The spec key is the chosen item ids sorted, whatever the order of the groups: 内存 listed first still finds 1_5. */
    @Test
    public void specKeyIsTheSortedItemIdsWhateverTheGroupOrder() throws Exception {
        AppDriver d = new AppDriver();
        GoodsDetailsActivity a = details(d, "1");
        // The fragment behind page 0 serves as the view of a second GoodsPresenter, so the dialog
        // it shows lands on this same activity.
        GoodsDetailsFragment view = (GoodsDetailsFragment) ((com.pro.ywsh.base.BaseFragmentAdapter<?>)
                ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        // The goods JSON is fetched directly, and its spec groups are reversed so 内存 comes first.
        GoodsDetailsBean bean = new Gson().fromJson(AppDriver.post("m=Api&c=Goods&a=goodsInfo", "id=1"), GoodsDetailsBean.class);
        java.util.Collections.reverse(bean.result.goods_spec_list);
        GoodsPresenter presenter = new GoodsPresenter(view);
        // getGoodsData is called and settled before showPop is given the data.
        presenter.getGoodsData("1", 0);
        d.settle(600);
        // showPop gets the reversed bean, so group 0 is now memory and group 1 colour.
        presenter.showPop(1, bean.result, false);
        d.settle(300);
        chooseSpec(d, a, 0, 1); // 256G (item 5)
        chooseSpec(d, a, 1, 0); // 曜石黑 (item 1)
        // Item ids 5 and 1, sorted, give key 1_5, whose price is 3299.00 and stock 20.
        assertEquals("3299.00", ((TextView) specDialog(a).findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("库存20", ((TextView) specDialog(a).findViewById(R.id.tvStock)).getText().toString());
        specDialog(a).findViewById(R.id.tvTrue).performClick();
        d.settle(800);
        assertEquals(1, rows("cart").size());
        // The added line is item 2, the row keyed 1_5.
        assertEquals("2", rows("cart").get(0).get("item_id").getAsString()); // the row keyed 1_5
    }

    /** A quantity the server refuses (over the stock) is answered with its message; line and totals stay. */
    @Test
    public void refusedQuantityChangeKeepsLineAndTotals() throws Exception {
        addToCartOnServer("8", "16", 2); // 2 x 69.00, stock 25
        AppDriver d = new AppDriver();
        MainActivity main = d.start(MainActivity.class);
        main.findViewById(R.id.tab_msg).performClick();
        d.settle(1500);
        TextView total = main.findViewById(R.id.tvTotalPrice);
        // A total of 2 × 69 = 138 is the baseline that must survive the refusal.
        assertEquals("合计: ¥138.00", total.getText().toString());

        RecyclerView stores = main.findViewById(R.id.recyclerCard);
        cartRow(stores, 0, 0).findViewById(R.id.viewEdit).performClick();
        d.settle(300);
        View dialog = main.findViewById(R.id.dialog_root);
        ((TextView) dialog.findViewById(R.id.view_amount).findViewById(R.id.etAmount)).setText("30");
        dialog.findViewById(R.id.tv_confirm).performClick();
        d.settle(800);
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
        // The server quantity, the total and the row's amount field all still show 2.
        assertEquals(2, rows("cart").get(0).get("goods_num").getAsInt());
        assertEquals("合计: ¥138.00", total.getText().toString());
        TextView shownNum = cartRow(stores, 0, 0).findViewById(R.id.etAmount);
        assertEquals("2", shownNum.getText().toString());
    }
}
