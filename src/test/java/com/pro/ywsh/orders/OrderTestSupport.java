package com.pro.ywsh.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.ywsh.R;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.model.bean.LoginBean;
import com.pro.ywsh.ui.activity.order.MyOrderActivity;
import com.pro.ywsh.ui.activity.order.OrderDetailsActivity;
import com.pro.ywsh.ui.activity.order.RefundDetailsActivity;
import com.pro.ywsh.ui.activity.order.RefundListActivity;

import java.net.URLEncoder;

import standin.server.ShopServer;

/** What the order tests share: the seed user's login, orders made by checkout, and the lists' rows. */
final class OrderTestSupport {

    private static LoginBean login;

    private OrderTestSupport() {
    }

    /** Logs the seed user in on the server stand-in and saves the login as the app's login code does. */
    static void login() {
        login = AppDriver.login("13800138000", "abc12345");
    }

    static String token() {
        return login.result.token;
    }

    /** Places a buy-now order for goods 6 (store 1) as the seed user, paid (to ship) or not (to pay); returns the order row. */
    static JsonObject checkout(boolean paid) throws Exception {
        String body = post("Cart", "cart3", "action=buy_now&goods_id=6&item_id=&goods_num=1&address_id=1&act=submit_order"
                + "&cart_form_data=" + URLEncoder.encode("[{\"store_id\":1,\"user_note\":\"\"}]", "UTF-8") + "&token=" + login.result.token);
        JsonObject result = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
        String sn = result.getAsJsonArray("store_list_pay_info").get(0).getAsJsonObject().get("order_sn").getAsString();
        if (paid) {
            ShopServer.setPaymentPaid(true);
            try {
                post("Payment", "unitedPay", "order_sn=" + sn + "&paycode=appWeixinPay&token=" + login.result.token);
            } finally {
                ShopServer.setPaymentPaid(false);
            }
        }
        return AppDriver.row("orders", "order_sn", sn);
    }

    /** Asks the shop API of the server stand-in (form post) and returns the answer's text. */
    static String post(String c, String a, String form) throws Exception {
        return AppDriver.post("m=Api&c=" + c + "&a=" + a, form);
    }

    /** The order list of one of MyOrderActivity's tabs. */
    static RecyclerView tabList(Activity myOrders, int tab) {
        ViewPager pager = myOrders.findViewById(R.id.pager);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return f.getView().findViewById(R.id.recyclerView);
    }

    static void click(AppDriver d, View v) {
        v.performClick();
        d.settle(800);
    }

    /** The next activity the screens asked for (taken, not started), or null. */
    static Intent nextStarted() {
        return shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    /** The order's details, opened over the order list as the app opens them. */
    static OrderDetailsActivity details(AppDriver d, String orderId) {
        d.start(new Intent(AppDriver.app(), MyOrderActivity.class).putExtra("intent_data", 0));
        d.settle(1500);
        OrderDetailsActivity a = d.start(new Intent(AppDriver.app(), OrderDetailsActivity.class).putExtra("intent_data", orderId).putExtra("intent_type", ""));
        d.settle(1500);
        return a;
    }

    /** The newest refund's details, opened from the refund list as MyFragment's refund entry leads there. */
    static RefundDetailsActivity newestRefund(AppDriver d) {
        RefundListActivity list = d.start(RefundListActivity.class);
        d.settle(1500);
        click(d, d.rowView((RecyclerView) list.findViewById(R.id.recyclerView), 0));
        RefundDetailsActivity a = (RefundDetailsActivity) d.follow();
        d.settle(1500);
        return a;
    }

}
