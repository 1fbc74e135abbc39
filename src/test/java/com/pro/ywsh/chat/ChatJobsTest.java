/*
 * Drives the app under Robolectric to check the customer-service chat end to end. It covers tying
 * the ChatClient login to the app account, opening the chat from goods, order and shop screens,
 * and sending texts. It also covers agent replies that arrive by polling, and the messages list.
 * Each test acts through real screens with AppDriver, then checks two sides: what the views and
 * ChatClient report, and what ShopServer holds in its chat_messages table, read through
 * visitorMessages. The server starts once for the class and keeps its data between tests, so tests
 * count only the messages added after they begin.
 */
package com.pro.ywsh.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.pro.ywsh.R;
import com.pro.ywsh.chat.receiver.GCMPushBroadCast;
import com.pro.ywsh.chat.ui.ChatActivity;
import com.pro.ywsh.chat.ui.ContextMenuActivity;
import com.pro.ywsh.chat.ui.ForwardWebViewActivity;
import com.pro.ywsh.chat.ui.MsgListActivity;
import com.pro.ywsh.chat.ui.WebJsInterface;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.model.bean.LoginBean;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.goods.GoodsDetailsActivity;
import com.pro.ywsh.ui.activity.goods.ShopActivity;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.ui.activity.login.LoginByPwdActivity;
import com.pro.ywsh.ui.activity.mine.SetActivity;
import com.pro.ywsh.ui.activity.order.OrderDetailsActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import standin.server.ShopServer;

