/*
 * Connects the order-details screen's layout views to fields on OrderDetailsActivity and sends the
 * taps on eleven of them into that activity's single onClick method. The constructor looks up
 * every view once and fails at once if any is missing. It keeps the clickable views in its own
 * fields. unbind reverses this: it nulls the activity's view fields, detaches every listener it
 * added, and refuses to run a second time. The constructor must run after the activity's layout is
 * set, and unbind at most once afterwards.
 */
package com.pro.ywsh.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.pro.ywsh.widget.CountDownTextView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled as the first step of unbind, so a null here means the
     * bindings were already cleared.
     */
    private OrderDetailsActivity target;

    /**
     * These views got click listeners. They are kept here only so unbind can take the listeners
     * off again. Several of them have no matching field on the activity, so this binding holds the
     * only reference to them.
     */
    private View receiveLogisticsView;
    private View cancelView;
    private View payView;
    private View logisticsView;
    private View receiveView;
    private View waitSendView;
    private View assessView;
    private View callPhoneView;
    private View serviceView;
    private View shopView;
    private View copyView;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Uses the window's decor view as the search root, so every id lookup below covers the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field description when the id is absent or
        // the view has a different class. If the layout drops or retypes any of these views, the
        // screen fails while it opens rather than later on a null field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivAddressRight = Utils.findRequiredViewAsType(source, R.id.ivAddressRight, "field 'ivAddressRight'", ImageView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
        target.tvCityDetails = Utils.findRequiredViewAsType(source, R.id.tvCityDetails, "field 'tvCityDetails'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
        target.llNote = Utils.findRequiredViewAsType(source, R.id.llNote, "field 'llNote'", LinearLayout.class);
        target.llWaitPay = Utils.findRequiredViewAsType(source, R.id.llWaitPay, "field 'llWaitPay'", LinearLayout.class);
        target.llWaitSend = Utils.findRequiredViewAsType(source, R.id.llWaitSend, "field 'llWaitSend'", LinearLayout.class);
        target.llWaitReceive = Utils.findRequiredViewAsType(source, R.id.llWaitReceive, "field 'llWaitReceive'", LinearLayout.class);
        // This view is both a field and a click target. It is looked up once untyped, then cast to
        // RelativeLayout for the activity field. The untyped reference is kept so its listener can
        // be removed later.
        view = Utils.findRequiredView(source, R.id.rl_receive_logistics, "field 'rl_receive_logistics' and method 'onClick'");
        target.rl_receive_logistics = Utils.castView(view, R.id.rl_receive_logistics, "field 'rl_receive_logistics'", RelativeLayout.class);
        receiveLogisticsView = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap on an order action runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to the same target.onClick and
                // passes the tapped view. That view is the only thing onClick receives that tells
                // one button from another.
                target.onClick(v);
            }
        });
        target.llWaitAssess = Utils.findRequiredViewAsType(source, R.id.llWaitAssess, "field 'llWaitAssess'", LinearLayout.class);
        target.llPayType = Utils.findRequiredViewAsType(source, R.id.llPayType, "field 'llPayType'", LinearLayout.class);
        target.ll_pay_time = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'll_pay_time'", LinearLayout.class);
        target.ll_logistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'll_logistics'", LinearLayout.class);
        // Bound as a plain View with no cast, so any widget class in the layout under this id is
        // accepted.
        target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.rv_logistics = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'rv_logistics'", RecyclerView.class);
        target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tvDownTime, "field 'tvDownTime'", CountDownTextView.class);
        // This view is bound only for its click, so the activity gets no field for it. The
        // description passed names just the method, for the error message if the id is missing.
        view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay, "method 'onClick'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_logistics, "method 'onClick'");
        logisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_receive, "method 'onClick'");
        receiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wait_send, "method 'onClick'");
        waitSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_assess, "method 'onClick'");
        assessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onClick'");
        callPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must run before the activity's views are dropped. A second call throws instead of doing
     * nothing, so callers need to call it exactly once.
     */
    @CallSuper
    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields. If anything below throws, a retry still fails
        // on the check above instead of running against a half-cleared activity.
        this.target = null;

        // Nulling these fields lets the old view tree be collected while the activity object lives
        // on. After this, any code that reads them gets null.
        target.recyclerView = null;
        target.ivAddressRight = null;
        target.tvPayPrice = null;
        target.tvType = null;
        target.rlAddress = null;
        target.tvName = null;
        target.tvCity = null;
        target.tvCityDetails = null;
        target.tvPhone = null;
        target.tvNote = null;
        target.tvShopName = null;
        target.tvFreight = null;
        target.tvOrderNum = null;
        target.tvStartTime = null;
        target.tvPayTime = null;
        target.tvPayType = null;
        target.llNote = null;
        target.llWaitPay = null;
        target.llWaitSend = null;
        target.llWaitReceive = null;
        target.rl_receive_logistics = null;
        target.llWaitAssess = null;
        target.llPayType = null;
        target.ll_pay_time = null;
        target.ll_logistics = null;
        target.bottom = null;
        target.rv_logistics = null;
        target.tvDownTime = null;

        // Each anonymous listener captured the activity as target. Removing the listeners ends
        // that reference from views that may outlive the binding.
        receiveLogisticsView.setOnClickListener(null);
        receiveLogisticsView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        payView.setOnClickListener(null);
        payView = null;
        logisticsView.setOnClickListener(null);
        logisticsView = null;
        receiveView.setOnClickListener(null);
        receiveView = null;
        waitSendView.setOnClickListener(null);
        waitSendView = null;
        assessView.setOnClickListener(null);
        assessView = null;
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        shopView.setOnClickListener(null);
        shopView = null;
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
