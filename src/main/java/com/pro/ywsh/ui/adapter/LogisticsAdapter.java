/*
 * Draws a shipment tracking timeline from a list of tracking entries plus an overall status text.
 * Row position controls the timeline styling: the first row carries the status icon, the status
 * title and a dotted connector. Later rows get gray circles and solid gray connectors, and the
 * last row has no connector. It extends RecyclerView.Adapter directly, so it owns its list and
 * item count.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.model.bean.LogisticesBean;

import java.util.List;

/**
 * 订单物流Adapter
 */
public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.LogisticsHolder> {

    Context context;
    /**
     * The list is stored as given and read by getItemCount, so it must be non-null; later changes
     * to it show only after a notify call.
     */
    List<LogisticesBean.ResultBean.DataBean> list;
    /**
     * Overall shipment status; it sets the first row's icon and, when non-empty, its title.
     */
    String state_desc;
    boolean isReceiver;

    public LogisticsAdapter(Context context, List<LogisticesBean.ResultBean.DataBean> list,String state_desc) {
        this.context = context;
        this.list = list;
        this.state_desc = state_desc;
    }

    @Override
    public LogisticsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogisticsHolder(LayoutInflater.from(context).inflate(R.layout.item_logistices, parent, false));
    }

    @Override
    public void onBindViewHolder(LogisticsHolder holder, int position) {
        LogisticesBean.ResultBean.DataBean dataBean = list.get(position);
        if (dataBean != null) {
            // Each branch sets both the icon and the line, because holders are reused between the
            // first row and later rows.
            if (position == 0) {
                // Only an exact match with 已签收 (signed for) picks the received icon; any other
                // value, including null, picks the not-received icon.
                if("已签收".equals(state_desc)){
                    holder.ivCircle.setImageResource(R.mipmap.icon_receiver);
                }else {
                    holder.ivCircle.setImageResource(R.mipmap.icon_unreceiver);
                }
                holder.viewLine.setBackgroundResource(R.drawable.view_vertical_dotted_line);
            } else {
                holder.viewLine.setBackgroundResource(R.drawable.view_gray_line);
                holder.ivCircle.setImageResource(R.mipmap.img_gray_circle);
            }
            // With three entries, row 0 gets the status icon and dotted line, row 1 a gray circle
            // and gray line, and row 2 a gray circle with its line hidden.
            if (position == list.size() - 1) {
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
            // The title appears only on row 0 and only when state_desc is non-empty; other rows
            // hide it so a reused holder never shows a stale title.
            if (!TextUtils.isEmpty(state_desc) && position == 0) {
                holder.tvTitle.setText(state_desc);
                holder.tvTitle.setVisibility(View.VISIBLE);
            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }
            holder.tvContent.setText(dataBean.context);
            holder.tvTime.setText(dataBean.time);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class LogisticsHolder extends RecyclerView.ViewHolder {

        TextView tvTime, tvContent, tvTitle;
        ImageView ivCircle;
        View viewLine;

        LogisticsHolder(View view) {
            super(view);

            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            tvTitle = view.findViewById(R.id.tv_title);

            ivCircle = view.findViewById(R.id.iv_circle);
            viewLine = view.findViewById(R.id.view_line);

        }
    }
}
