/*
 * Binds the goods lines of one order: image, name, spec, quantity and price. It adds an assess
 * button and, in details mode, a refund button whose label and colors follow the item's return
 * state. The parent sets order_status, pay_status, shipping_status and isDetails through the
 * setType overloads, and storeBean and isWaitSend through their setters, and every row reads these
 * shared fields while binding. Clicks open the assessment screen, the refund flow, the large-image
 * viewer, or either the goods page (details mode) or the order details page.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.model.bean.OrderBean;
import com.pro.ywsh.model.bean.OrderGoodsBean;
import com.pro.ywsh.presenter.PhotoPresenter;
import com.pro.ywsh.ui.activity.order.OrderDetailsActivity;
import com.pro.ywsh.ui.activity.order.PublishAssessActivity;
import com.pro.ywsh.ui.activity.order.RefundDetailsActivity;
import com.pro.ywsh.ui.activity.order.RefundTypeActivity;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class OrderGoodsAdapter extends RecyclerAdapter<OrderGoodsBean, OrderGoodsAdapter.Holder> {

    public OrderGoodsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_order_goods);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {


        // Positions are stored on both the row and the refund button so ClickUtils can report
        // which row was clicked.
        ClickUtils.setPos(holder.itemView, position);
        ClickUtils.setPos(holder.tvRefund, position);

        OrderGoodsBean bean = data.get(position);
        if (bean != null) {

            ImageLoader.loadImage(holder.ivGoods, StringUtils.getImgPath(bean.original_img));
            holder.tvTitle.setText(bean.goods_name);
            holder.tv_type.setText(bean.spec_key_name);
            // For example, goods_num 2 and goods_price 9.90 render "×2" and "¥9.90".
            holder.tv_num.setText(String.format("×%s", bean.goods_num));
            holder.tvPrice.setText(String.format("¥%s", bean.goods_price));
            StringUtils.setTextSizeType(holder.tvPrice, 0.6f, 0, 1);

            // Only details mode applies the full refund and assess rules; list mode only reveals
            // tvAssess when order_status is 2.
            if (isDetails) {
                showBottomLayout(holder,bean);
            } else {
                if (order_status == 2) {
                    holder.tvAssess.setVisibility(View.VISIBLE);
                }
            }
        }

        holder.tvAssess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishAssessActivity.startActivity(context, bean);
            }
        });

        holder.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The action follows the button's current label as set by showBottomLayout, so the
                // strings here must match those. "退款中" and "退款完成" open the refund details by
                // return_id; any other label starts a new refund with storeBean and isWaitSend.
                String name = holder.tvRefund.getText().toString();

                switch (name) {
                    case "退款中":
                    case "退款完成":
                        RefundDetailsActivity.startActivity(context, bean.return_id + "");
                        break;
                    default:
                        RefundTypeActivity.startActivity(context, bean, storeBean,isWaitSend);
                        break;
                }


            }
        });

        holder.ivGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PhotoPresenter().showBigImage(context, StringUtils.getImgPath(bean.original_img));
            }
        });


        // The ClickUtils listener gets pos, the value stored by setPos, and uses it to read data,
        // so it looks up the item by its stored position rather than through the captured bean.
        holder.itemView.setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View v, int action, int pos, int position) {

                if (isDetails) {
                    RouterUtils.startGoodsDetails(context, data.get(pos).goods_id);
                } else {
                    OrderDetailsActivity.startActivity(context, data.get(pos).order_id, "");
                }


            }
        });

    }

    /**
     * The first matching case wins. order_status 0 with pay_status 0, or no match at all, hides
     * the bar; paid but not shipped, or order_status 1 with shipping_status 1, shows refund;
     * order_status 2 shows assess. The refund button is then styled from return_goods.
     */
    private void showBottomLayout(Holder holder, OrderGoodsBean bean) {

            holder.llBottom.setVisibility(View.VISIBLE);
            if (order_status == 0 && pay_status == 0) {
                holder.llBottom.setVisibility(View.GONE);
            } else if ((order_status == 0 || order_status == 1) && pay_status == 1 && shipping_status != 1) {
                holder.tvRefund.setVisibility(View.VISIBLE);
            } else if (order_status == 1 && shipping_status == 1) {
                holder.tvRefund.setVisibility(View.VISIBLE);
            } else if (order_status == 2) {
                holder.tvAssess.setVisibility(View.VISIBLE);
            } else {
                holder.llBottom.setVisibility(View.GONE);
            }

            // Examples: no return_goods or an empty id gives the gray "退款"; status 3 gives the red
            // "退款中"; status 5 gives the red, unclickable "退款完成"; -1 or -2 hides the button; other
            // negatives such as -3 fall through to the gray "退款".
            if (bean.return_goods == null || TextUtils.isEmpty(bean.return_goods.id)) {
                holder.tvRefund.setText("退款");
                holder.tvRefund.setClickable(true);
                holder.tvRefund.setBackgroundResource(R.drawable.order_btn_gray_bg);
                holder.tvRefund.setTextColor(context.getResources().getColor(R.color.gray6868));
            } else if (bean.return_goods.status >= 0 && bean.return_goods.status != 5) {
                holder.tvRefund.setText("退款中");
                holder.tvRefund.setClickable(true);
                holder.tvRefund.setBackgroundResource(R.drawable.order_btn_red_bg);
                holder.tvRefund.setTextColor(context.getResources().getColor(R.color.redFE0D));
            } else if (bean.return_goods.status == 5) {
                holder.tvRefund.setText("退款完成");
                holder.tvRefund.setClickable(false);
                holder.tvRefund.setBackgroundResource(R.drawable.order_btn_red_bg);
                holder.tvRefund.setTextColor(context.getResources().getColor(R.color.redFE0D));
            } else if(bean.return_goods.status == -2 || bean.return_goods.status == -1){
                holder.tvRefund.setVisibility(View.GONE);
            }else{
                holder.tvRefund.setText("退款");
                holder.tvRefund.setClickable(true);
                holder.tvRefund.setBackgroundResource(R.drawable.order_btn_gray_bg);
                holder.tvRefund.setTextColor(context.getResources().getColor(R.color.gray6868));
            }
    }

    /**
     * Passed unchanged to RefundTypeActivity when a new refund starts.
     */
    private OrderBean.StoreBean storeBean;
    public void setStoreBean(OrderBean.StoreBean storeBean){
        this.storeBean = storeBean;
    }
    /**
     * Only forwarded to RefundTypeActivity; nothing else in this adapter reads it.
     */
    private boolean isWaitSend;
    public void setWaitSend(boolean isWaitSend){
        this.isWaitSend = isWaitSend;
    }

    /**
     * The two-argument form switches details mode off and leaves shipping_status as it was.
     */
    public void setType(int type, int isToPay) {
        setType(type, isToPay, false);
    }

    private int order_status;
    private int pay_status;
    private boolean isDetails;    //如果是详情进去的，则不跳转详情界面

    /**
     * Leaves shipping_status untouched, so showBottomLayout uses whatever was set earlier, which
     * is 0 on a new adapter.
     */
    public void setType(int order_status, int pay_status, boolean isDetails) {
        this.order_status = order_status;
        this.pay_status = pay_status;
        this.isDetails = isDetails;
    }

    private int shipping_status;

    /**
     * Sets all three status values without changing isDetails; MyOrderAdapter binds through this
     * overload.
     */
    public void setType(int order_status, int pay_status, int shipping_status) {
        this.order_status = order_status;
        this.pay_status = pay_status;
        this.shipping_status = shipping_status;
    }

    /**
     * Caches the item_order_goods views and registers both the row and tvRefund with ClickUtils,
     * the latter with the extra argument 1.
     */
    public class Holder extends RecyclerHolder {

        TextView tvAssess;
        TextView tvPrice;
        ImageView ivGoods;
        TextView tvTitle;
        TextView tv_type;
        TextView tv_num;
        TextView tvRefund;
        LinearLayout llBottom;

        public Holder(Context context, int layoutId) {
            super(context, layoutId);

            tvAssess = itemView.findViewById(R.id.tvAssess);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            ivGoods = itemView.findViewById(R.id.ivGoods);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_num = itemView.findViewById(R.id.tv_num);
            tvRefund = itemView.findViewById(R.id.tvRefund);
            llBottom = itemView.findViewById(R.id.llBottom);



            ClickUtils.addClickTo(itemView, getOnClickListener());
            ClickUtils.addClickTo(tvRefund, getOnClickListener(), 1);
        }
    }
}
