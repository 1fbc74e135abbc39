/*
 * Lists after-sale requests. Each row shows the store and goods taken from the nested goods_name
 * object, the quantity, a "type, status" line built by getString1 and getString2, a status icon
 * and a details button. A tap on the row opens RefundDetailsActivity with the request id. A tap on
 * the goods image shows it enlarged through PhotoPresenter. The details button opens
 * LogisticsActivity when status is 2 and refund details otherwise. These listeners are set at
 * every bind, after the holder has attached the base adapter's listener with values 0 and 1.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.model.bean.RefundListBean;
import com.pro.ywsh.presenter.PhotoPresenter;
import com.pro.ywsh.ui.activity.order.LogisticsActivity;
import com.pro.ywsh.ui.activity.order.RefundDetailsActivity;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

/**
 * ========================
 * Description:退款列表订单
 * ========================
 */
public class RefundListAdapter extends RecyclerAdapter<RefundListBean.ResultBean, RefundListAdapter.Holder> {

    public RefundListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RefundListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RefundListAdapter.Holder(context, R.layout.item_refund_list);
    }

    @Override
    public void onBindViewHolder(@NonNull RefundListAdapter.Holder holder, int position) {

        // Both the row and the details button get the position because both are click targets.
        ClickUtils.setPos(holder.itemView, position);
        ClickUtils.setPos(holder.tv_details, position);

        final RefundListBean.ResultBean bean = data.get(position);
        if (bean != null) {

            // goods_name is an object holding store name, goods name and image. When it is null,
            // these three views keep whatever a reused holder showed before.
            if (bean.goods_name != null) {
                holder.tvShopName.setText(bean.goods_name.store_name);
                holder.tvTitle.setText(bean.goods_name.goods_name);
                ImageLoader.loadImage(holder.ivGoods, StringUtils.getImgPath(bean.goods_name.original_img));
            }
            // In this layout tvPrice carries the quantity, restyled to size 12 and a gray color,
            // for example "×1". The layout's own tv_num is hidden.
            holder.tvPrice.setText("×" + bean.goods_num);
            holder.tvPrice.setTextSize(12);
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.gray6868));
            holder.tv_type.setVisibility(View.INVISIBLE);
            holder.tv_num.setVisibility(View.GONE);

            // For example, type 1 and status 2 give "退货退款, 用户已发货".
            String type = getString1(bean);
            String status = getString2(bean);
            holder.tv_refund_type.setText(type + ", " + status);

            // The order of these checks decides the icon. Status 5 wins first, whatever the type.
            // Next, type 0 with status 0 or 3 gets the money icon. Then status -2 or -1 gets the
            // failure icon. Everything else, such as type 0 with status 1 or any type with status
            // 2, 4 or 6, falls to the goods icon.
            if (bean.status == 5) {
                holder.img_type.setImageResource(R.mipmap.icon_refund_success);
            } else if (bean.type == 0 && (bean.status == 0 || bean.status == 3)) {
                holder.img_type.setImageResource(R.mipmap.icon_refund_money_list);
            } else if (bean.status == -2 || bean.status == -1) {
                holder.img_type.setImageResource(R.mipmap.icon_refund_fail);
            } else {
                holder.img_type.setImageResource(R.mipmap.icon_refund_goods_list);
            }

            // The label is set in both branches so a reused holder does not keep the logistics
            // label.
            if (bean.status == 2) {
                holder.tv_details.setText("查看物流");
            } else {
                holder.tv_details.setText("查看详情");
            }

            // Each bind installs fresh listeners that capture this row's bean, replacing those set
            // for any earlier row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RefundDetailsActivity.startActivity(context, bean.id + "");
                }
            });
            holder.ivGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no nested goods object there is no image path, so the tap does nothing.
                    if (bean.goods_name == null) {
                        return;
                    }
                    new PhotoPresenter().showBigImage(context, StringUtils.getImgPath(bean.goods_name.original_img));
                }
            });
            holder.tv_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read when the tap happens, from the bean captured at bind
                    // time. The image argument falls back to an empty string when goods_name is
                    // null.
                    if (bean.status == 2) {
                        LogisticsActivity.startActivity(context, bean.order_id + "", "",
                                bean.goods_name == null ? "" : bean.goods_name.original_img);
                    } else {
                        RefundDetailsActivity.startActivity(context, bean.id + "");
                    }
                }
            });
        }
    }

    /**
     * Maps the status code to a status label. Status 1 depends on the type: type 0 gives the same
     * "waiting for merchant refund" text as status 3, and any other type asks the user to ship.
     * Codes not listed, 0 among them, get the default "waiting for merchant to handle".
     */
    private String getString2(RefundListBean.ResultBean bean) {
        String status;
        switch (bean.status) {
            case -2:
                status = "用戶取消";
                break;
            case -1:
                status = "商家拒絕退款";
                break;
            case 1:
                if (bean.type == 0) {
                    status = "等待商家退款";
                } else {
                    status = "等待用户发货";
                }
                break;
            case 2:
                status = "用户已发货";
                break;
            case 3:
                status = "等待商家退款";
                break;
            case 4:
                status = "换货完成";
                break;
            case 5:
                status = "退款完成";
                break;
            case 6:
                status = "申述仲裁中";
                break;
            default:
                status = "等待商家处理";
        }
        return status;
    }

    /**
     * Values outside 1 to 3, including 0 and any unknown code, fall to the default refund-only
     * label.
     */
    private String getString1(RefundListBean.ResultBean bean) { //0 仅退款，1退货退款，2换货，3维修
        String type;
        switch (bean.type) {
            case 1:
                type = "退货退款";
                break;
            case 2:
                type = "换货";
                break;
            case 3:
                type = "维修";
                break;
            default:
                type = "仅退款";
                break;
        }
        return type;
    }

    public class Holder extends RecyclerHolder {

        TextView tvPrice, tv_details;
        TextView tvTitle, tvShopName, tv_type, tv_num;
        ImageView ivGoods, img_type;
        TextView tv_refund_type;

        public Holder(Context context, int resId) {
            super(context, resId);

            tv_details = itemView.findViewById(R.id.tv_details);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvShopName = itemView.findViewById(R.id.tvShopName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_refund_type = itemView.findViewById(R.id.tv_refund_type);
            ivGoods = itemView.findViewById(R.id.ivGoods);
            img_type = itemView.findViewById(R.id.img_type);

            // The row is passed 0 and the details button 1. The listeners set in onBindViewHolder
            // are installed later on these same views.
            ClickUtils.addClickTo(itemView, getOnClickListener(), 0);
            ClickUtils.addClickTo(tv_details, getOnClickListener(), 1);
        }
    }
}
