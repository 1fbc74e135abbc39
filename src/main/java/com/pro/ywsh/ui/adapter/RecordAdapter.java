/*
 * Lists balance change records, showing each one's description, a Chinese label chosen from its
 * action code, a formatted change time and its value. A divider line is shown under every row
 * except the last. Holders come from item_record, and the whole row is attached to the base
 * adapter's click listener.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.model.bean.ConsumeBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class RecordAdapter extends RecyclerAdapter<ConsumeBean.ResultBean, RecordAdapter.Holder> {

    public RecordAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_record);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // The position is refreshed at each bind because holders are reused for other rows.
        ClickUtils.setPos(holder.itemView, position);

        ConsumeBean.ResultBean data = this.data.get(position);

        if(data!=null) {

            holder.tvCode.setText(data.desc);
            // A String switch on a null action throws NullPointerException. The four listed codes
            // map to refund, withdrawal, personal top-up and system top-up labels. Every other
            // code, including unknown ones, is labelled as an order payment.
            switch (data.action) {
                case "orderRefund":
                    holder.tvType.setText("订单退款");
                    break;
                case "drawing":
                    holder.tvType.setText("提现");
                    break;
                case "recharge":
                    holder.tvType.setText("个人充值");
                    break;
                case "systemRecharge":
                    holder.tvType.setText("系统充值");
                    break;
                default:
                    holder.tvType.setText("订单支付");
                    break;
            }
            // change_time is formatted by TimeUtils with the pattern year-month-day, 24-hour hour,
            // minute and second.
            holder.tvTime.setText(TimeUtils.timeStampToDate("yyyy-MM-dd HH:mm:ss", data.change_time));
            holder.tvMoney.setText(data.value);
        }

        // This check runs even for a null entry. With 5 records, only position 4 hides the line.
        // The else branch is needed because a holder reused from the last row would otherwise keep
        // its line hidden.
        if (position==this.data.size()-1){
            holder.viewLine.setVisibility(View.GONE);
        }else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

    }

    public class Holder extends RecyclerHolder {

        View viewLine;

        TextView tvCode;
        TextView tvType;
        TextView tvTime;
        TextView tvMoney;

        public Holder(Context context, int resId) {
            super(context, resId);

            viewLine = itemView.findViewById(R.id.viewLine);
            tvCode = (TextView) itemView.findViewById(R.id.tvCode);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);

            ClickUtils.addClickTo(itemView, getOnClickListener());

        }
    }
}
