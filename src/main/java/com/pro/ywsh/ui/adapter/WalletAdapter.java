/*
 * Lists wallet balances by pay type, each row showing a label, an icon and a value from a
 * MoneyEntity. bindHolder tags the row with its position, fills the row through bindPayType and
 * hides the divider under the last row. The pay type's code string chooses the label and the icon,
 * and the card entry shows no value.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.model.entiy.MoneyEntity;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class WalletAdapter extends RecyclerAdapter<MoneyEntity, RecyclerView.ViewHolder> {

    public WalletAdapter(Context context) {
        super(context);
    }

    public class WalletHolder extends RecyclerHolder {

        TextView titleText, numText;
        View lineView;

        public WalletHolder(Context context, int itemLayoutId) {
            super(context, itemLayoutId);
            this.titleText = (TextView) this.itemView.findViewById(R.id.tv_text);
            this.numText = (TextView) this.itemView.findViewById(R.id.tv_num);
            this.lineView = this.itemView.findViewById(R.id.viewLine);
            // Attaches the adapter-wide click listener from the base class to the row through
            // ViewTags.
            ViewTags.bindClickListener(this.itemView, WalletAdapter.this.getOnClickListener());
        }
    }

    private void bindPayType(WalletHolder holder, MoneyEntity payType) {
        // The value is set first so the card case below can blank it afterwards.
        holder.numText.setText(payType.value);
        Drawable drawable = null;
        // A switch on a String needs a non-null code. Several codes share the third icon, and
        // goldPay and any unknown code fall into the default branch, which shows the raw code as
        // the label.
        switch (payType.code) {
            case "accPointPay":
                holder.titleText.setText("\u79ef\u70b9");
                drawable = context.getResources().getDrawable(R.mipmap.icon_wallet1);
                break;
            case "cardPay":
                holder.titleText.setText("\u5361\u5305");
                // Card rows show no value even when one is sent.
                holder.numText.setText("");
                drawable = context.getResources().getDrawable(R.mipmap.icon_wallet2);
                break;
            case "cardPointPay":
                holder.titleText.setText("\u79ef\u5206");
                drawable = context.getResources().getDrawable(R.mipmap.icon_wallet3);
                break;
            case "goldAccPointPay":
                holder.titleText.setText("\u91d1\u949e\u79ef\u70b9");
                drawable = context.getResources().getDrawable(R.mipmap.icon_wallet3);
                break;
            case "goldPointPay":
                holder.titleText.setText("\u91d1\u949e\u5361\u79ef\u5206");
                drawable = context.getResources().getDrawable(R.mipmap.icon_wallet3);
                break;
            case "goldPay":
                default:
                holder.titleText.setText(payType.code);
                drawable = context.getResources().getDrawable(R.mipmap.icon_wallet3);
                break;
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
        // size; a drawable with no bounds would not be seen. Every branch assigns a drawable, so
        // it is never null here.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());

        holder.titleText.setCompoundDrawables(drawable,null,null,null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((WalletHolder) holder, position);
    }

    @NonNull
    public WalletHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new WalletHolder(context, R.layout.item_my_wallet);
    }

    public void bindHolder(@NonNull WalletHolder holder, int position) {
        // Tagged before the null check, so even a null entry's row carries its position.
        ViewTags.setGroup(holder.itemView, position);
        MoneyEntity payType = data.get(position);
        if (payType != null) {
            bindPayType(holder, payType);
            // Example: with 4 entries, position 3 hides the divider and positions 0 to 2 show it.
            // Both states are set because rows are recycled.
            if (position == data.size() - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }
    }
}
