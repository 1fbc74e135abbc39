/*
 * Drives HttpSend calls from a Robolectric-run app against ShopServer and checks what reaches the
 * app's subscriber. Each request gets a Told subscriber that records the bean, error messages and
 * completions, and await settles the app until every Told has completed. The tests cover four
 * things: the login token reaching the server on GET, form and multipart calls; an expired token
 * clearing the login and opening the login screen; how HTTP and connection failures become error
 * text; and how order details decode an empty return. The server starts once per class, so logins,
 * logouts and orders persist between tests.
 */
package com.pro.ywsh.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.bean.AssessListBean;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.FootprintBean;
import com.pro.ywsh.model.bean.MeBean;
import com.pro.ywsh.model.bean.OrderDetailsBean;
import com.pro.ywsh.model.bean.OrderGoodsBean;
import com.pro.ywsh.model.bean.ThirdOtherBean;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.ShopServer;

/** The rules of the network layer that every job rests on, through HttpSend as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /** What the app's subscriber is told. */
    static final class Told<T extends BaseBean> extends RxMySubscriber<T> {
        /**
         * Set by _onNext and left null when only an error arrives, as the 500 case checks.
         */
        T bean;
        /**
         * Every _onError message is appended in order, so tests compare the whole list.
         */
        final List<String> errors = new ArrayList<>();
        /**
         * Counts _onCompleted calls; await treats any count above zero as done, and the 500 case
         * expects exactly 1 after the error.
         */
        int completed;

        @Override
        public void _onNext(T t) {
            bean = t;
        }

        @Override
        public void _onError(String msg) {
            errors.add(msg);
        }

        @Override
        public void _onCompleted() {
            completed++;
        }
    }

    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, so every test here shares one server and its data.
        AppDriver.server();
    }

    @Before
    public void clicksEnabled() {
        AppDriver.clicksEnabled();
    }

    /**
     * Polls up to 50 rounds of d.settle(100) and returns as soon as every given subscriber has
     * completed; with no subscribers it returns at once because done stays true.
     */
    private void await(Told<?>... all) {
        for (int i = 0; i < 50; i++) {
            boolean done = true;
            for (Told<?> t : all) {
                // One subscriber that has not completed keeps the round going.
                done &= t.completed > 0;
            }
            if (done) {
                return;
            }
            d.settle(100);
        }
        // Reached only after all 50 rounds pass without every subscriber completing.
        throw new AssertionError("no answer");
    }

    @Test
    public void loggedInRequestsOfEveryKindCarryTheToken() {
        // Logs the seed user in before any request so each call below can carry its token.
        AppDriver.login("13800138000", "abc12345");
        d.start(MainActivity.class);
        Told<MeBean> query = new Told<>();
        HttpSend.getIns().userInfo(0, query); // GET: token in the query
        Told<FootprintBean> form = new Told<>();
        HttpSend.getIns().visitLog(1, form); // POST form
        Told<ThirdOtherBean> bare = new Told<>();
        HttpSend.getIns().thirdList(bare); // POST without a field
        Told<BaseBean> parts = new Told<>();
        HttpSend.getIns().addComment("0", "6", "好", "0", "0", "5", "5", "5", Collections.<String>emptyList(), parts); // multipart
        await(query, form, bare, parts);

        // each reached its handler as the seed user (a call without the token is turned away with -101)
        assertEquals("13800138000", query.bean.result.mobile);
        assertTrue(form.bean.getMsg(), form.bean.isStatus());
        assertTrue(bare.bean.getMsg(), bare.bean.isStatus());
        // Order "0" does not exist, so this message shows the multipart call got past the token
        // check to the order lookup.
        assertEquals("订单不存在", parts.bean.getMsg());
    }

    @Test
    public void expiredTokenSendsTheUserToLoginAndClearsTheLogin() throws Exception {
        String token = AppDriver.login("13800138000", "abc12345").result.token;
        // The server drops the token while the app still holds it, so the next authenticated call
        // is answered with -101.
        AppDriver.post("m=Api&c=Publics&a=logout", "token=" + token); // the server forgets the token
        // the main screen's Me tab asks for the user's info on resume; the server answers -101
        d.start(MainActivity.class);
        d.settle(1500);

        Intent next = AppDriver.nextStarted();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Both the stored token and the user id end up as empty strings.
        assertEquals("", UserPrefs.getToken(AppDriver.app()));
        assertEquals("", UserPrefs.getCurUserId(AppDriver.app()));
        assertFalse(UserManager.getIsLogin(AppDriver.app()));
    }

    /**
     * Asks for the comments on goods 6, page 1, and waits for the answer.
     */
    private Told<AssessListBean> comments() {
        Told<AssessListBean> t = new Told<>();
        HttpSend.getIns().getGoodsComment(0, "6", 1, t);
        await(t);
        return t;
    }

    @Test
    public void httpErrorsReachOnErrorThenOnCompleted() throws Exception {
        d.start(MainActivity.class);
        // Only the next call to this path fails, with status 500.
        ShopServer.failNext("Goods/getGoodsComment", 500);
        Told<AssessListBean> down = comments();
        assertNull(down.bean);
        // Fixed text with the status code appended.
        assertEquals(Collections.singletonList("网络连接错误，请检查您的网络状态，稍后重试！500"), down.errors);
        assertEquals(1, down.completed);

        // a status outside the listed ones: the text of the error body, then the status
        ShopServer.failNext("Goods/getGoodsComment", 400);
        // The body text here is the server's JSON error answer, followed by 400.
        assertEquals(Collections.singletonList("{\"status\":0,\"msg\":\"server fault 400\",\"result\":null}400"), comments().errors);

        // nothing listening
        ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        String closed = "http://127.0.0.1:" + free.getLocalPort();
        free.close();
        String server = System.getProperty("shop.server");
        Told<AssessListBean> gone = new Told<>();
        // Restored in finally, so later tests use the real server address even if the call throws.
        System.setProperty("shop.server", closed);
        try {
            HttpSend.getIns().getGoodsComment(0, "6", 1, gone);
        } finally {
            System.setProperty("shop.server", server);
        }
        await(gone);
        // A refused connection gives its own text with 1001 appended, not an HTTP status.
        assertEquals(Collections.singletonList("网络连接异常，请检查您的网络状态，稍后重试！1001"), gone.errors);
    }

    /**
     * Fails the test on any error, but still returns a failure answer as the server sent it.
     */
    private OrderDetailsBean detail(String orderId) {
        Told<OrderDetailsBean> t = new Told<>();
        HttpSend.getIns().orderDetail(orderId, null, t);
        await(t);
        assertEquals(Collections.emptyList(), t.errors);
        return t.bean;
    }

    @Test
    public void orderDetailTakesAnEmptyReturnAsNoneAndKeepsAReturn() throws Exception {
        String token = AppDriver.login("13800138000", "abc12345").result.token;
        // a paid buy-now order of goods 6: no return yet, the server sends return_goods ""
        String placed = AppDriver.post("m=Api&c=Cart&a=cart3", "action=buy_now&goods_id=6&item_id=&goods_num=1&address_id=1"
                + "&act=submit_order&cart_form_data=" + URLEncoder.encode("[{\"store_id\":1,\"user_note\":\"\"}]", "UTF-8") + "&token=" + token);
        // The order sn is taken from the first store's pay info.
        String sn = JsonParser.parseString(placed).getAsJsonObject().getAsJsonObject("result")
                .getAsJsonArray("store_list_pay_info").get(0).getAsJsonObject().get("order_sn").getAsString();
        // Payments count as paid only inside this try; finally turns that off again for later
        // calls.
        ShopServer.setPaymentPaid(true);
        try {
            AppDriver.post("m=Api&c=Payment&a=unitedPay", "order_sn=" + sn + "&paycode=appWeixinPay&token=" + token);
        } finally {
            ShopServer.setPaymentPaid(false);
        }
        String orderId = null;
        // The order id is found by scanning the orders table for the sn; the last matching row
        // wins.
        for (JsonObject o : ShopServer.table("orders")) {
            if (sn.equals(o.get("order_sn").getAsString())) {
                orderId = o.get("order_id").getAsString();
            }
        }
        d.start(MainActivity.class);

        // The empty return_goods string decodes to a non-null object with a null id.
        OrderGoodsBean none = detail(orderId).result.order_goods.get(0);
        assertNotNull(none.return_goods);
        assertNull(none.return_goods.id);

        // Asks for a return on the order's first goods line so the next detail shows it.
        String asked = AppDriver.post("m=Api&c=Order&a=return_goods", "rec_id=" + none.rec_id + "&describe=x&type=0&token=" + token);
        String refundId = JsonParser.parseString(asked).getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
        OrderGoodsBean returned = detail(orderId).result.order_goods.get(0);
        assertEquals(refundId, returned.return_goods.id);
        // A freshly asked return has status 0.
        assertEquals(0, returned.return_goods.status);

        // a failure answer (no result) passes as the server sent it
        OrderDetailsBean missing = detail("0");
        assertEquals("订单不存在", missing.getMsg());
        assertNull(missing.result);
    }
}
