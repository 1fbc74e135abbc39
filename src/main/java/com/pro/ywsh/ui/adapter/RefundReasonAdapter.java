/*
 * Lists refund reasons to pick from, each row showing the reason text and a selected or unselected
 * icon. The icon comes only from the bean's isSelect flag. Holders come from item_refund_reason,
 * and taps on a row go to the base adapter's listener, attached to the whole row when the holder
 * is created.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.model.bean.RefundReasonBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class RefundReasonAdapter extends RecyclerAdapter<RefundReasonBean,
        RefundReasonAdapter.Holder> {

    public RefundReasonAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RefundReasonAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RefundReasonAdapter.Holder(context, R.layout.item_refund_reason);
    }

    @Override
    public void onBindViewHolder(@NonNull RefundReasonAdapter.Holder holder, int position) {
        // The position is set again at each bind because holders are reused for other rows.
        ClickUtils.setPos(holder.itemView, position);

        RefundReasonBean bean = data.get(position);
        // A null entry skips both setters, so the row keeps what a reused holder showed before.
        if(bean!=null) {
            holder.tv_text.setText(bean.text);
            // Since only isSelect drives the icon, whoever handles the click must update the flags
            // and rebind for a new choice to appear.
            holder.iv_select.setImageResource(bean.isSelect?R.mipmap.icon_select:R.mipmap.icon_unselect);
        }
    }

    public class Holder extends RecyclerHolder {

        ImageView iv_select;
        TextView tv_text;

        public Holder(Context context, int resId) {
            super(context, resId);

            iv_select = itemView.findViewById(R.id.iv_select);
            tv_text = itemView.findViewById(R.id.tv_text);

            // The whole row is the click target.
            ClickUtils.addClickTo(itemView, getOnClickListener());

        }
    }
}
