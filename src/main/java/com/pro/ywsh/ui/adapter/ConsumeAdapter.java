/*
 * Lists wallet balance changes. Each row shows a description, the formatted change time, a type
 * label and a signed amount. The label and sign come from the bean's action string: recharge,
 * systemRecharge and orderRefund add, while drawing and every other action subtract.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.model.bean.ConsumeBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.common.utils.ViewTags;

public class ConsumeAdapter extends RecyclerAdapter {

    public ConsumeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ConsumeHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public ConsumeHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConsumeHolder(context, R.layout.item_spot);
    }

    public void bindHolder(@NonNull ConsumeHolder holder, int position) {
        ViewTags.setGroup(holder.itemView, position);
        ConsumeBean.ResultBean bean = (ConsumeBean.ResultBean) data.get(position);

        if (bean != null) {
            holder.content.setText(bean.desc);
            // change_time is rendered with this pattern through TimeUtils.
            holder.time.setText(TimeUtils.formatTimeString("yyyy-MM-dd HH:mm:ss", bean.change_time));
            // A Java string switch throws NullPointerException on a null action. Example: action
            // "drawing" with value 50 shows "-50", and "orderRefund" with value 20 shows "+20".
            switch (bean.action) {
                case "recharge":
                    holder.type.setText("个人充值");
                    holder.integral.setText("+" + bean.value);
                    break;

                case "systemRecharge":
                    holder.type.setText("系统充值");
                    holder.integral.setText("+" + bean.value);
                    break;
                case "drawing":
                    holder.type.setText("提现");
                    holder.integral.setText("-" + bean.value);
                    break;
                case "orderRefund":
                    holder.type.setText("订单退款");
                    holder.integral.setText("+" + bean.value);
                    break;
                // Any action not listed above, including ones added later, is shown as an order
                // payment with a minus sign.
                default:
                    holder.type.setText("订单支付");
                    holder.integral.setText("-" + bean.value);
                    break;
            }
        }
    }

    public class ConsumeHolder extends RecyclerHolder {

        TextView content;
        TextView integral;
        TextView time;
        TextView type;

        public ConsumeHolder(Context context, int itemLayoutId) {
            super(context, itemLayoutId);
            content = itemView.findViewById(R.id.tv_content);
            integral = itemView.findViewById(R.id.tv_integral);
            time = itemView.findViewById(R.id.tvTime);
            type = itemView.findViewById(R.id.tvType);
            // Clicks go to the shared listener; the row position was stamped on itemView in
            // bindHolder.
            ViewTags.bindClickListener(itemView, ConsumeAdapter.this.getOnClickListener());
        }
    }
}
