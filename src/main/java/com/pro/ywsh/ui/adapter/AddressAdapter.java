/*
 * Binds shipping addresses into a RecyclerView list, one row per AddressBean from the inherited
 * data list. onCreateViewHolder delegates to createHolder, which inflates item_address into an
 * AddressHolder, and onBindViewHolder casts back and calls bindHolder to fill it. The holder wires
 * the adapter's shared click listener to the row with index 0 and to the edit button with index 1.
 * bindHolder hands the row position to ViewTags.setGroup for both of those views, so one listener
 * serves both targets.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.model.bean.AddressBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class AddressAdapter extends RecyclerAdapter<AddressBean, RecyclerView.ViewHolder> {

    public AddressAdapter(Context context) {
        super(context);
    }

    @NonNull
    public AddressHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressHolder(context, R.layout.item_address);
    }

    public void bindHolder(@NonNull AddressHolder holder, int position) {
        ViewTags.setGroup(holder.itemView, position);
        ViewTags.setGroup(holder.editText, position);

        AddressBean model = data.get(position);
        if (model != null) {
            // The default badge shows only when is_default is exactly 1. Any other value,
            // including 0, hides it with GONE so it takes no space.
            holder.defaultText.setVisibility(model.is_default == 1 ? View.VISIBLE : View.GONE);
            holder.nameText.setText(model.consignee);
            // The four parts are joined with no separator. Province "A", city "B", district "C"
            // and street "12 Road" display as "ABC12 Road".
            holder.addressText.setText(model.getProvince_name() + model.getCity_name() + model.getDistrict_name() + model.address);
            holder.phoneText.setText(model.mobile);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever produces AddressHolder instances.
        bindHolder((AddressHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class AddressHolder extends RecyclerHolder {

        TextView defaultText;
        TextView editText;
        TextView nameText;
        TextView phoneText;
        TextView addressText;

        public AddressHolder(Context context, int layoutId) {
            super(context, layoutId);
            defaultText = (TextView) itemView.findViewById(R.id.tv_default);
            editText = (TextView) itemView.findViewById(R.id.tv_edit);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            phoneText = (TextView) itemView.findViewById(R.id.tvPhone);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);

            ViewTags.bindClickListenerAt(itemView, AddressAdapter.this.getOnClickListener(),0);
            ViewTags.bindClickListenerAt(editText, AddressAdapter.this.getOnClickListener(),1);
        }
    }
}
