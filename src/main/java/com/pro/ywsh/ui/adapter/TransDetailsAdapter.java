/*
 * Lists transaction details, each row showing a money value and a number from a TransDetailsBean,
 * and caps the list at three rows until it is expanded.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.model.bean.TransDetailsBean;

import java.util.List;

//交易明细adapter
public class TransDetailsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, and getItemCount reads its size on each call, so it must not be null.
     */
    private List<TransDetailsBean> data;
    /**
     * False by default, so the list starts collapsed.
     */
    private boolean isAll;

    public TransDetailsAdapter(Context context, List<TransDetailsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TransDetailsHolder) holder, position);
    }

    public TransDetailsHolder createHolder(ViewGroup parent, int viewType) {
        return new TransDetailsHolder(LayoutInflater.from(context).inflate(R.layout.item_trans_details, parent, false));
    }

    public void bindHolder(TransDetailsHolder holder, int position) {
        TransDetailsBean transDetailsBean = data.get(position);
        holder.moneyText.setText(transDetailsBean.money);
        holder.numText.setText(transDetailsBean.num);
    }

    /**
     * Only stores the flag; the caller must refresh the adapter for the new row count to be shown.
     */
    public void setExpanded(boolean isAll) {
        this.isAll = isAll;
    }

    @Override
    public int getItemCount() {
        // Collapsed, 5 items report 3 and 2 items report 2; expanded, the full size is always
        // reported.
        if (isAll || data.size() < 3) {
            return data.size();
        } else {
            return 3;
        }
    }


    class TransDetailsHolder extends RecyclerView.ViewHolder {

        TextView moneyText, numText;

        TransDetailsHolder(View itemView) {
            super(itemView);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            numText = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
