/*
 * Lists account point changes, each ConsumeBean.ResultBean row showing its description, value with
 * a 积分 suffix, change time and a type label. TimeUtils formats change_time with the pattern
 * yyyy-MM-dd HH:mm:ss. The type label is picked from the action string, and any unmatched action
 * is shown as order payment.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.model.bean.ConsumeBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class SpotAdapter extends RecyclerAdapter<ConsumeBean.ResultBean, SpotAdapter.Holder> {

    public SpotAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_spot);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        ClickUtils.setPos(holder.itemView, position);
        ConsumeBean.ResultBean bean = data.get(position);
        if (null != bean) {
            holder.tv_content.setText(bean.desc);
            // The value is joined as text, so a value of 50 shows as 50积分.
            holder.tv_integral.setText(bean.value + "积分");
            holder.tvTime.setText(TimeUtils.timeStampToDate("yyyy-MM-dd HH:mm:ss", bean.change_time));
            String action = bean.action;
            // A switch on a String compares with equals, so action must be non-null; four actions
            // have their own label and every other one falls to default.
            switch (action) {
                case "orderRefund"://订单退款
                    holder.tvType.setText("订单退款");
                    break;
                case "drawing"://提现
                    holder.tvType.setText("提现");
                    break;
                case "recharge"://个人充值
                    holder.tvType.setText("个人充值");
                    break;
                case "systemRecharge"://系统充值
                    holder.tvType.setText("系统充值");
                    break;
                default://订单支付
                    holder.tvType.setText("订单支付");
                    break;
            }
        }
    }


    /**
     * Looks up the four text views once per holder and registers the whole row with the listener
     * from getOnClickListener.
     */
    public class Holder extends RecyclerHolder {


        TextView tv_content;
        TextView tv_integral;
        TextView tvTime;
        TextView tvType;

        public Holder(Context context, int layoutId) {
            super(context, layoutId);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_integral = (TextView) itemView.findViewById(R.id.tv_integral);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            ClickUtils.addClickTo(itemView, getOnClickListener());
        }
    }
}
