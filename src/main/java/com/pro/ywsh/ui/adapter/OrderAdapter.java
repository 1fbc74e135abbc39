/*
 * Shows a list of orders, each row holding a store name, a status label, a nested list of the
 * order's goods and a bottom bar whose buttons depend on the order, pay and shipping status codes.
 * Binding builds a fresh OrderGoodsAdapter2 for each row and hands it the three codes. It then
 * resets every status control and shows only the ones that fit the codes. Taps either open another
 * screen (logistics, payment), show a timed reminder toast, or call the server to cancel or
 * confirm an order. A successful server call posts an OrderStatusChangeEvent on the default
 * EventBus.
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

import com.pro.shop.R;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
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

/**
 * 订单适配器
 */

public class OrderAdapter extends RecyclerAdapter<OrderBean, RecyclerView.ViewHolder> {


    /**
     * Relies on the RecyclerAdapter base for the context and data fields used throughout this
     * adapter.
     */
    public OrderAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createOrderHolder builds every holder, whatever the viewType.
        bindOrder((OrderViewHolder) holder, position);
    }

            @NonNull
            public OrderViewHolder createOrderHolder(@NonNull ViewGroup parent, int viewType) {
                // Ignores parent and viewType, so every row uses the same item_my_order layout,
                // built from the context and layout id alone.
                return new OrderViewHolder(context, R.layout.item_my_order);
            }

            public void bindOrder(@NonNull final OrderViewHolder holder, final int position) {
                // The row is tagged with its position through ViewTags before the null check, so
                // even a null entry's row carries its index.
                ViewTags.setGroup(holder.itemView, position);
                final OrderBean order = data.get(position);
                if (order != null) {
                    if (order.store != null) {
                        holder.shopNameText.setText(order.store.store_name);
                    }
                    // A new layout manager and goods adapter are made on every bind, so a recycled
                    // row never keeps the previous order's goods list.
                    holder.goodsList.setLayoutManager(new LinearLayoutManager(context));
                    OrderGoodsAdapter2 orderGoodsAdapter = new OrderGoodsAdapter2(context);
                    holder.goodsList.setAdapter(orderGoodsAdapter);
                    // Only setOrderStatusAll is called, so the nested adapter's goodsDetailMode
                    // stays false: its rows show the assess button when order_status is 2 and
                    // never run the refund-button logic. The codes are set before setData.
                    orderGoodsAdapter.setOrderStatusAll(order.order_status, order.pay_status, order.shipping_status);
                    orderGoodsAdapter.setData(order.order_goods);
                    //订单状态
                    hideStatusButtons(holder);
                    // Status code 6 replaces the server's order_status_detail with a fixed label;
                    // every other code shows the detail text as given.
                    holder.statusText.setText(order.order_status == 6 ? "\u5f85\u540c\u6b65" : order.order_status_detail);
                    // Example: 0/0 shows the pay layout. Order 1, pay 1, shipping 0 shows the
                    // reminder button. Order 1, shipping 1 shows the receive layout. Order 0, pay
                    // 1, shipping 1, or any order_status 2, matches nothing and hides the bar.
                    if (order.order_status == 0 && order.pay_status == 0) {
                        holder.payLayout.setVisibility(View.VISIBLE);
                    } else if ((order.order_status == 0 || order.order_status == 1)
                            && order.pay_status == 1
                            && order.shipping_status != 1) {
                        //待发货
                        holder.sendButton.setVisibility(View.VISIBLE);

                    } else if (order.order_status == 1 && order.shipping_status == 1) {
                        //待收货
                        holder.receiveLayout.setVisibility(View.VISIBLE);

                    } else {
                        holder.bottomLayout.setVisibility(View.GONE);
                    }
                }
                // These listeners are set outside the null check on every bind, replacing those
                // left by the row's previous order.
                holder.sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delayed Runnable only hides the shared LoadingDialog and shows a
                        // fixed toast after 500 ms; no request is made.
                        LoadingDialog.get().showLoading();
                        //提醒发货 假数据
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.get().hideLoading();
                                ToastUtils.showToast(context, "\u5df2\u7ecf\u63d0\u9192\u5546\u5bb6\u53d1\u8d27");
                            }
                        }, 500L);
                    }
                });
                holder.logisticsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the order id, an empty second argument and the first goods item's
                        // image. It reads order and order_goods at tap time, so both must be
                        // non-null and the goods list must not be empty.
                        LogisticsActivity.startActivity(context, order.order_id, "", order.order_goods.get(0).original_img);

                    }
                });
                holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the position captured at bind time, which cancelOrder later uses
                        // both to read the id and to remove the entry from data.
                        showCancelDialog(position);
                    }
                });
                holder.payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the total amount, an empty string, the order number and the order
                        // id to the payment-type screen.
                        PayTypeActivity.startActivity(context, order.total_amount, "", order.order_sn, order.order_id);
                    }
                });
                holder.receiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the order id is sent; the row itself is not changed here.
                        confirmReceipt(order.order_id);
                    }
                });
            }

            /**
             * 隐藏所有状态按钮
             *
             * @param holder holder
             */
            private void hideStatusButtons(OrderViewHolder holder) {
                // The bar is made visible first because an earlier bind may have hidden it in the
                // fallback branch.
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.receiveLayout.setVisibility(View.GONE);
                holder.payLayout.setVisibility(View.GONE);
                holder.sendButton.setVisibility(View.GONE);
            }


            private void showCancelDialog(final int position) {
                // Inflated with a null parent because it goes into a popup, not the list. The
                // popup is shown centred, with its own content view as the anchor.
                View contentView = LayoutInflater.from(context).inflate(R.layout.pop_order_cancle, null);
                final WPopupWindow popup = new WPopupWindow(contentView);
                popup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is passed on so it is dismissed when the request completes,
                        // not at the moment of the tap.
                        cancelOrder(popup, position);
                    }
                });
                contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                    }
                });
            }

            @SuppressWarnings("ConstantConditions")
            private void cancelOrder(final WPopupWindow popup, final int position) {
                // With an empty list an empty id is sent instead of indexing data. On a true
                // status the entry at position is removed, the event is posted and the whole list
                // is redrawn. The server message is shown whatever the status.
                ApiClient.getInstance().removeAddress(ListUtils.isEmpty(data) ? "" : data.get(position).order_id, new ResultSubscriber<BaseBean>(true) {
                    @Override
                    public void _onNext(BaseBean baseBean) {
                        if (baseBean.isStatus()) {
                            data.remove(position);
                            EventBus.getDefault().post(new OrderStatusChangeEvent());
                            notifyDataSetChanged();
                        }
                        ToastUtils.showToast(context, baseBean.getMsg());
                    }

                    @Override
                    public void _onError(String msg) {

                    }

                    @Override
                    public void _onCompleted() {
                        // Dismissal happens only here; _onError has an empty body.
                        popup.dismiss();
                    }
                });
            }


            /**
             * 确认收货
             *
             * @param id 订单ID
             */
            private void confirmReceipt(String id) {
                // On a true status only the OrderStatusChangeEvent is posted, and unlike
                // cancelOrder the local list is left as it is. The server message is shown in
                // either case.
                ApiClient.getInstance().closeOrder(id, new ResultSubscriber<BaseBean>(true) {
                    @Override
                    public void _onNext(BaseBean baseBean) {
                        if (baseBean.isStatus())
                            EventBus.getDefault().post(new OrderStatusChangeEvent());
                        ToastUtils.showToast(context, baseBean.getMsg());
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
             * Views are looked up once per holder, so binding only sets text, visibility and
             * listeners.
             */
            public class OrderViewHolder extends RecyclerHolder {
                TextView logisticsButton, receiveButton, cancelButton, payButton, statusText;
                RecyclerView goodsList;
                TextView shopNameText;
                LinearLayout receiveLayout, payLayout;
                TextView sendButton;
                LinearLayout bottomLayout;

                public OrderViewHolder(Context context, int itemLayoutId) {
                    super(context, itemLayoutId);
                    logisticsButton = (TextView) itemView.findViewById(R.id.tv_logistics);
                    receiveButton = (TextView) itemView.findViewById(R.id.tv_receive);
                    cancelButton = (TextView) itemView.findViewById(R.id.tv_cancel);
                    payButton = (TextView) itemView.findViewById(R.id.tv_pay);
                    statusText = (TextView) itemView.findViewById(R.id.tvType);
                    goodsList = (RecyclerView) itemView.findViewById(R.id.recyclerView);
                    shopNameText = (TextView) itemView.findViewById(R.id.tvShopName);
                    receiveLayout = (LinearLayout) itemView.findViewById(R.id.ll_wait_receive);
                    payLayout = (LinearLayout) itemView.findViewById(R.id.ll_wait_pay);
                    sendButton = (TextView) itemView.findViewById(R.id.tv_send);
                    bottomLayout = (LinearLayout) itemView.findViewById(R.id.llBottom);
                    // Attaches the adapter-wide click listener from the base class to the row
                    // through ViewTags.
                    ViewTags.bindClickListener(itemView, OrderAdapter.this.getOnClickListener());
                }
            }
            }
