/*
 * Lists balance change records, each row showing a description, a transaction type label, a time,
 * an amount and a divider line. createHolder inflates item_record, and bindHolder fills it from
 * the ConsumeBean.ResultBean at that position; the RecyclerView callbacks only delegate. The type
 * label is picked from the record's action string. The divider is hidden on the last row.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.model.bean.ConsumeBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class ConsumeRecordAdapter extends RecyclerAdapter<ConsumeBean.ResultBean, RecyclerView.ViewHolder> {

    public ConsumeRecordAdapter(Context context) {
        super(context);
    }

    @NonNull
    public ConsumeRecordHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConsumeRecordHolder(context, R.layout.item_record);
    }

    public void bindHolder(@NonNull ConsumeRecordHolder holder, int position) {
        ViewTags.setGroup(holder.itemView, position);

        ConsumeBean.ResultBean bean = data.get(position);
        if (bean != null) {
            holder.codeText.setText(bean.desc);
            // Only four action values have their own labels: order refund, personal top-up, system
            // top-up and withdrawal. Every other value, including unknown ones, is labelled as an
            // order payment.
            switch (bean.action) {
                case "orderRefund":
                    holder.typeText.setText("订单退款");
                    break;
                case "recharge":
                    holder.typeText.setText("个人充值");
                    break;
                case "systemRecharge":
                    holder.typeText.setText("系统充值");
                    break;
                case "drawing":
                    holder.typeText.setText("提现");
                    break;
                default:
                    holder.typeText.setText("订单支付");
                    break;
            }
            // change_time is formatted with the pattern yyyy-MM-dd HH:mm:ss through TimeUtils.
            holder.timeText.setText(TimeUtils.formatTimeString("yyyy-MM-dd HH:mm:ss", bean.change_time));
            // The amount string is shown exactly as received, with no sign or currency added.
            holder.moneyText.setText(bean.value);
        }

        // The last row drops its divider. Both branches set visibility so recycled holders do not
        // keep the other state. With 5 records, only position 4 hides the line.
        if (position == data.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ConsumeRecordHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class ConsumeRecordHolder extends RecyclerHolder {
        View lineView;
        TextView codeText;
        TextView typeText;
        TextView timeText;
        TextView moneyText;

        public ConsumeRecordHolder(Context context, int layoutId) {
            super(context, layoutId);
            lineView = itemView.findViewById(R.id.viewLine);
            codeText = (TextView) itemView.findViewById(R.id.tvCode);
            typeText = (TextView) itemView.findViewById(R.id.tvType);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            moneyText = (TextView) itemView.findViewById(R.id.tvMoney);
            ViewTags.bindClickListener(itemView, ConsumeRecordAdapter.this.getOnClickListener());
        }
    }
}