/**
 * The customer-service chat through the SDK stand-in and the first commit's
 * KefuHttpClient / KefuPolling, against the server stand-in's customer-service endpoints.
 * The seed user (13800138000, user id 1) is the chat visitor "1".
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * visitorMessages and ShopServer.agentReply are keyed on visitor "1", so these tests hold only
     * while logging in with these credentials yields that visitor.
     */
    private static final String SEED = "13800138000";
    private static final String PWD = "abc12345";

    /**
     * JUnit 4 builds a new instance for every test method, so each test gets its own driver.
     */
    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
        // A 200 ms poll interval lets a reply reach the screen well within waitFor's 8 s limit;
        // pollAsUsual clears the property after the class.
        System.setProperty("kefu.poll.ms", "200");
    }

    @AfterClass
    public static void pollAsUsual() {
        System.clearProperty("kefu.poll.ms");
    }

    @Before
    public void clicks() {
        AppDriver.clicksEnabled();
    }

    // ------------------------------------------------------------------ jobs

    /** The start logs a logged-in user into the chat, a logout ends it, a password login starts it again. */
    @Test
    public void chatLoginAtStartOutWithTheAccountAndInWithTheUser() {
        LoginBean user = AppDriver.login(SEED, PWD);
        ChatClient.getInstance().logout(true, null); // a start where the chat's login was lost
        // Granted before d.launch, so the start path runs with both storage permissions already
        // held.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        d.launch();
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        // The chat user name is the app's user_id, so the chat account follows whoever is logged
        // into the app.
        assertEquals(user.result.user_id, ChatClient.getInstance().currentUserName());

        SetActivity set = d.start(SetActivity.class);
        click(set.findViewById(R.id.tv_logout));
        // Confirms the logout dialog through its tv_true button; the 300 ms settle lets the logout
        // finish before the chat login is checked.
        AppDriver.latestPopup().getContentView().findViewById(R.id.tv_true).performClick();
        d.settle(300);
        assertFalse(ChatClient.getInstance().isLoggedInBefore());

        // follow hands back the activity that the previous step started, here the login screen
        // opened by the logout.
        LoginActivity login = (LoginActivity) d.follow();
        click(login.findViewById(R.id.tvLoginByPwd));
        LoginByPwdActivity byPwd = (LoginByPwdActivity) d.follow();
        ((EditText) byPwd.findViewById(R.id.etPhone)).setText(SEED);
        ((EditText) byPwd.findViewById(R.id.etPwd)).setText(PWD);
        click(byPwd.findViewById(R.id.btnComplete));
        // The password login must restore the chat login under the same user id that the start
        // used.
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        assertEquals(user.result.user_id, ChatClient.getInstance().currentUserName());
    }

    /** Goods details and order details open the chat with their card sent first; a shop opens it plain. */
    @Test
    public void chatOpensFromGoodsOrderAndShopWithTheCardFirst() throws Exception {
        AppDriver.login(SEED, PWD);
        d.start(MainActivity.class);
        // Messages from earlier tests stay on the server, so indexes before and before + 1 address
        // exactly the two cards this test sends.
        int before = visitorMessages().size();
        GoodsDetailsActivity goods = d.start(new Intent(AppDriver.app(), GoodsDetailsActivity.class).putExtra("intent_type", "1"));
        // The 1500 ms settle lets the details load from the server before the service button is
        // pressed.
        d.settle(1500);
        ChatActivity chat = openChat(goods, R.id.tv_service);
        assertTrue(shown(chat), shown(chat).contains("数码生活馆"));
        // The first new visitor message must be the goods card, sent before anything is typed.
        JsonObject track = visitorMessages().get(before);
        assertEquals("星辰 X1 智能手机", track.getAsJsonObject("body").get("msg").getAsString());
        JsonObject msgtype = track.getAsJsonObject("ext").getAsJsonObject("msgtype");
        assertEquals("星辰 X1 智能手机", msgtype.getAsJsonObject("track").get("title").getAsString());
        assertEquals("售前", track.getAsJsonObject("ext").getAsJsonObject("weichat").get("queueName").getAsString());
        // The card carries the goods id given as intent_type "1".
        assertEquals("1", track.getAsJsonObject("ext").get("good_id").getAsString());

        OrderDetailsActivity order = d.start(new Intent(AppDriver.app(), OrderDetailsActivity.class).putExtra("intent_data", "4").putExtra("intent_type", ""));
        d.settle(1500);
        chat = openChat(order, R.id.tv_service);
        JsonObject card = visitorMessages().get(before + 1);
        assertEquals("订单号: 202612150004", card.getAsJsonObject("ext").getAsJsonObject("msgtype").getAsJsonObject("order").get("order_title").getAsString());
        // order_id comes from intent_data "4".
        assertEquals("4", card.getAsJsonObject("ext").get("order_id").getAsString());

        ShopActivity shop = d.start(new Intent(AppDriver.app(), ShopActivity.class).putExtra("intent_type", "2"));
        d.settle(1500);
        chat = openChat(shop, R.id.rlService);
        assertTrue(shown(chat), shown(chat).contains("数码生活馆"));
        // Opening the chat from the shop adds no message, so the total is still only the two
        // cards.
        assertEquals(before + 2, visitorMessages().size());
    }

    /** Two texts typed in the chat reach the server; the agent's reply comes back to the screen by polling. */
    @Test
    public void sentTextsReachTheServerAndTheAgentsReplyComesBack() throws Exception {
        ChatActivity chat = plainChat();
        int before = visitorMessages().size();
        send(chat, "请问什么时候发货？");
        send(chat, "地址是杭州");
        ListView list = rows(chat);
        // Both sides must hold before reading: the server has the two texts, and every row on
        // screen reached SUCCESS.
        waitFor(() -> visitorMessages().size() == before + 2 && sentAll(list));
        assertEquals("地址是杭州", visitorMessages().get(before + 1).getAsJsonObject("body").get("msg").getAsString());

        assertNotNull(ShopServer.agentReply("1", "今天下午发货"));
        // The reply reaches the list only through polling, so the test waits for a third row after
        // the two sent ones.
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Row 2 is the agent's reply, after the two sent texts at rows 0 and 1.
        View row = row(list, 2);
        assertEquals("今天下午发货", text(row, R.id.chat_row_text));
        assertEquals("客服小美", text(row, R.id.chat_row_nick));
    }

    /** A reply marks the "my" tab, posts a notification, shows in the messages list with its unread count; a row opens the chat. */
    @Test
    public void messagesListShowsTheConversationAndOpensIt() throws Exception {
        AppDriver.login(SEED, PWD);
        Activity main = d.start(MainActivity.class);
        click(main.findViewById(R.id.tab_me));
        // A new conversation name on each run means the row found later, and its unread and row
        // counts, come only from this test.
        String service = "svc-list-" + System.nanoTime();
        Message hello = Message.createTxtSendMessage("你好", service);
        ChatClient.getInstance().chatManager().sendMessage(hello);
        waitFor(() -> hello.status() == Message.Status.SUCCESS);
        // The test's own successful send must not mark the "my" tab; only the incoming reply may.
        assertEquals(View.GONE, main.findViewById(R.id.redView).getVisibility());

        ShopServer.agentReply("1", "您好，在的");
        waitFor(() -> main.findViewById(R.id.redView).getVisibility() == View.VISIBLE);
        NotificationManager nm = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The notification text starts with the conversation name, which ties the reply to the
        // conversation just used.
        assertEquals(service + ": 您好，在的", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification must lead to ChatActivity.
        assertEquals(ChatActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        click(main.findViewById(R.id.rlMsg));
        MsgListActivity list = (MsgListActivity) d.follow();
        d.settle(300);
        ListView lv = list.findViewById(R.id.listview);
        // Conversations from earlier tests may also be listed, so the row is found by its text; at
        // stays -1 if none matches, and the assert then prints everything shown.
        int at = -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (text(row(lv, i), R.id.tv_message).equals("您好，在的")) at = i;
        }
        assertTrue(shown(list), at >= 0);
        View row = row(lv, at);
        // An unread count of "1" is the reply alone; the test's own sent message does not count.
        assertEquals("1", text(row, R.id.tv_unread));
        assertEquals("样例商贸集团", text(row, R.id.tv_name));
        assertFalse(text(row, R.id.tv_time).isEmpty());

        lv.performItemClick(row, at, at);
        ChatActivity chat = (ChatActivity) d.follow();
        d.settle(300);
        assertEquals(service, chat.getIntent().getStringExtra("extra_service_im_number"));
        // The opened chat shows two rows, "你好" and the reply, and opening it clears the unread
        // count to 0.
        assertEquals(2, rows(chat).getAdapter().getCount());
        assertEquals(0, ChatClient.getInstance().chatManager().getConversation(service).unreadMessagesCount());
    }

    /** The screens that nothing starts, and the push receiver, work when started. */
    @Test
    public void contextMenuForwardPageAndPushReceiverWork() {
        d.start(MainActivity.class);
        Message m = Message.createTxtSendMessage("复制我", "svc");
        ContextMenuActivity menu = d.start(new Intent(AppDriver.app(), ContextMenuActivity.class).putExtra("message", m));
        assertTrue(shown(menu), shown(menu).contains("复制") && shown(menu).contains("删除"));
        // Called directly with a null view; the menu must close with RESULT_CODE_COPY as its
        // result.
        menu.copy(null);
        assertTrue(menu.isFinishing());
        assertEquals(ContextMenuActivity.RESULT_CODE_COPY, shadowOf(menu).getResultCode());

        // shop.server holds the base URL of the running server.
        String url = System.getProperty("shop.server") + "/index.php/Mobile/Article/detail/article_id/15";
        ForwardWebViewActivity web = d.start(new Intent(AppDriver.app(), ForwardWebViewActivity.class).putExtra("url", url));
        WebView view = web.findViewById(R.id.webview);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        ((WebJsInterface) shadowOf(view).getJavascriptInterface("easemob")).closeWindow();
        d.settle(100);
        assertTrue(web.isFinishing());

        ComponentName push = new ComponentName(AppDriver.app(), GCMPushBroadCast.class);
        // An explicit-component broadcast reaches the receiver without any intent filter; the
        // notification is then read back by the id the receiver posts under.
        AppDriver.app().sendBroadcast(new Intent().setComponent(push).putExtra("alert", "您有新的客服消息"));
        d.settle(100);
        NotificationManager nm = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("您有新的客服消息", shadowOf(nm).getNotification(525).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** A blank input sends nothing and adds no row. */
    @Test
    public void blankMessageIsNotSent() {
        ChatActivity chat = plainChat();
        int before = visitorMessages().size();
        // A single space counts as blank: it reaches neither the server nor the list, and the list
        // stays at 0 rows because a shop chat starts with no card.
        send(chat, " ");
        d.settle(1000);
        assertEquals(before, visitorMessages().size());
        assertEquals(0, rows(chat).getCount());
    }

    // ------------------------------------------------------------------ rules and error paths

    /** Without a chat login, goods details, order details and a shop answer with the toast and open no chat. */
    @Test
    public void chatDoesNotOpenWithoutAChatLogin() {
        AppDriver.login(SEED, PWD);
        ChatClient.getInstance().logout(true, null);
        d.start(MainActivity.class);
        String refused = AppDriver.app().getString(R.string.to_chat_error);
        Activity goods = d.start(new Intent(AppDriver.app(), GoodsDetailsActivity.class).putExtra("intent_type", "1"));
        Activity order = d.start(new Intent(AppDriver.app(), OrderDetailsActivity.class).putExtra("intent_data", "4").putExtra("intent_type", ""));
        Activity shop = d.start(new Intent(AppDriver.app(), ShopActivity.class).putExtra("intent_type", "2"));
        d.settle(1500);
        for (Activity a : new Activity[]{goods, order, shop}) {
            // The toast is reset before each click, so the latest toast can only come from that
            // click.
            ShadowToast.reset();
            // The shop's service button is rlService; goods and order details use tv_service.
            click(a.findViewById(a == shop ? R.id.rlService : R.id.tv_service));
            assertEquals(a.getClass().getSimpleName(), refused, ShadowToast.getTextOfLatestToast());
            // A refused chat must leave the current screen on top.
            assertFalse(d.follow() instanceof ChatActivity);
        }
    }

    /** A message sent after the chat's login ended is shown as failed, and the server gets nothing. */
    @Test
    public void sendWithoutChatLoginShowsFailed() throws Exception {
        ChatActivity chat = plainChat();
        int before = visitorMessages().size();
        // Logging out after the chat is already open means the send button is pressed with the
        // screen ready but no chat login.
        ChatClient.getInstance().logout(true, null);
        send(chat, "还在吗");
        View row = row(rows(chat), 0);
        // The failed status shows right after send's short 100 ms settle, before any network wait.
        assertEquals("发送失败", text(row, R.id.chat_row_status));
        d.settle(500);
        // After a further 500 ms the server still has nothing new, so the failed send was never
        // posted late.
        assertEquals(before, visitorMessages().size());
    }

    /** With the server out of reach a send shows failed, and polling goes on: a later reply still comes. */
    @Test
    public void unreachableServerFailsTheSendAndPollingGoesOn() throws Exception {
        ChatActivity chat = plainChat();
        send(chat, "第一条");
        ListView list = rows(chat);
        // The first text must succeed, so the later failure can only come from the unreachable
        // server.
        waitFor(() -> sentAll(list));
        String server = System.getProperty("shop.server");
        int closed;
        // Port 0 asks for a free loopback port; try-with-resources closes the socket at once, so
        // connections to that port are refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = s.getLocalPort();
        }
        // Every later request goes to the closed port until the finally block puts back the real
        // address, even if waitFor times out.
        System.setProperty("shop.server", "http://127.0.0.1:" + closed);
        try {
            send(chat, "第二条");
            // Adapter item 1 is the second text.
            waitFor(() -> ((Message) list.getAdapter().getItem(1)).status() == Message.Status.FAIL);
            // 600 ms is three 200 ms poll intervals, so polling runs against the dead address
            // before the real one is restored.
            d.settle(600);
        } finally {
            System.setProperty("shop.server", server);
        }
        assertEquals("发送失败", text(row(list, 1), R.id.chat_row_status));
        ShopServer.agentReply("1", "收到");
        // Three rows are the two sent texts plus the reply, showing that polling carried on after
        // failing.
        waitFor(() -> list.getAdapter().getCount() == 3);
    }

    /** The messages list sums up a card by its label and shows a text with markup as it was typed. */
    @Test
    public void messagesListSumsUpCardsByLabelAndShowsTextsAsTyped() throws Exception {
        AppDriver.login(SEED, PWD);
        d.start(MainActivity.class);
        OrderDetailsActivity order = d.start(new Intent(AppDriver.app(), OrderDetailsActivity.class).putExtra("intent_data", "4").putExtra("intent_type", ""));
        d.settle(1500);
        openChat(order, R.id.tv_service);
        // The tags must come back as typed characters, not as formatting.
        Message markup = Message.createTxtSendMessage("<b>包邮</b>吗", "svc-markup-" + System.nanoTime());
        ChatClient.getInstance().chatManager().sendMessage(markup);
        waitFor(() -> markup.status() == Message.Status.SUCCESS);
        MsgListActivity list = d.start(MsgListActivity.class);
        ListView lv = list.findViewById(R.id.listview);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) shown.add(text(row(lv, i), R.id.tv_message));
        // The order card is summed up by its label, while the markup text stays literal; the
        // assertion message prints every row shown.
        assertTrue(shown.toString(), shown.contains("[订单消息]") && shown.contains("<b>包邮</b>吗"));
    }

    /** The messages list sends a logged-out user to log in and closes. */
    @Test
    public void messagesListSendsLoggedOutUserToLogin() {
        // No AppDriver.login happens here, so the messages list meets a logged-out user.
        d.start(MainActivity.class);
        MsgListActivity list = d.start(MsgListActivity.class);
        assertTrue(list.isFinishing());
        assertTrue(d.follow() instanceof LoginActivity);
    }

    // ------------------------------------------------------------------ helpers

    /** The seed user logged in, the chat opened from shop 2 (no card). */
    private ChatActivity plainChat() {
        AppDriver.login(SEED, PWD);
        d.start(MainActivity.class);
        ShopActivity shop = d.start(new Intent(AppDriver.app(), ShopActivity.class).putExtra("intent_type", "2"));
        d.settle(1500);
        return openChat(shop, R.id.rlService);
    }

    /**
     * Presses the entry button and requires ChatActivity on top, printing whatever opened
     * otherwise; the 300 ms settle lets the chat screen load before it is used.
     */
    private ChatActivity openChat(Activity from, int button) {
        click(from.findViewById(button));
        Activity top = d.follow();
        assertTrue(String.valueOf(top), top instanceof ChatActivity);
        d.settle(300);
        return (ChatActivity) top;
    }

    /**
     * The 100 ms settle is short on purpose, so callers that need the outcome wait again with
     * waitFor or settle.
     */
    private void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
        d.settle(100);
    }

    private void click(View v) {
        v.performClick();
        // Each click gets 600 ms for the screens and requests it starts before the caller looks.
        d.settle(600);
    }

    /**
     * The check declares throws Exception, so a lambda may call code that throws checked
     * exceptions.
     */
    private interface Check {
        boolean ok() throws Exception;
    }

    /** Lets time pass (polling, sends) until the check holds, at most 8 s. */
    private void waitFor(Check check) throws Exception {
        // The deadline is wall-clock time. The check runs before the first settle, so a condition
        // that already holds returns at once; otherwise each round settles 200 ms until "timed
        // out" fails the test after 8 s.
        long end = System.currentTimeMillis() + 8000;
        while (!check.ok()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            d.settle(200);
        }
    }

    private static ListView rows(Activity chat) {
        return chat.findViewById(R.id.chat_list);
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row bound to position, separate
        // from any row on screen. measure(0, 0) passes UNSPECIFIED specs, since makeMeasureSpec(0,
        // UNSPECIFIED) is 0.
        View v = list.getAdapter().getView(position, null, list);
        v.measure(0, 0);
        return v;
    }

    /**
     * Returns true for an empty list. Any item whose status is not SUCCESS, such as one still
     * sending or failed, makes it false. Every adapter item must be a Message.
     */
    private static boolean sentAll(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Message) list.getAdapter().getItem(i)).status() != Message.Status.SUCCESS) return false;
        }
        return true;
    }

    private static String text(View row, int id) {
        // Throws if id is missing from the row or is not a TextView, which fails the test at that
        // lookup.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String shown(Activity a) {
        // Joined with " | " so contains checks and assertion messages see every text on the
        // screen.
        return String.join(" | ", AppDriver.texts(a));
    }

    /** The messages the server holds from visitor 1, oldest first. */
    private static List<JsonObject> visitorMessages() {
        // Keeps only rows whose direction is "visitor" and whose from is "1", in the order the
        // table returns them. A row without either field throws.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : ShopServer.table("chat_messages")) {
            if ("visitor".equals(m.get("direction").getAsString()) && "1".equals(m.get("from").getAsString())) out.add(m);
        }
        return out;
    }
}
