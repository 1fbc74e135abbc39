/*
 * Binds each order to a card with its store name, a nested list of its goods and a status label,
 * then picks which bottom action row to show from the order_status, pay_status and shipping_status
 * values. onBindViewHolder first resets the action rows through hintLayout and then turns on at
 * most one group. It wires buttons that open the logistics or payment screen, show a short
 * reminder, confirm receipt, or cancel through a centered popup. Confirm and cancel go through
 * HttpSend; a successful response posts an OrderStatusChangeEvent on the default EventBus, and a
 * successful cancel also removes the order from data and refreshes the list.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.OrderStatusChangeEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.OrderBean;
import com.pro.ywsh.ui.activity.goods.PayTypeActivity;
import com.pro.ywsh.ui.activity.order.LogisticsActivity;
import com.pro.ywsh.widget.LoadingDialog;
import com.pro.ywsh.widget.WPopupWindow;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

import org.greenrobot.eventbus.EventBus;

public class MyOrderAdapter extends RecyclerAdapter<OrderBean, MyOrderAdapter.Holder> {

    public MyOrderAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_my_order);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // Stores the position on the item view so ClickUtils can report it to the listener
        // registered in Holder.
        ClickUtils.setPos(holder.itemView, position);
        OrderBean bean = data.get(position);
        if (bean != null) {

            if (bean.store != null)
                holder.tvShopName.setText(bean.store.store_name);

            // A new layout manager and OrderGoodsAdapter are made on every bind, so the child rows
            // get this order's goods and status rather than those of the order that last used this
            // recycled holder.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            OrderGoodsAdapter adapter = new OrderGoodsAdapter(context);
            holder.recyclerView.setAdapter(adapter);
            // The three-int overload leaves isDetails at its default false on the new adapter, so
            // a click on a goods row opens the order details page instead of the goods page.
            adapter.setType(bean.order_status, bean.pay_status, bean.shipping_status);
            adapter.setData(bean.order_goods);

            // The reset is needed because holders are recycled: without it, a row reused from an
            // order waiting for payment would keep its pay buttons visible.
            hintLayout(holder);
            // Status 6 gets a fixed label; any other status shows the server-supplied
            // order_status_detail text.
            if (bean.order_status == 6)
                holder.tvType.setText("待同步");
            else {

                holder.tvType.setText(bean.order_status_detail);
            }

            // Only the first matching case applies. For example, 1/1/0 shows tv_send, while 1/1/1
            // fails the second test and shows ll_wait_receive. Any other combination, such as
            // order_status 2, hides the whole bottom bar.
            if (bean.order_status == 0 && bean.pay_status == 0) {
                holder.ll_wait_pay.setVisibility(View.VISIBLE);
            } else if ((bean.order_status == 0 || bean.order_status == 1) && bean.pay_status == 1 && bean.shipping_status != 1) {
                holder.tv_send.setVisibility(View.VISIBLE);
            } else if (bean.order_status == 1 && bean.shipping_status == 1) {
                holder.ll_wait_receive.setVisibility(View.VISIBLE);
            } else {
                holder.llBottom.setVisibility(View.GONE);
            }
        }

        // Listeners are set again on every bind, so each one captures this bind's bean and
        // position.
        holder.tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent here: the loading dialog stays up for 500 ms and is then
                // replaced by a toast.
                LoadingDialog.get().showLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.get().hideLoading();
                        ToastUtils.toast(context, "已经提醒商家发货");
                    }
                }, 500);
            }
        });

        holder.tv_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the first goods entry's image, so the order is expected to hold at least
                // one item in order_goods.
                LogisticsActivity.startActivity(context, bean.order_id, "", bean.order_goods.get(0).original_img);
            }
        });

        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time selects the order that orderCancel will send.
                showCancelPop(position);
            }
        });

        holder.tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayTypeActivity.startActivity(context, bean.total_amount, "", bean.order_sn, bean.order_id);
            }
        });

        holder.tv_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderConfirm(bean.order_id);
            }
        });

    }

    /**
     * Only a response whose isStatus() is true posts OrderStatusChangeEvent so other screens can
     * reload; the server message is toasted either way. _onError is empty, so a failed request
     * shows nothing from this adapter.
     */
    private void orderConfirm(String order_id) {
        HttpSend.getIns().orderConfirm(order_id, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean bean) {
                if (bean.isStatus())
                    EventBus.getDefault().post(new OrderStatusChangeEvent());
                ToastUtils.toast(context, bean.getMsg());
            }

            @Override
            public void _onError(String msg) {

            }

            @Override
            public void _onCompleted() {

            }
        });
    }

    /**
     * Inflates the confirmation layout with no parent and shows it centered. tv_sure starts the
     * cancel request, while the popup's own tv_cancel only dismisses it.
     */
    private void showCancelPop(int pos) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_order_cancle, null);
        WPopupWindow popupWindow = new WPopupWindow(view);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderCancel(popupWindow, pos);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The popup stays open until the request completes, and _onCompleted dismisses it. When data
     * is empty, the id stays "" and the request is still sent.
     */
    private void orderCancel(WPopupWindow popupWindow, int pos) {
        String order_id = "";
        if (!Utils.isEmptyList(data)) {
            order_id = data.get(pos).order_id;
        }
        HttpSend.getIns().cancelOrder(order_id, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean bean) {
                // On success the order is removed locally and the whole list is redrawn, which
                // rebinds the listeners with the new positions.
                if (bean.isStatus()) {
                    data.remove(pos);
                    EventBus.getDefault().post(new OrderStatusChangeEvent());
                    notifyDataSetChanged();
                }
                ToastUtils.toast(context, bean.getMsg());
            }

            @Override
            public void _onError(String msg) {

            }

            @Override
            public void _onCompleted() {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Restores the default state, with the bar shown and all three action groups hidden, so
     * onBindViewHolder can turn on just one.
     */
    private void hintLayout(Holder holder) {
        holder.llBottom.setVisibility(View.VISIBLE);
        holder.ll_wait_receive.setVisibility(View.GONE);
        holder.ll_wait_pay.setVisibility(View.GONE);
        holder.tv_send.setVisibility(View.GONE);
    }

    /**
     * Caches the views of item_my_order and routes the row click through ClickUtils, using the
     * position stored in onBindViewHolder.
     */
    public class Holder extends RecyclerHolder {

        TextView tv_logistics;
        TextView tv_receive;
        TextView tv_cancel;
        TextView tv_pay;
        TextView tvType;
        RecyclerView recyclerView;
        TextView tvShopName;
        LinearLayout ll_wait_receive;
        LinearLayout ll_wait_pay;
        TextView tv_send;
        LinearLayout llBottom;

        public Holder(Context context, int layoutId) {
            super(context, layoutId);

            tv_logistics = itemView.findViewById(R.id.tv_logistics);
            tv_receive = itemView.findViewById(R.id.tv_receive);
            tv_cancel = itemView.findViewById(R.id.tv_cancel);
            tv_pay = itemView.findViewById(R.id.tv_pay);
            tvType = itemView.findViewById(R.id.tvType);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tvShopName = itemView.findViewById(R.id.tvShopName);
            ll_wait_receive = itemView.findViewById(R.id.ll_wait_receive);
            ll_wait_pay = itemView.findViewById(R.id.ll_wait_pay);
            tv_send = itemView.findViewById(R.id.tv_send);
            llBottom = itemView.findViewById(R.id.llBottom);

            ClickUtils.addClickTo(itemView, getOnClickListener());
        }
    }
}
