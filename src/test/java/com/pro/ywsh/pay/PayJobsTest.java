package com.pro.ywsh.pay;

import static com.pro.ywsh.host.AppDriver.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.ywsh.R;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.model.bean.LoginBean;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.goods.ConfirmOrderActivity;
import com.pro.ywsh.ui.activity.goods.GoodsDetailsActivity;
import com.pro.ywsh.ui.activity.goods.PaySuccessActivity;
import com.pro.ywsh.ui.activity.goods.PayTypeActivity;
import com.pro.ywsh.ui.activity.goods.ShopCardActivity;
import com.pro.ywsh.ui.activity.mine.AddressActivity;
import com.pro.ywsh.ui.activity.mine.SetPayPwdActivity;
import com.pro.ywsh.ui.activity.order.MyOrderActivity;
import com.pro.ywsh.ui.activity.order.OrderDetailsActivity;
import com.pro.ywsh.widget.keyboard.NumKeyView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.ShopServer;

/** Order confirmation from the cart, the pay screen (SDK, balance with pay password, timeout, cancel) and pay success. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    private final AppDriver d = new AppDriver();
    private LoginBean user;

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void clicks() {
        AppDriver.clicksEnabled();
    }

    // ------------------------------------------------------------------ helpers

    /** A user of the test's own, registered by SMS code: no address, no cart, no pay password. */
    private void freshUser() throws Exception {
        user = AppDriver.freshUser();
    }

    /** The app as the launcher starts it (the splash loads the regions that name an address's places), then the main screen. */
    private void appStarted() {
        d.launch();
        d.start(MainActivity.class);
    }

    private String post(String ca, String form) throws Exception {
        String[] p = ca.split("/");
        return AppDriver.post("m=Api&c=" + p[0] + "&a=" + p[1], form + "&token=" + user.result.token);
    }

    private void addAddress(String consignee, String mobile) throws Exception {
        post("User/addAddress", "consignee=" + URLEncoder.encode(consignee, "UTF-8") + "&mobile=" + mobile
                + "&province=110000&city=110100&district=110105&address=" + URLEncoder.encode("建国路1号", "UTF-8"));
    }

    /** A buy-now order of goods 8 (item 15, 69.00 + 8.00 shipping) made over HTTP; returns its master_order_sn. */
    private String orderOnServer() throws Exception {
        String addr = JsonParser.parseString(post("Cart/cart2", "action=buy_now&goods_id=8&item_id=15&goods_num=1"))
                .getAsJsonObject().getAsJsonObject("result").getAsJsonObject("addressList").get("address_id").getAsString();
        String body = post("Cart/cart3", "action=buy_now&goods_id=8&item_id=15&goods_num=1&act=submit_order&address_id=" + addr
                + "&cart_form_data=" + URLEncoder.encode("[{\"store_id\":1,\"user_note\":\"\"}]", "UTF-8"));
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result").get("master_order_sn").getAsString();
    }

    /** The pay screen for an order, opened over the main screen as the order list opens it. */
    private PayTypeActivity payScreen(String master, String price) {
        appStarted();
        PayTypeActivity pay = d.start(new Intent(AppDriver.app(), PayTypeActivity.class)
                .putExtra("intent_data", price).putExtra("intent_type", master).putExtra("intent_num", "").putExtra("order_id", ""));
        d.settle(1500);
        return pay;
    }

    private List<JsonObject> mine(String table) {
        return AppDriver.rows(table, user);
    }

    private static JsonObject order(String master) {
        return AppDriver.row("orders", "master_order_sn", master);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the password on the pay keypad that the pay screen shows. */
    private void typeOnKeypad(String password) {
        PopupWindow keypad = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertNotNull("no pay keypad shown", keypad);
        NumKeyView keys = find((ViewGroup) keypad.getContentView());
        for (char c : password.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (((TextView) keys.getChildAt(i)).getText().toString().equals(String.valueOf(c))) {
                    keys.getChildAt(i).performClick();
                }
            }
        }
        d.settle(1000);
    }

    private static NumKeyView find(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof NumKeyView) return (NumKeyView) v;
            if (v instanceof ViewGroup) {
                NumKeyView keys = find((ViewGroup) v);
                if (keys != null) return keys;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ jobs

    /** Two goods of two stores from the cart, another address chosen, a note, submit: the pay screen shows the server's total. */
    @Test
    public void cartOrderOfTwoGoodsReachesThePayScreenWithTheServersTotals() throws Exception {
        freshUser();
        addAddress("王五", "13500000001");
        addAddress("赵六", "13500000002");
        post("Cart/addCart", "goods_id=8&item_id=15&goods_num=1"); // 69.00 + 8.00 shipping, store 1
        post("Cart/addCart", "goods_id=4&item_id=7&goods_num=1");  // 159.00, free shipping, store 3
        appStarted();
        ShopCardActivity cart = d.start(ShopCardActivity.class);
        d.settle(1500);
        cart.findViewById(R.id.tvBuy).performClick();
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) d.follow();
        d.settle(1500);
        assertEquals("¥236.00", text(confirm, R.id.tvPayPrice));
        assertEquals("共2件", text(confirm, R.id.tvTotalNum));
        assertEquals("王五", text(confirm, R.id.tvName));
        String shown = String.join(" | ", AppDriver.texts(confirm));
        assertTrue(shown, shown.contains("优选自营旗舰店") && shown.contains("快递: ¥8.00"));
        RecyclerView stores = confirm.findViewById(R.id.recyclerView);
        assertEquals(2, stores.getAdapter().getItemCount());

        confirm.findViewById(R.id.layoutAddress).performClick();
        AddressActivity addresses = (AddressActivity) d.follow();
        d.settle(1500);
        d.rowView((RecyclerView) addresses.findViewById(R.id.recyclerView), 1).performClick();
        d.back();
        d.settle(1500);
        assertEquals("赵六", text(confirm, R.id.tvName));

        ((EditText) d.rowView(stores, 0).findViewById(R.id.etContent)).setText("请下午送");
        AppDriver.clicksEnabled();
        confirm.findViewById(R.id.tvSubmit).performClick();
        d.settle(1500);
        Activity pay = d.follow();
        assertTrue(String.valueOf(pay), pay instanceof PayTypeActivity);
        d.settle(1500);
        assertEquals("¥236.00", text(pay, R.id.tvPrice));
        assertEquals("微信支付236.00元", text(pay, R.id.tvPay));
        assertEquals(4, ((RecyclerView) pay.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        List<JsonObject> orders = mine("orders");
        assertEquals(2, orders.size());
        assertEquals(orders.get(0).get("master_order_sn").getAsString(), orders.get(1).get("master_order_sn").getAsString());
        assertEquals("77.00", orders.get(0).get("order_amount").getAsString());
        assertEquals("请下午送", orders.get(0).get("user_note").getAsString());
        assertEquals("赵六", orders.get(1).get("consignee").getAsString());
        assertEquals(0, mine("cart").size());
    }

    /** Error path: with no address the submit opens the address list and asks for one; no order is made. */
    @Test
    public void submitWithoutAnAddressAsksForOneAndMakesNoOrder() throws Exception {
        freshUser();
        post("Cart/addCart", "goods_id=6&item_id=&goods_num=1");
        appStarted();
        ShopCardActivity cart = d.start(ShopCardActivity.class);
        d.settle(1500);
        cart.findViewById(R.id.tvBuy).performClick();
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) d.follow();
        d.settle(1500);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rlNoAddress).getVisibility());

        AppDriver.clicksEnabled();
        confirm.findViewById(R.id.tvSubmit).performClick();
        d.settle(300);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        Activity addresses = d.follow();
        assertTrue(String.valueOf(addresses), addresses instanceof AddressActivity);
        d.settle(1500);
        assertFalse(confirm.isFinishing());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rlNoAddress).getVisibility());
        assertEquals(0, mine("orders").size());
        assertEquals(1, mine("cart").size());
    }

    /** Buy-now from the goods details reaches the pay screen; WeChat and Alipay go through the SDK, which leaves the order unpaid. */
    @Test
    public void buyNowThenSdkPaymentsEndUnpaid() throws Exception {
        freshUser();
        addAddress("王五", "13500000001");
        appStarted();
        GoodsDetailsActivity goods = d.start(new Intent(AppDriver.app(), GoodsDetailsActivity.class).putExtra("intent_type", "6"));
        d.settle(1500);
        goods.findViewById(R.id.tvBuy).performClick();
        d.settle(300);
        goods.findViewById(R.id.dialog_root).findViewById(R.id.tvTrue).performClick();
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) d.follow();
        d.settle(1500);
        assertEquals("¥168.00", text(confirm, R.id.tvPayPrice));
        AppDriver.clicksEnabled();
        confirm.findViewById(R.id.tvSubmit).performClick();
        d.settle(1000);
        PayTypeActivity pay = (PayTypeActivity) d.follow();
        d.settle(1500);
        String master = pay.getIntent().getStringExtra("intent_type");
        assertEquals("168.00", order(master).get("order_amount").getAsString());
        assertEquals("微信支付168.00元", text(pay, R.id.tvPay));
        pay.findViewById(R.id.tvPay).performClick();
        d.settle(1000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("支付失败"));

        d.rowView((RecyclerView) pay.findViewById(R.id.recyclerView), 1).performClick();
        assertEquals("支付宝支付168.00元", text(pay, R.id.tvPay));
        AppDriver.clicksEnabled();
        pay.findViewById(R.id.tvPay).performClick();
        d.settle(1000);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order(master).get("pay_status").getAsInt());
        assertFalse(pay.isFinishing());
    }

    /** Balance-type pay asks for the pay password on the keypad (or to set one first); the server answers unpaid. */
    @Test
    public void balancePayTakesThePayPasswordAndEndsUnpaid() throws Exception {
        freshUser();
        addAddress("王五", "13500000001");
        PayTypeActivity pay = payScreen(orderOnServer(), "77.00");
        d.rowView((RecyclerView) pay.findViewById(R.id.recyclerView), 2).performClick();
        pay.findViewById(R.id.tvPay).performClick();
        assertEquals("请先设置支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(SetPayPwdActivity.class.getName(), nextStarted().getComponent().getClassName());

        user = AppDriver.login("13800138000", "abc12345");
        String master = orderOnServer();
        String card = ShopServer.table("property").get(0).get("value").getAsString(); // seed row 1: the seed user's cardPay
        pay = payScreen(master, "77.00");
        d.rowView((RecyclerView) pay.findViewById(R.id.recyclerView), 2).performClick(); // 预付卡支付
        AppDriver.clicksEnabled();
        pay.findViewById(R.id.tvPay).performClick();
        d.settle(300);
        assertEquals("¥77.00", ((TextView) ((ViewGroup) AppDriver.latestPopup().getContentView()).getChildAt(1)).getText().toString());
        typeOnKeypad("123456");
        assertEquals("支付未完成，请稍后在订单中查看", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order(master).get("pay_status").getAsInt());
        assertEquals(card, ShopServer.table("property").get(0).get("value").getAsString());
        assertFalse(pay.isFinishing());
    }

    /** Leaving the pay screen asks first and cancelling leads to the order list; after two hours it times out to the order. */
    @Test
    public void leavingThePayScreenAndItsTimeout() throws Exception {
        freshUser();
        addAddress("王五", "13500000001");
        String master = orderOnServer();
        PayTypeActivity pay = payScreen(master, "77.00");
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        PopupWindow ask = AppDriver.latestPopup();
        assertTrue(ask.isShowing());
        TextView content = ask.getContentView().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString(), content.getText().toString().startsWith("您的订单在1小时59分内未支付将被取消"));
        ask.getContentView().findViewById(R.id.tv_cancel).performClick();
        Intent next = nextStarted();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("intent_data", 0));
        assertTrue(pay.isFinishing());

        pay = payScreen(master, "77.00");
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.HOURS);
        AlertDialog out = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(out.isShowing());
        out.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.settle(100);
        Activity details = d.follow();
        assertTrue(String.valueOf(details), details instanceof OrderDetailsActivity);
        assertEquals(master, details.getIntent().getStringExtra("intent_type"));
    }

    /** A payment the server answers paid leads to the pay success screen with the amount. */
    @Test
    public void paidAnswerLeadsToPaySuccess() throws Exception {
        user = AppDriver.login("13800138000", "abc12345");
        String master = orderOnServer();
        PayTypeActivity pay = payScreen(master, "77.00");
        d.rowView((RecyclerView) pay.findViewById(R.id.recyclerView), 3).performClick(); // 金卡支付
        AppDriver.clicksEnabled();
        pay.findViewById(R.id.tvPay).performClick();
        d.settle(300);
        ShopServer.setPaymentPaid(true);
        try {
            typeOnKeypad("123456");
        } finally {
            ShopServer.setPaymentPaid(false);
        }
        assertEquals(1, order(master).get("pay_status").getAsInt());
        Activity success = d.follow();
        assertTrue(String.valueOf(success), success instanceof PaySuccessActivity);
        assertEquals("实付金额¥77.00", text(success, R.id.tvPrice));
        success.findViewById(R.id.tvCopy).performClick();
        ClipboardManager clip = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(master, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(pay.isFinishing());
    }
}
