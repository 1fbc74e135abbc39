/*
 * Lists the delivery records of an order, one tracking number per row, drawn in red when the
 * record's isClick flag is set and in black otherwise. Each row and its copy button are registered
 * with ClickUtils under actions 0 and 1, together with the bound position. This lets one listener
 * from getOnClickListener tell which view was pressed and for which delivery, and what happens
 * next is up to that listener.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.model.bean.OrderBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class OrderLogisticsAdapter extends RecyclerAdapter<OrderBean.DeliveryBean, OrderLogisticsAdapter.Holder> {

    public OrderLogisticsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_order_logistics);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        ClickUtils.setPos(holder.itemView, position);
        ClickUtils.setPos(holder.tv_copy, position);

        OrderBean.DeliveryBean bean = data.get(position);
        if (bean != null) {

            holder.tvLogisticsNum.setText(bean.invoice_no);
            // The color is set in both branches because holders are recycled; otherwise a red
            // number would stay red on a reused row.
            if (bean.isClick) {
                holder.tvLogisticsNum.setTextColor(context.getResources().getColor(R.color.redFE0D));
            } else {
                holder.tvLogisticsNum.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
    }

    public class Holder extends RecyclerHolder {

        TextView tvLogisticsNum;
        TextView tv_copy;

        public Holder(Context context, int layoutId) {
            super(context, layoutId);

            tvLogisticsNum = itemView.findViewById(R.id.tvLogisticsNum);
            tv_copy = itemView.findViewById(R.id.tv_copy);


            ClickUtils.addClickTo(itemView, getOnClickListener(), 0);
            ClickUtils.addClickTo(tv_copy, getOnClickListener(), 1);
        }
    }
}
