/*
 * Shows transaction rows with a money value and a number each, and can collapse the list to its
 * first three rows. getItemCount reads the isOpen flag set by setOpen. setOpen sends no change
 * notification, so the caller has to refresh the adapter for the new count to show.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.model.bean.TransDetailsBean;

import java.util.List;

public class MyTransDetailsAdapter extends RecyclerView.Adapter<MyTransDetailsAdapter.MyCardHolder> {
    private Context context;
    private List<TransDetailsBean> list;

    public void setOpen(boolean open) {
        isOpen = open;
    }

    private boolean isOpen;

    public MyTransDetailsAdapter(Context context, List<TransDetailsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCardHolder(LayoutInflater.from(context).inflate(R.layout.item_trans_details, parent, false));
    }

    @Override
    public void onBindViewHolder(MyCardHolder holder, final int position) {

        TransDetailsBean bean = list.get(position);
        holder.tvMoney.setText(bean.money);
        holder.tvNum.setText(bean.num);
    }

    @Override
    public int getItemCount() {
        // For example, with 5 entries a closed list shows 3 and an open one shows 5; with 2
        // entries both show 2.
        return isOpen || list.size() < 3 ? list.size() : 3;
    }

    class MyCardHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;
        TextView tvNum;

        MyCardHolder(View itemView) {
            super(itemView);

            tvMoney = itemView.findViewById(R.id.tv_money);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
