package com.pro.ywsh.orders;

import static com.pro.ywsh.host.AppDriver.latestPopup;
import static com.pro.ywsh.host.AppDriver.pickImageFor;
import static com.pro.ywsh.host.AppDriver.row;
import static com.pro.ywsh.orders.OrderTestSupport.checkout;
import static com.pro.ywsh.orders.OrderTestSupport.click;
import static com.pro.ywsh.orders.OrderTestSupport.nextStarted;
import static com.pro.ywsh.orders.OrderTestSupport.tabList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pro.ywsh.R;
import com.pro.ywsh.chat.ui.ChatActivity;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.ui.activity.goods.PayTypeActivity;
import com.pro.ywsh.ui.activity.goods.ShopActivity;
import com.pro.ywsh.ui.activity.order.LogisticsActivity;
import com.pro.ywsh.ui.activity.order.MyOrderActivity;
import com.pro.ywsh.ui.activity.order.OrderDetailsActivity;
import com.pro.ywsh.ui.activity.order.PublishAssessActivity;
import com.pro.ywsh.ui.activity.order.RefundBackActivity;
import com.pro.ywsh.ui.activity.order.RefundDetailsActivity;
import com.pro.ywsh.ui.activity.order.RefundListActivity;
import com.pro.ywsh.ui.activity.order.RefundMoneyActivity;
import com.pro.ywsh.ui.activity.order.RefundTypeActivity;
import com.pro.ywsh.widget.MyRatingBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.ShopServer;

