/*
 * Shows the user's cards, choosing gold or plain artwork by card_type and a normal or grayed look
 * by local_status. Inactive cards also reveal an invalid-card overlay. Tapping a row opens
 * TransactionListActivity for that card's number. The holder is inflated directly here instead of
 * through the base RecyclerHolder, and click listeners are attached on each bind.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.model.bean.CardListBean;
import com.pro.ywsh.ui.activity.wallet.TransactionListActivity;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;

/**
 * 我的卡券Adapter
 */
public class MyCardAdapter extends RecyclerAdapter<CardListBean.ResultBean.CardBean, MyCardAdapter.MyCardHolder> {

    public MyCardAdapter(Context context){
        super(context);
    }

    @Override
    public MyCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with parent and attachToRoot false, so parent layout params apply
        // without adding the view twice.
        return new MyCardHolder(LayoutInflater.from(context).inflate(R.layout.item_my_card, parent, false));
    }

    @Override
    public void onBindViewHolder(MyCardHolder holder,final int position) {
       // There is no null check, so every entry in data must be non-null.
       final CardListBean.ResultBean.CardBean myCardBean = data.get(position);
       // "20" is put before expired_date, so a value such as "251231" shows as 有效期: 20251231.
       holder.tvTime.setText("有效期: " + "20"+myCardBean.expired_date);
       holder.tvMoney.setText(myCardBean.card_balance);
       holder.tvCardNumber.setText(myCardBean.numbers);

       // Card type 2 uses the gold artwork; every other type uses the plain card. Within each,
       // local_status 1 counts as active and any other value as invalid.
       if (myCardBean.card_type == 2){
           if (myCardBean.local_status == 1){
               holder.ivImage.setImageResource(R.mipmap.img_card_gold);
               // A balance that parses to zero, such as "0.00", hides the recharge button for an
               // active card.
               holder.ivRecharge.setVisibility(StringUtils.tryParseDouble(myCardBean.card_balance)==0?View.GONE:View.VISIBLE);
               holder.rlInvalidCard.setVisibility(View.GONE);
           }else{
               holder.ivImage.setImageResource(R.mipmap.img_card_gold_gray);
               holder.ivRecharge.setVisibility(View.GONE);
               holder.rlInvalidCard.setVisibility(View.VISIBLE);
           }
       }else{
           if (myCardBean.local_status == 1){
               holder.ivImage.setImageResource(R.mipmap.img_card);
               holder.ivRecharge.setVisibility(StringUtils.tryParseDouble(myCardBean.card_balance)==0?View.GONE:View.VISIBLE);
               holder.rlInvalidCard.setVisibility(View.GONE);
           }else{
               holder.ivImage.setImageResource(R.mipmap.img_card_gray);
               holder.ivRecharge.setVisibility(View.GONE);
               holder.rlInvalidCard.setVisibility(View.VISIBLE);
           }
       }
       // This hides the recharge button for every card after the branches, so it ends up gone
       // whatever the status or balance.
       holder.ivRecharge.setVisibility(View.GONE);
        // Each bind sets a new listener that captures this row's card, so a reused holder opens
        // the right card's transactions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransactionListActivity.startActivity(context,myCardBean.numbers);

            }
        });
        holder.ivRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Overrides the base count with the size of the same data list that onBindViewHolder
        // reads.
        return data.size();
    }

    class MyCardHolder extends RecyclerView.ViewHolder {
        TextView tvMoney,tvCardNumber;
        ImageView ivImage,ivRecharge;
        TextView tvTime;
        RelativeLayout rlInvalidCard;
        public MyCardHolder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCardNumber = itemView.findViewById(R.id.tv_card_number);
            ivImage = itemView.findViewById(R.id.ivImage);
            ivRecharge = itemView.findViewById(R.id.ivRecharge);
            rlInvalidCard = itemView.findViewById(R.id.rlInvalidCard);
        }
    }
}
