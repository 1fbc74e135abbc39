/*
 * Checks the rules behind the order screens' buttons and the inputs they refuse, under
 * Robolectric. The first two tests bind the list and details adapters directly to OrderBean and
 * OrderGoodsBean objects built in memory, so each order state can be set exactly. The other tests
 * make real orders through OrderTestSupport.checkout on ShopServer and open the screens through
 * AppDriver. They then check the next started intent, the latest toast and the server's rows. The
 * server starts once per class, and the seed user logs in before each test so that checkout and
 * the screens share one token.
 */
package com.pro.ywsh.orders;

import static com.pro.ywsh.host.AppDriver.row;
import static com.pro.ywsh.orders.OrderTestSupport.checkout;
import static com.pro.ywsh.orders.OrderTestSupport.click;
import static com.pro.ywsh.orders.OrderTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pro.ywsh.R;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.model.bean.OrderBean;
import com.pro.ywsh.model.bean.OrderGoodsBean;
import com.pro.ywsh.ui.activity.order.OrderDetailsActivity;
import com.pro.ywsh.ui.activity.order.RefundBackActivity;
import com.pro.ywsh.ui.activity.order.RefundDetailsActivity;
import com.pro.ywsh.ui.activity.order.RefundMoneyActivity;
import com.pro.ywsh.ui.activity.order.RefundTypeActivity;
import com.pro.ywsh.ui.adapter.OrderAdapter;
import com.pro.ywsh.ui.adapter.OrderGoodsAdapter;
import com.pro.ywsh.ui.adapter.OrderGoodsAdapter2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import standin.server.ShopServer;