/**
 * Orders, logistics, refunds and reviews, each job from the screen that starts it, against
 * the orders the server stand-in holds (seeded: 1 to pay, 2 to receive, 3 to review, 4 to ship; others made by checkout).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OrderJobsTest {

    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void signIn() throws Exception {
        OrderTestSupport.login();
    }

    /** MyFragment opens the list on a tab, as MyFragment does: intent_data = tab index. */
    private MyOrderActivity myOrders(int tab) {
        MyOrderActivity a = d.start(new Intent(AppDriver.app(), MyOrderActivity.class).putExtra("intent_data", tab));
        d.settle(1500);
        return a;
    }

    private static int count(String type) {
        int n = 0;
        for (JsonObject o : ShopServer.table("orders")) {
            if (o.get("user_id").getAsInt() == 1 && ("0".equals(type) || type.equals(state(o)))) {
                n++;
            }
        }
        return n;
    }

    private static String state(JsonObject o) {
        int os = o.get("order_status").getAsInt(), ps = o.get("pay_status").getAsInt(), ss = o.get("shipping_status").getAsInt();
        if (os >= 3) return "OTHER";
        if (os == 2) return "WAITCCOMMENT";
        return ps == 0 ? "WAITPAY" : ss == 0 ? "WAITSEND" : "WAITRECEIVE";
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The "all" tab pages through every order of the user; the to-pay tab shows only to-pay orders. */
    @Test
    public void myOrdersPageThroughAllAndFilterByTab() throws Exception {
        while (count("0") <= 10) {
            checkout(false);
        }
        MyOrderActivity a = myOrders(0);
        RecyclerView all = tabList(a, 0);
        assertEquals(10, all.getAdapter().getItemCount());
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getParent();
        refresh.autoLoadMore();
        d.settle(2000);
        assertEquals(count("0"), all.getAdapter().getItemCount());
        refresh.autoLoadMore();
        d.settle(2000);
        assertEquals(count("0"), all.getAdapter().getItemCount());

        RecyclerView toPay = tabList(a, 1);
        assertEquals(Math.min(10, count("WAITPAY")), toPay.getAdapter().getItemCount());
        assertEquals("待支付", text(d.rowView(toPay, 0), R.id.tvType));
    }

    /** Cancel a to-pay order from the list; the server holds it cancelled and the row goes. */
    @Test
    public void cancelOrderFromList() throws Exception {
        JsonObject order = checkout(false);
        MyOrderActivity a = myOrders(1);
        RecyclerView list = tabList(a, 1);
        int before = list.getAdapter().getItemCount();
        click(d, d.rowView(list, 0).findViewById(R.id.tv_cancel));
        click(d, latestPopup().getContentView().findViewById(R.id.tv_sure));
        d.settle(1500);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(3, row("orders", "order_id", order.get("order_id").getAsString()).get("order_status").getAsInt());
        assertEquals(before - 1, list.getAdapter().getItemCount());
    }

    /** Pay from the list opens the pay screen with the order's amount, sn and id. */
    @Test
    public void payFromListOpensPayScreen() throws Exception {
        JsonObject order = checkout(false);
        MyOrderActivity a = myOrders(1);
        click(d, d.rowView(tabList(a, 1), 0).findViewById(R.id.tv_pay));
        Intent pay = nextStarted();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("total_amount").getAsString(), pay.getStringExtra("intent_data"));
        assertEquals(order.get("order_sn").getAsString(), pay.getStringExtra("intent_num"));
        assertEquals(order.get("order_id").getAsString(), pay.getStringExtra("order_id"));
    }

    /** Remind to ship on a to-ship order answers after a moment. */
    @Test
    public void remindToShipFromList() {
        MyOrderActivity a = myOrders(2);
        View send = d.rowView(tabList(a, 2), 0).findViewById(R.id.tv_send);
        assertEquals(View.VISIBLE, send.getVisibility());
        click(d, send);
        assertEquals("已经提醒商家发货", ShadowToast.getTextOfLatestToast());
    }

    /** On the to-receive order, logistics opens the tracking screen and confirm receipt moves it to review. */
    @Test
    public void logisticsAndConfirmReceiptFromList() {
        MyOrderActivity a = myOrders(3);
        RecyclerView list = tabList(a, 3);
        View row = d.rowView(list, 0);
        click(d, row.findViewById(R.id.tv_logistics));
        Intent logistics = nextStarted();
        assertEquals(LogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals("2", logistics.getStringExtra("intent_data"));

        click(d, row.findViewById(R.id.tv_receive));
        d.settle(3000);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("WAITCCOMMENT", state(row("orders", "order_id", "2")));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Details of the to-ship order: status, goods row, delivery address, remind to ship, the shop, customer service. */
    @Test
    public void orderDetailsShowGoodsDeliveryAndShop() {
        OrderDetailsActivity a = OrderTestSupport.details(d, "4");
        List<String> texts = AppDriver.texts(a);
        assertTrue(texts.toString(), texts.contains("待发货"));
        assertTrue(texts.contains("星辰 X1 智能手机"));
        assertTrue(texts.contains("张三"));
        assertTrue(texts.contains("建国路88号1单元101"));
        assertTrue(texts.contains("数码生活馆"));
        assertTrue(texts.contains("202612150004"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llWaitSend).getVisibility());

        click(d, a.findViewById(R.id.rl_wait_send));
        assertEquals("已经提醒商家发货", ShadowToast.getTextOfLatestToast());
        click(d, a.findViewById(R.id.ll_shop));
        assertEquals(ShopActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(d, a.findViewById(R.id.tv_service));
        assertEquals(ChatActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A to-pay order's details offer pay and cancel; cancel ends the order on the server and closes the screen. */
    @Test
    public void orderDetailsPayAndCancel() throws Exception {
        JsonObject order = checkout(false);
        OrderDetailsActivity a = OrderTestSupport.details(d, order.get("order_id").getAsString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llWaitPay).getVisibility());
        click(d, a.findViewById(R.id.rl_pay));
        assertEquals(PayTypeActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(d, a.findViewById(R.id.rl_cancel));
        click(d, latestPopup().getContentView().findViewById(R.id.tv_sure));
        d.settle(1500);
        assertEquals(3, row("orders", "order_id", order.get("order_id").getAsString()).get("order_status").getAsInt());
        assertTrue(a.isFinishing());
    }

    /** Logistics from the order details: courier, number and the trace lines of Order/express. */
    @Test
    public void logisticsFromOrderDetails() {
        OrderDetailsActivity details = OrderTestSupport.details(d, "2");
        click(d, details.findViewById(R.id.rl_receive_logistics));
        Activity a = d.follow();
        assertTrue(a instanceof LogisticsActivity);
        d.settle(1500);
        List<String> texts = AppDriver.texts(a);
        assertTrue(texts.toString(), texts.contains("快递单号 : SF1234567890"));
        assertTrue(texts.contains("运输公司 : 顺丰速运"));
        assertTrue(texts.contains("快件已到达【北京朝阳营业点】，派送中"));
    }

    /** From a paid order's goods: refund type, reason and a photo; Order/return_goods holds it, the screens close. */
    @Test
    public void askForRefundWithReasonAndPhoto() throws Exception {
        JsonObject order = checkout(true);
        OrderDetailsActivity details = OrderTestSupport.details(d, order.get("order_id").getAsString());
        RecyclerView goods = details.findViewById(R.id.recyclerView);
        click(d, d.rowView(goods, 0).findViewById(R.id.tvRefund));
        RefundTypeActivity type = (RefundTypeActivity) d.follow();
        assertEquals(View.GONE, type.findViewById(R.id.llRefundGoods).getVisibility());
        click(d, type.findViewById(R.id.llRefundMoney));
        RefundMoneyActivity money = (RefundMoneyActivity) d.follow();

        click(d, money.findViewById(R.id.tv_refund_reason));
        RecyclerView reasons = latestPopup().getContentView().findViewById(R.id.recyclerView);
        d.settle(200);
        click(d, d.rowView(reasons, 5));
        assertEquals("不想买了", ((TextView) money.findViewById(R.id.tv_refund_reason)).getText().toString());
        RecyclerView photos = money.findViewById(R.id.recyclerImg);
        click(d, d.rowView(photos, 0).findViewById(R.id.ivPhoto));
        pickImageFor(money);
        d.settle(300);
        assertEquals(2, photos.getAdapter().getItemCount());
        click(d, money.findViewById(R.id.tvSubmit));
        d.settle(1500);

        int recId = order.getAsJsonArray("goods").get(0).getAsJsonObject().get("rec_id").getAsInt();
        JsonObject refund = row("refunds", "rec_id", String.valueOf(recId));
        assertEquals("不想买了", refund.get("describe").getAsString());
        assertEquals(1, refund.get("evidence").getAsString().split(",").length);
        assertTrue(money.isFinishing());
        assertTrue(type.isFinishing());
    }

    /** The refund list shows an asked refund, and its details show the reason and the state. */
    @Test
    public void refundListAndDetails() throws Exception {
        askRefund(checkout(true), 0);
        RefundListActivity list = d.start(RefundListActivity.class);
        d.settle(1500);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(AppDriver.texts(list).contains("明前西湖龙井 250g"));
        click(d, d.rowView(rows, 0));
        Activity a = d.follow();
        assertTrue(a instanceof RefundDetailsActivity);
        d.settle(1500);
        List<String> texts = AppDriver.texts(a);
        assertTrue(texts.toString(), texts.contains("退款原因：不想买了"));
        assertTrue(texts.contains("退款中"));
        assertTrue(texts.contains("等待商家处理"));
    }

    /** Once the merchant agrees to a goods return, the buyer sends the courier and number back. */
    @Test
    public void sendGoodsBackWithCourierNumber() throws Exception {
        int refundId = askRefund(checkout(true), 1);
        ShopServer.reviewRefund(refundId, 1, null);
        RefundDetailsActivity details = OrderTestSupport.newestRefund(d);
        assertEquals(View.VISIBLE, details.findViewById(R.id.llRefundBack).getVisibility());
        click(d, details.findViewById(R.id.tv_send_back));
        RefundBackActivity back = (RefundBackActivity) d.follow();
        assertEquals("退货退款中", text(back.getWindow().getDecorView(), R.id.tvType));
        assertEquals("商品回寄", text(back.getWindow().getDecorView(), R.id.tvProgress));
        ((TextView) back.findViewById(R.id.et_name)).setText("顺丰速运");
        ((TextView) back.findViewById(R.id.et_code)).setText("SF0001112223");
        click(d, back.findViewById(R.id.btnComplete));
        d.settle(1500);
        JsonObject refund = row("refunds", "id", String.valueOf(refundId));
        assertEquals(2, refund.get("status").getAsInt());
        assertEquals("SF0001112223", refund.getAsJsonObject("delivery").get("express_sn").getAsString());
        assertTrue(back.isFinishing());
        d.settle(1500);
        assertEquals("已回寄", ((TextView) details.findViewById(R.id.tv_send_back)).getText().toString());
    }

    /** Review the to-review order's goods from the list with stars, text and a photo (User/add_comment). */
    @Test
    public void reviewBoughtGoodsWithStarsAndPhoto() {
        MyOrderActivity a = myOrders(4);
        RecyclerView list = tabList(a, 4);
        int pos = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if ("麦饭石不粘炒锅".equals(text(d.rowView(list, i), R.id.tvTitle))) {
                pos = i;
            }
        }
        RecyclerView goods = d.rowView(list, pos).findViewById(R.id.recyclerView);
        click(d, d.rowView(goods, 0).findViewById(R.id.tvAssess));
        PublishAssessActivity assess = (PublishAssessActivity) d.follow();
        d.settle(300);
        tap((MyRatingBar) assess.findViewById(R.id.myRatingBar1), 3);
        ((TextView) assess.findViewById(R.id.etContent)).setText("锅很好用，不粘");
        RecyclerView photos = assess.findViewById(R.id.recyclerView);
        click(d, d.rowView(photos, 0).findViewById(R.id.ivPhoto));
        pickImageFor(assess);
        d.settle(300);
        // the picker left with nothing picked keeps the photo, which it is handed again next time
        click(d, d.rowView(photos, 1).findViewById(R.id.ivPhoto));
        Intent none = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<LocalMedia>());
        shadowOf(assess).receiveResult(shadowOf(assess).getNextStartedActivityForResult().intent, Activity.RESULT_OK, none);
        click(d, d.rowView(photos, 1).findViewById(R.id.ivPhoto));
        pickImageFor(assess);
        d.settle(300);
        click(d, assess.findViewById(R.id.title_right));
        d.settle(1500);

        JsonObject comment = row("comments", "rec_id", "3");
        assertEquals("锅很好用，不粘", comment.get("content").getAsString());
        assertEquals(3, comment.get("goods_rank").getAsInt());
        assertEquals(2, comment.getAsJsonArray("img").size());
        assertTrue(assess.isFinishing());
    }

    /** A touch on the star-th star of the rating bar, as a finger gives it. */
    private static void tap(MyRatingBar bar, int star) {
        float x = bar.getWidth() * (star - 0.5f) / 5;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** A refund asked on the order's goods over HTTP (a precondition): type 0 money, 1 goods; returns its id. */
    static int askRefund(JsonObject order, int type) throws Exception {
        String rec = order.getAsJsonArray("goods").get(0).getAsJsonObject().get("rec_id").getAsString();
        OrderTestSupport.post("Order", "return_goods", "rec_id=" + rec + "&goods_num=1&describe=" + java.net.URLEncoder.encode("不想买了", "UTF-8")
                + "&reason=&type=" + type + "&is_receive=" + type + "&token=" + OrderTestSupport.token());
        return row("refunds", "rec_id", rec).get("id").getAsInt();
    }
}
