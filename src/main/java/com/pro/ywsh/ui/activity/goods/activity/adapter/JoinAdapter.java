/*
 * Shows the avatars of members who have joined a group buy and marks the first member with the
 * sign badge. Each row is filled from data by position in bindItem. The holder looks up its two
 * views once, when it is created.
 */
package com.pro.ywsh.ui.activity.goods.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.coorchice.library.SuperTextView;
import com.pro.shop.R;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.ui.activity.goods.activity.response.GroupMemberBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

/**
 * 商品详情参与拼团适配器；
 */
public class JoinAdapter extends RecyclerAdapter<GroupMemberBean, RecyclerView.ViewHolder> {

    public JoinAdapter(Context context) {
        super(context);
    }

    @NonNull
    public JoinHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new JoinHolder(context, R.layout.item_goods_activity_join);
    }

    public void bindItem(@NonNull JoinHolder holder, int position) {
        GroupMemberBean member = data.get(position);
        // Members that are null or have an empty userId are skipped, and the row's views keep
        // whatever they held before.
        if (member != null && !TextUtils.isEmpty(member.userId)) {
            ImageLoaders.loadCircleUrl(holder.headImage, StringUtils.toFullUrl(member.headImage));
            // Visibility is set in both branches because holders are reused; only position 0 shows
            // the badge.
            if (position == 0) {
                holder.stvSign.setVisibility(View.VISIBLE);
            } else {
                holder.stvSign.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((JoinHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class JoinHolder extends RecyclerHolder {

        SuperTextView stvSign;
        ImageView headImage;

        /**
         * Views are looked up once per holder, after the superclass constructor has inflated
         * resId.
         */
        public JoinHolder(Context context, int resId) {
            super(context, resId);
            stvSign = itemView.findViewById(R.id.stv_sign);
            headImage = itemView.findViewById(R.id.iv_head);
        }
    }
}