/** The order-state rules the buttons of the order list and details rest on, and the refused inputs. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own driver.
     */
    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void startServer() {
        // Static and run once before any test, so every test in the class shares the same server
        // and its rows.
        AppDriver.server();
    }

    @Before
    public void signIn() throws Exception {
        // Runs before each test so that checkout, askRefund and the opened screens all act as the
        // seed user.
        OrderTestSupport.login();
    }

    /**
     * Only the three status codes and the detail text vary; the order id, the store and the single
     * goods line without a refund are fixed. Each call passes the codes in the order order_status,
     * pay_status, shipping_status.
     */
    private static OrderBean order(int orderStatus, int payStatus, int shippingStatus, String detail) {
        OrderBean o = new OrderBean();
        o.order_id = "9";
        o.order_status = orderStatus;
        o.pay_status = payStatus;
        o.shipping_status = shippingStatus;
        o.order_status_detail = detail;
        o.store = new OrderBean.StoreBean();
        o.store.store_name = "数码生活馆";
        // Arrays.asList alone gives a fixed-size list, so its contents are copied into a resizable
        // ArrayList.
        o.order_goods = new ArrayList<>(Arrays.asList(goods(null)));
        return o;
    }

    /**
     * With null, return_goods stays null, which is the case of no refund. With a number, a
     * ReturnGoodsBean with id "7" and that status is attached.
     */
    private static OrderGoodsBean goods(Integer returnStatus) {
        OrderGoodsBean g = new OrderGoodsBean();
        g.goods_name = "星辰 X1 智能手机";
        g.goods_num = "1";
        g.goods_price = "2999.00";
        if (returnStatus != null) {
            g.return_goods = new OrderGoodsBean.ReturnGoodsBean();
            g.return_goods.id = "7";
            g.return_goods.status = returnStatus;
        }
        return g;
    }

    /**
     * Encodes the three button groups as one character each, in the order ll_wait_pay, tv_send,
     * ll_wait_receive. For example, "010" means only tv_send shows. isShown is true only if the
     * view and all its ancestors are visible and attached to a window.
     */
    private static String shown(View row) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.ll_wait_pay, R.id.tv_send, R.id.ll_wait_receive}) {
            s.append(row.findViewById(id).isShown() ? "1" : "0");
        }
        return s.toString();
    }

    /** The list's bar: pay+cancel to pay, remind when paid and not shipped, logistics+receive when shipped, none after. */
    @Test
    public void orderRowButtonsFollowTheOrderState() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        // The parent is made the content view so the item view added to it is attached to a
        // window; otherwise isShown would read false for every button.
        host.setContentView(parent);
        OrderAdapter adapter = new OrderAdapter(host);
        adapter.setData(Arrays.asList(order(0, 0, 0, "待支付"), order(0, 1, 0, "待发货"), order(1, 1, 0, "待发货"),
                order(1, 1, 1, "待收货"), order(2, 1, 1, "待评价"), order(3, 0, 0, "已取消"), order(6, 1, 0, "x")));
        // One entry per order above. Unpaid order 0 shows the pay group, paid but unshipped orders
        // 1 and 2 show tv_send, shipped order 3 shows the receive group, and orders 4 to 6 show
        // none.
        String[] want = {"100", "010", "010", "001", "000", "000", "000"};
        // One holder is bound seven times in turn. A bind that failed to hide a group shown by the
        // previous order would make the next comparison fail.
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(parent, 0);
        parent.addView(h.itemView);
        for (int i = 0; i < want.length; i++) {
            adapter.onBindViewHolder(h, i);
            assertEquals("order " + i, want[i], shown(h.itemView));
            // The whole bottom bar must be GONE exactly for orders 4 to 6, the ones with no
            // buttons.
            assertEquals("order " + i, i >= 4, h.itemView.findViewById(R.id.llBottom).getVisibility() == View.GONE);
        }
        // The holder was last bound to order(6, 1, 0, "x"). It shows this text rather than the
        // detail "x", so for that state the label comes from the adapter, not from
        // order_status_detail.
        assertEquals("待同步", ((TextView) h.itemView.findViewById(R.id.tvType)).getText().toString());
    }

    /** Goods rows: review only on a received order in the list; in the details the refund button follows the refund's state. */
    @Test
    public void goodsRowButtonsFollowOrderAndRefundState() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        // The list adapter is given order status 1 and then 2, with the other two statuses both
        // set to 1.
        for (int status : new int[]{1, 2}) {
            OrderGoodsAdapter2 list = new OrderGoodsAdapter2(host);
            list.setOrderStatusAll(status, 1, 1);
            list.setData(Arrays.asList(goods(null)));
            RecyclerView.ViewHolder h = list.onCreateViewHolder(parent, 0);
            list.onBindViewHolder(h, 0);
            // The review button shows only for status 2; the refund button is hidden in the list
            // in both cases.
            assertEquals(status == 2, h.itemView.findViewById(R.id.tvAssess).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, h.itemView.findViewById(R.id.tvRefund).getVisibility());
        }

        OrderGoodsAdapter details = new OrderGoodsAdapter(host);
        details.setType(1, 1, true);
        // The five goods carry no refund and then refund statuses 0, 3, 5 and -1. The expected
        // labels below match them by index: null means the button must be hidden.
        details.setData(Arrays.asList(goods(null), goods(0), goods(3), goods(5), goods(-1)));
        String[] label = {"退款", "退款中", "退款中", "退款完成", null};
        for (int i = 0; i < label.length; i++) {
            // A new holder for each row, so no visibility carries over from the previous bind.
            OrderGoodsAdapter.Holder h = details.onCreateViewHolder(parent, 0);
            details.onBindViewHolder(h, i);
            TextView refund = h.itemView.findViewById(R.id.tvRefund);
            if (label[i] == null) {
                assertEquals(View.GONE, refund.getVisibility());
            } else {
                assertEquals(View.VISIBLE, refund.getVisibility());
                assertEquals(label[i], refund.getText().toString());
            }
        }
    }

    /** A goods with a refund in progress opens that refund's details from the order details, not a new refund. */
    @Test
    public void refundInProgressOpensItsDetails() throws Exception {
        JsonObject order = checkout(true);
        // Opens the order list first and then the details over it.
        OrderDetailsActivity a = OrderTestSupport.details(d, order.get("order_id").getAsString());
        TextView refund = d.rowView((RecyclerView) a.findViewById(R.id.recyclerView), 0).findViewById(R.id.tvRefund);
        assertEquals("退款", refund.getText().toString());
        click(d, refund);
        // With no refund yet, the click starts RefundTypeActivity, which begins a new refund.
        assertEquals(RefundTypeActivity.class.getName(), nextStarted().getComponent().getClassName());

        int refundId = OrderJobsTest.askRefund(order, 0);
        // The details are reopened so they load the goods again from the server, now with the
        // refund askRefund made.
        a = OrderTestSupport.details(d, order.get("order_id").getAsString());
        refund = d.rowView((RecyclerView) a.findViewById(R.id.recyclerView), 0).findViewById(R.id.tvRefund);
        assertEquals("退款中", refund.getText().toString());
        click(d, refund);
        Intent next = nextStarted();
        assertEquals(RefundDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The refund details get the refund's id as a string in the intent_data extra.
        assertEquals(String.valueOf(refundId), next.getStringExtra("intent_data"));
    }

    /** An empty refund reason is answered on the screen, as the code answers it, and nothing is sent. */
    @Test
    public void emptyRefundReasonIsRefused() throws Exception {
        JsonObject order = checkout(true);
        JsonObject line = order.getAsJsonArray("goods").get(0).getAsJsonObject();
        OrderGoodsBean goods = goods(null);
        // rec_id ties the bean to the server's goods line. The final check looks up refunds by
        // this id.
        goods.rec_id = line.get("rec_id").getAsInt();
        OrderBean.StoreBean store = new OrderBean.StoreBean();
        store.store_name = "优选自营旗舰店";
        RefundMoneyActivity money = d.start(new Intent(AppDriver.app(), RefundMoneyActivity.class)
                .putExtra("intent_data", goods).putExtra("intent_type", store).putExtra("intent_num", 0));
        ((TextView) money.findViewById(R.id.etContent)).setText("不要了");
        click(d, money.findViewById(R.id.tvSubmit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertFalse(money.isFinishing());
        // Lets any request the click might have made finish before the refunds table is checked.
        d.settle(1000);
        assertNull(row("refunds", "rec_id", String.valueOf(goods.rec_id)));
    }

    /** Sending goods back needs both the courier and the number; the refund stays as it was. */
    @Test
    public void sendBackNeedsCourierAndNumber() throws Exception {
        int refundId = OrderJobsTest.askRefund(checkout(true), 1);
        // The review lets the refund details offer the send-back button. The refund is expected to
        // still have status 1 at the end.
        ShopServer.reviewRefund(refundId, 1, null);
        RefundDetailsActivity details = OrderTestSupport.newestRefund(d);
        click(d, details.findViewById(R.id.tv_send_back));
        RefundBackActivity back = (RefundBackActivity) d.follow();
        // With both fields empty, the courier name is asked for first.
        click(d, back.findViewById(R.id.btnComplete));
        assertEquals("请输入快递公司名称", ShadowToast.getTextOfLatestToast());
        ((TextView) back.findViewById(R.id.et_name)).setText("顺丰速运");
        click(d, back.findViewById(R.id.btnComplete));
        // With only the courier filled in, the tracking number is asked for next, so the courier
        // is checked before the number.
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        d.settle(1000);
        // Neither refused submit changed the refund's status, and the screen stays open.
        assertEquals(1, row("refunds", "id", String.valueOf(refundId)).get("status").getAsInt());
        assertFalse(back.isFinishing());
    }
}
