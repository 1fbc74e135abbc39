/*
 * Lists reviews from AssessListBean.ResultBean items: avatar, nickname, date, text and a grid of
 * attached photos. Each bind builds a fresh PhotoAdapter for the row's nested RecyclerView. Taps
 * on a photo or on the avatar open a preview through ImagePickerPresenter, and the last row hides
 * its divider.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.shop.R;
import com.pro.ywsh.model.bean.AssessListBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.presenter.ImagePickerPresenter;

public class AssessAdapter extends RecyclerAdapter<AssessListBean.ResultBean, AssessAdapter.AssessHolder> {
    public AssessAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AssessHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AssessHolder(context, R.layout.item_assess);
    }

    @Override
    public void onBindViewHolder(@NonNull AssessHolder holder, int position) {
        ViewTags.setGroup(holder.itemView, position);
        AssessListBean.ResultBean bean = data.get(position);
        if (null != bean){
            ImageLoaders.loadCircleUrlWithPlaceholder(holder.avatar, StringUtils.getImageUrl(bean.head_pic), R.mipmap.icon_me);
            holder.content.setText(bean.content);
            holder.name.setText(bean.nickname);
            // add_time is passed to TimeUtils.formatTimeString with a yyyy-MM-dd pattern, so only
            // the date is shown.
            holder.time.setText(TimeUtils.formatTimeString("yyyy-MM-dd", bean.add_time));
            // Uses three columns per row, so seven images lay out as rows of 3, 3 and 1.
            holder.images.setLayoutManager(new GridLayoutManager(context, 3));
            // A new PhotoAdapter per bind means the nested list never shows images left over from
            // the row this holder showed before.
            PhotoAdapter photoAdapter = new PhotoAdapter(context);
            holder.images.setAdapter(photoAdapter);
            photoAdapter.setData(bean.img);
            photoAdapter.setOnClickListener(new ViewTags.PositionClickListener() {
                @Override
                public void onPositionClick(View view, int parentPosition, int childPosition, int viewType) {
                    // Looks up the row through getLayoutPosition at click time rather than using
                    // the bound bean, so the previewed images belong to the row the holder shows
                    // when tapped. childPosition picks the image the preview starts on.
                    new ImagePickerPresenter().previewImages(context, data.get(holder.getLayoutPosition()).img, childPosition);
                }
            });

        }

        // Set in both branches because holders are recycled. With five reviews only position 4
        // hides the divider, and a holder moved from there to position 1 must show it again.
        if (position == data.size() - 1){
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The listener captures this bind's bean and is replaced on every bind, so it always
        // matches the row currently shown.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImagePickerPresenter().previewImage(context, StringUtils.getImageUrl(bean.head_pic));
            }
        });
    }

    public class AssessHolder extends RecyclerHolder{
        RecyclerView images;
        View divider;
        ImageView avatar;
        TextView name;
        TextView time;
        TextView content;
        public AssessHolder(Context context, int layoutId) {
            super(context, layoutId);
            images = itemView.findViewById(R.id.recyclerView);
            divider = itemView.findViewById(R.id.viewLine);
            avatar = itemView.findViewById(R.id.iv_head);
            name = itemView.findViewById(R.id.tvName);
            time = itemView.findViewById(R.id.tv_time);
            content = itemView.findViewById(R.id.tv_content);
            ViewTags.bindClickListener(itemView, AssessAdapter.this.getOnClickListener());
        }
    }
}
