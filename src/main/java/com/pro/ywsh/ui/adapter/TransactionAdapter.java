/*
 * Shows card transactions from a list supplied at construction. It does not use the shared
 * RecyclerAdapter base, so it inflates its own rows and sets its own clicks. Each row shows date,
 * amount, merchant and transaction name. Tapping a row opens TransactionDetailsActivity with that
 * transaction and sourceTag.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.model.bean.TransactionBean;
import com.pro.ywsh.ui.activity.wallet.TransactionDetailsActivity;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Kept as given. The item count and binding read it directly, so changes to the list show only
     * after a notify call.
     */
    List<TransactionBean.CbaDataBean.CardTxnsBean> items;
    /**
     * Passed through unchanged to the detail screen.
     */
    String sourceTag;

    public TransactionAdapter(Context context, List<TransactionBean.CbaDataBean.CardTxnsBean> items, String sourceTag) {
        this.context = context;
        this.items = items;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((TransactionHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return items.size();
    }

    class TransactionHolder extends RecyclerView.ViewHolder {

        TextView moneyText;
        TextView timeText;
        TextView titleText;
        TextView typeText;

        TransactionHolder(View itemView) {
            super(itemView);
            moneyText = itemView.findViewById(R.id.tv_money);
            timeText = itemView.findViewById(R.id.tv_time);
            titleText = itemView.findViewById(R.id.tv_title);
            typeText = itemView.findViewById(R.id.tv_type);
        }
    }

    public TransactionHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout parameters.
        return new TransactionHolder(LayoutInflater.from(context).inflate(R.layout.item_trans_list, parent, false));
    }

    public void bindHolder(TransactionHolder holder, final int index) {
        final TransactionBean.CbaDataBean.CardTxnsBean bean = items.get(index);
        holder.timeText.setText(bean.txnDate);
        holder.moneyText.setText("￥" + bean.txnAmount);
        holder.titleText.setText(bean.merchantName);
        holder.typeText.setText(bean.txnName);

        // A new listener on each bind captures this row's bean, so a recycled holder opens the
        // transaction it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransactionDetailsActivity.startActivity(context, bean, sourceTag);
            }
        });
    }
}
