/*
 * Shows the payment methods to choose from, each row with an icon, a name and a selected or
 * unselected mark. The mark comes only from each PayTypeEntity's isSelect flag. The holder's money
 * label is hidden on every bind. Taps on a row go to the listener the base adapter supplies,
 * attached to the whole row when the holder is created.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.model.entiy.PayTypeEntity;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class PayTypeAdapter extends RecyclerAdapter<PayTypeEntity, PayTypeAdapter.Holder> {

    public PayTypeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_pay_type);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // The position is set again at each bind because holders are reused for other rows.
        ClickUtils.setPos(holder.itemView, position);

        PayTypeEntity data = this.data.get(position);

        if(data!=null) {

            ImageLoader.loadImage(holder.ivImg, StringUtils.getImgPath(data.getIcon()));

            // Nothing in this adapter ever sets text on tvMoney or makes it visible, so it stays
            // hidden for every payment type.
            holder.tvMoney.setVisibility(View.GONE);

            holder.tvType.setText(data.getName());
            // The selection lives in the entities, so changing the chosen method means updating
            // their isSelect flags and binding again before the icon changes.
            holder.ivSelect.setImageResource(data.getIsSelect()?R.mipmap.icon_select:R.mipmap.icon_unselect);
        }

    }

    public class Holder extends RecyclerHolder {

        ImageView ivSelect;
        ImageView ivImg;

        TextView tvMoney;
        TextView tvType;

        public Holder(Context context, int resId) {
            super(context, resId);

            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
            ivImg = (ImageView) itemView.findViewById(R.id.ivImg);

            tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
            tvType = (TextView) itemView.findViewById(R.id.tvType);

            // The whole row is the click target.
            ClickUtils.addClickTo(itemView, getOnClickListener());

        }
    }
}
