/*
 * Runs the app's wallet, card, points and card-transaction screens under Robolectric and checks
 * what they show and which screen each tap opens. A static setup calls AppDriver.server() once,
 * and before every test the seed user is signed in. Each test starts a screen with d.start and
 * waits with d.settle so that server answers can land. It then reads views through row (lays out a
 * RecyclerView and takes one row's view), page (takes a ViewPager tab's fragment view) and opened
 * (clicks a view and returns the Intent it started). Most expected values come from the server
 * itself through api, using property, cards and logs with the signed-in user's token, so the
 * assertions follow whatever the server holds when they run.
 */
package com.pro.ywsh.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.R;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.face.MyContractListActivity;
import com.pro.ywsh.face.RealNameActivity;
import com.pro.ywsh.face.WebContractActivity;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.WebActivity;
import com.pro.ywsh.ui.activity.order.OrderDetailsActivity;
import com.pro.ywsh.ui.activity.wallet.CardBindActivity;
import com.pro.ywsh.ui.activity.wallet.GoldIntegralActivity;
import com.pro.ywsh.ui.activity.wallet.IntegralActivity;
import com.pro.ywsh.ui.activity.wallet.MyCardActivity;
import com.pro.ywsh.ui.activity.wallet.MyWalletActivity;
import com.pro.ywsh.ui.activity.wallet.RecordActivity;
import com.pro.ywsh.ui.activity.wallet.SpotActivity;
import com.pro.ywsh.ui.activity.wallet.TransactionDetailsActivity;
import com.pro.ywsh.ui.activity.wallet.TransactionListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Wallet, cards, points and card transactions, each from the screen that starts it,
 * against the server stand-in (seed user 13800138000). Balances are read back from the stand-in,
 * since other tests in the same JVM may spend or bind.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * JUnit 4 makes a new test instance for each test method, so every test gets its own driver.
     */
    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void startServer() {
        // Static and @BeforeClass, so this runs once before the first test of the class rather
        // than before each one.
        AppDriver.server();
    }

    @Before
    public void signIn() {
        AppDriver.clicksEnabled();
        AppDriver.login("13800138000", "abc12345");
    }

    /** The wallet lists the shown balances; each row opens its screen, the title's right side the records. */
    @Test
    public void walletShowsBalancesAndOpensEachRow() {
        MyWalletActivity wallet = d.start(MyWalletActivity.class);
        d.settle(1500);
        RecyclerView rv = wallet.findViewById(R.id.recyclerView);
        assertEquals(5, rv.getAdapter().getItemCount()); // goldAccPointPay has status 0
        assertEquals("积分", text(row(rv, 2), R.id.tv_text));
        // The expected number is read from the server's property list rather than fixed, so it
        // matches even after other tests change the balance.
        assertEquals(property("cardPointPay"), text(row(rv, 2), R.id.tv_num));

        // Row 0 passes both balances on as extras; cardTabsListCardsWithBalances builds the same
        // two extras by hand.
        Intent card = opened(row(rv, 0));
        assertEquals(MyCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(property("cardPay"), card.getStringExtra("intent_data"));
        assertEquals(property("goldPay"), card.getStringExtra("intent_type"));
        Intent spot = opened(row(rv, 1));
        assertEquals(SpotActivity.class.getName(), spot.getComponent().getClassName());
        assertEquals("accPointPay", spot.getStringExtra("code"));
        assertEquals("积点", spot.getStringExtra("title"));
        assertEquals(IntegralActivity.class.getName(), opened(row(rv, 2)).getComponent().getClassName());
        assertEquals(GoldIntegralActivity.class.getName(), opened(row(rv, 4)).getComponent().getClassName());
        assertEquals(RecordActivity.class.getName(), opened(wallet.findViewById(R.id.title_right)).getComponent().getClassName());
    }

    /** Both card tabs list their cards with their balance; the rule page opens. */
    @Test
    public void cardTabsListCardsWithBalances() {
        Activity cards = d.start(new Intent(app(), MyCardActivity.class)
                .putExtra("intent_data", property("cardPay")).putExtra("intent_type", property("goldPay")));
        d.settle(1500);
        // Page 0 is the card tab and page 1 the gold card tab; they are checked against card types
        // "1" and "2" respectively.
        View page1 = page(cards, 0), page2 = page(cards, 1);
        assertEquals("您共有" + property("cardPay") + "元", text(page1, R.id.tv_money));
        assertEquals("您共有" + property("goldPay") + "元", text(page2, R.id.tv_money));
        RecyclerView list = page1.findViewById(R.id.rv_card_list);
        assertEquals(cards("1").size(), list.getAdapter().getItemCount());
        assertEquals("6200000000000001", text(row(list, 0), R.id.tv_card_number));
        RecyclerView gold = page2.findViewById(R.id.rv_card_list);
        assertEquals(cards("2").size(), gold.getAdapter().getItemCount());
        assertTrue(opened(page1.findViewById(R.id.tvRule)).getStringExtra("web_url").contains("doc_code=cardRule"));
    }

    /** The add-card button goes by contract and real-name state. */
    @Test
    public void addCardGoesByContractAndRealName() {
        Activity cards = d.start(MyCardActivity.class);
        // Each pair is {contract status, real-name status}, matched by index to the screen in the
        // next array. For example, {3, 0} must lead to binding even with real-name status 0, while
        // {0, 1} leads to real-name and {1, 3} to the contract list.
        int[][] states = {{3, 0}, {0, 1}, {0, 3}, {1, 3}};
        Class<?>[] screens = {CardBindActivity.class, RealNameActivity.class, WebContractActivity.class, MyContractListActivity.class};
        for (int i = 0; i < states.length; i++) {
            UserPrefs.setContractStatus(app(), states[i][0]);
            UserPrefs.setRealStatus(app(), states[i][1]);
            // The screen was started once before the loop, so this passes only if the click reads
            // the prefs when it is tapped, not when the screen is created.
            d.settle(600);
            assertEquals(screens[i].getName(), opened(cards.findViewById(R.id.parent_right)).getComponent().getClassName());
        }
    }

    /** The my tab stores the seed user's real-name and contract state, so the add-card button goes to binding. */
    @Test
    public void addCardSendsTheSignedUserToBindingAfterTheMyTabLoads() {
        // No prefs are set here, so binding is reached only if opening the my tab stores the seed
        // user's states.
        Activity main = d.start(MainActivity.class);
        main.findViewById(R.id.tab_me).performClick();
        d.settle(1500);
        Activity cards = d.start(MyCardActivity.class);
        assertEquals(CardBindActivity.class.getName(), opened(cards.findViewById(R.id.parent_right)).getComponent().getClassName());
    }

    /** An empty number is refused on the screen; a free card binds and the card list refreshes. */
    @Test
    public void bindCardRefreshesTheList() {
        // Contract status 3 sends the add-card button straight to binding, as the {3, 0} case of
        // addCardGoesByContractAndRealName shows.
        UserPrefs.setContractStatus(app(), 3);
        Activity cards = d.start(MyCardActivity.class);
        d.settle(1500);
        RecyclerView gold = page(cards, 1).findViewById(R.id.rv_card_list);
        // The gold tab's count is taken before binding so that the refresh can be checked as
        // exactly one more row.
        int before = gold.getAdapter().getItemCount();
        cards.findViewById(R.id.parent_right).performClick();
        // The message given to assertTrue names whatever screen came instead of the binding
        // screen.
        Activity bind = d.follow();
        assertTrue(String.valueOf(bind), bind instanceof CardBindActivity);

        ((TextView) bind.findViewById(R.id.et_card_pwd)).setText("888888");
        bind.findViewById(R.id.tv_bind).performClick();
        d.settle(500);
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());

        d.settle(600);
        ((TextView) bind.findViewById(R.id.et_card_num)).setText("8800000000000009");
        bind.findViewById(R.id.tv_bind).performClick();
        d.settle(2000);
        assertTrue(bind.isFinishing());
        // The binding is checked on the server as well: the cards row for this number must now
        // carry user_id 1.
        assertEquals("1", AppDriver.row("cards", "numbers", "8800000000000009").get("user_id").getAsString());
        // Once binding finishes, the card screen must be the next activity again.
        assertEquals(cards, d.follow());
        // The new card appears in the gold tab (page 1). If that tab had 2 rows before, it must
        // now have 3.
        assertEquals(before + 1, gold.getAdapter().getItemCount());
    }

    /** Points with earned and spent tabs, for the card and the gold card. */
    @Test
    public void pointsShowEarnedAndSpent() {
        // intent_data is the points total, so "120" must show as "120积分".
        Activity points = d.start(new Intent(app(), IntegralActivity.class).putExtra("intent_data", "120"));
        d.settle(1500);
        assertEquals("120积分", text(points.getWindow().getDecorView(), R.id.tv_spot));
        RecyclerView earned = page(points, 0).findViewById(R.id.recyclerView);
        assertEquals("+120", text(row(earned, 0), R.id.tv_integral)); // the type-3 card
        RecyclerView spent = page(points, 1).findViewById(R.id.recyclerView);
        assertEquals("积分抵扣", text(row(spent, 0), R.id.tvNum));

        Activity gold = d.start(GoldIntegralActivity.class);
        d.settle(1500);
        RecyclerView goldEarned = page(gold, 0).findViewById(R.id.recyclerView);
        // The gold earned tab has one row per card of type "2" on the server.
        assertEquals(cards("2").size(), goldEarned.getAdapter().getItemCount());
        RecyclerView goldSpent = page(gold, 1).findViewById(R.id.recyclerView);
        assertEquals("金卡积分抵扣", text(row(goldSpent, 0), R.id.tvNum));
    }

    /** A spot balance lists its records, a row opens its order; the records screen lists all. */
    @Test
    public void spotOpensOrderAndRecordsListAll() {
        // These are the extras the wallet's spot row sends, as walletShowsBalancesAndOpensEachRow
        // checks.
        Activity spot = d.start(new Intent(app(), SpotActivity.class)
                .putExtra("intent_data", "50").putExtra("code", "accPointPay").putExtra("title", "积点"));
        d.settle(1500);
        // The title extra "积点" shows with "记录" appended.
        assertEquals("积点记录", text(spot.getWindow().getDecorView(), R.id.tv_text));
        RecyclerView rv = spot.findViewById(R.id.recyclerView);
        assertEquals("消费返积分", text(row(rv, 0), R.id.tv_content));
        Intent order = opened(row(rv, 0));
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        // The first record's order number reaches the order screen as intent_type.
        assertEquals("202612080002", order.getStringExtra("intent_type"));

        Activity records = d.start(RecordActivity.class);
        d.settle(1500);
        RecyclerView all = records.findViewById(R.id.recyclerView);
        // Only the first 10 records are listed: with 25 logs on the server the list holds 10, and
        // with 4 it holds 4.
        assertEquals(Math.min(10, logs().size()), all.getAdapter().getItemCount());
    }

    /** A card's transactions from the card service, a row opens its details; an unknown card shows empty. */
    @Test
    public void cardTransactionsAndDetails() {
        // the app opens the list over the cards screen
        d.start(MyCardActivity.class);
        // The cardNo extra chooses which card's transactions the service returns.
        TransactionListActivity list = d.start(new Intent(app(), TransactionListActivity.class).putExtra("cardNo", "6200000000000001"));
        d.settle(1500);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("优选自营旗舰店", text(row(rv, 0), R.id.tv_title));
        row(rv, 0).performClick();
        Activity details = d.follow();
        assertTrue(String.valueOf(details), details instanceof TransactionDetailsActivity);
        // The amount is shown with the ￥ sign and two decimals.
        assertEquals("￥-336.00", text(details.getWindow().getDecorView(), R.id.tv_money));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rv_card_list)).getAdapter().getItemCount());

        // An unknown card number gives no transactions, and the screen must then show its empty
        // layout.
        Activity none = d.start(new Intent(app(), TransactionListActivity.class).putExtra("cardNo", "1234"));
        d.settle(1500);
        assertEquals(View.VISIBLE, none.findViewById(R.id.layoutEmpty).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    private static Application app() {
        return AppDriver.app();
    }

    /**
     * Clicks v and returns the Intent that the click started, failing with "nothing opened" if the
     * click started no activity.
     */
    private Intent opened(View v) {
        // Clearing first drops intents from earlier starts, so only what this click starts is
        // returned.
        shadowOf(app()).clearNextStartedActivities();
        v.performClick();
        d.settle(600);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return next;
    }

    private static View page(Activity a, int i) {
        // Some screens name their pager vp_pager and others vp_home_pager; this takes the first
        // one the activity has.
        ViewPager vp = a.findViewById(a.findViewById(R.id.vp_pager) != null ? R.id.vp_pager : R.id.vp_home_pager);
        // getItem must return the fragment that is already attached, because a new instance would
        // have no view and the assert below would fail.
        Fragment f = ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
        assertNotNull("page " + i, f.getView());
        return f.getView();
    }

    private static View row(RecyclerView rv, int position) {
        // An exact 1080×4000 measure and layout make the RecyclerView bind its rows; a row placed
        // below 4000 pixels gets no holder and fails the assert.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    private static String text(View v, int id) {
        // The view with this id must be a TextView, or the cast fails.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String property(String code) {
        // Scans the server's property list for the entry whose code matches and returns its value
        // as text.
        for (JsonElement e : api("m=api&c=Property&a=lists").getAsJsonArray("result")) {
            if (code.equals(e.getAsJsonObject().get("code").getAsString())) {
                return e.getAsJsonObject().get("value").getAsString();
            }
        }
        // An unknown code gives null, so a comparison such as "您共有" + null + "元" then fails
        // instead of throwing.
        return null;
    }

    private static JsonArray cards(String type) {
        // The card list of one card type, read from result.card.
        return api("m=api&c=UserCards&a=cardList&card_type=" + type).getAsJsonObject("result").getAsJsonArray("card");
    }

    private static JsonArray logs() {
        // All property records, of every code and action.
        return api("m=api&c=Property&a=propertyLog&code=all&action=all").getAsJsonArray("result");
    }

    private static JsonObject api(String query) {
        try {
            // Posts the query with the signed-in user's token as the body and parses the answer as
            // a JSON object.
            return new Gson().fromJson(AppDriver.post(query, "token=" + UserManager.getUserToken(app())), JsonObject.class);
        } catch (java.io.IOException e) {
            // An IOException is wrapped as unchecked, so callers can use api inside assertions
            // without declaring throws.
            throw new IllegalStateException(e);
        }
    }
}
