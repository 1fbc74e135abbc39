/*
 * Shows consumption records in the same item_integral layout as IntegralAdapter, filled from
 * ConsumeBean.ResultBean. desc goes into the number field, and value goes into the points field.
 * change_time, formatted as yyyy-MM-dd, goes into the time field.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.model.bean.ConsumeBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.common.utils.ViewTags;

public class ConsumeAdapter2 extends RecyclerAdapter<ConsumeBean.ResultBean, ConsumeAdapter2.ConsumeHolder>
{
    public ConsumeAdapter2(Context context)
    {
        super(context);
    }

    @NonNull
    public ConsumeHolder createConsumeHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ConsumeHolder(context, R.layout.item_integral);
    }

    public void bindHolder(@NonNull ConsumeHolder holder, int position)
    {
        // Position goes to ViewTags.setGroup first, just as in the other adapters that share the
        // base click listener.
        ViewTags.setGroup(holder.itemView, position);

        ConsumeBean.ResultBean bean = data.get(position);

        if (bean != null)
        {
            holder.number.setText(bean.desc);

            // value is shown exactly as given, with no sign added. This differs from
            // IntegralAdapter, which prefixes a plus on confirmed entries.
            holder.integral.setText(bean.value);

            holder.time.setText(TimeUtils.formatTimeString("yyyy-MM-dd", bean.change_time));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ConsumeHolder holder, int position)
    {
        bindHolder(holder, position);
    }

    @NonNull
    @Override
    public ConsumeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return createConsumeHolder(parent, viewType);
    }

    public class ConsumeHolder extends RecyclerHolder
    {
        TextView number = itemView.findViewById(R.id.tvNum);
        TextView time = itemView.findViewById(R.id.tvTime);
        TextView integral = itemView.findViewById(R.id.tv_integral);

        public ConsumeHolder(Context context, int resource)
        {
            super(context, resource);
            // Binds the base adapter's click listener once per holder, at creation.
            ViewTags.bindClickListener(itemView, getOnClickListener());
        }
    }
}
