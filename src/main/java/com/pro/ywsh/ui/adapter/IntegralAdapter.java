/*
 * Lists card entries as points records, each row showing the card number, earned points and date.
 * The points column depends on check_status, since only confirmed entries show a credited amount.
 * It uses the item_integral layout, which the usage-record adapter shares.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.model.bean.CardListBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

/**
 * 积分记录
 */
public class IntegralAdapter extends RecyclerAdapter<CardListBean.ResultBean.CardBean, IntegralAdapter.Holder> {

    public IntegralAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_integral);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ClickUtils.setPos(holder.itemView, position);

        CardListBean.ResultBean.CardBean item = data.get(position);

        if(item != null) {
            holder.tvNum.setText(item.numbers);

            // Only status 1 shows points, so 20 points becomes "+20"; every other status shows the
            // pending text 待确认 instead.
            if(item.check_status == 1){
                holder.tv_integral.setText("+"+item.points);
            }else {
                holder.tv_integral.setText("待确认");
            }

            // update_time is formatted as year-month-day through TimeUtils.
            holder.tvTime.setText(TimeUtils.timeStampToDate("yyyy-MM-dd", item.update_time));
        }
    }

    public class Holder extends RecyclerHolder {

        TextView tvNum,tv_integral,tvTime;

        /**
         * The three view ids must exist in item_integral; IntegralOutAdapter looks up the same
         * ids.
         */
        public Holder(Context context, int layoutId) {
            super(context, layoutId);
            tvNum = itemView.findViewById(R.id.tvNum);
            tv_integral = itemView.findViewById(R.id.tv_integral);
            tvTime = itemView.findViewById(R.id.tvTime);
            ClickUtils.addClickTo(itemView, getOnClickListener());
        }
    }

}
