/*
 * Shows chosen photos in a grid, followed by a cell for adding a picture. The add cell is any
 * entry with an empty string, which setData appends, or the single cell that getItemCount reports
 * when the list is empty. onBindViewHolder shows the photo and its delete icon for a non-empty
 * path, or the add icon with no delete icon otherwise. The photo and the delete icon each get
 * their own click registration, passed 0 and 1, and both carry the row position.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

import java.util.List;

public class PhotoGridAdapter extends RecyclerAdapter<String, PhotoGridAdapter.Holder> {

    public PhotoGridAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_photo_grid);
    }

    @Override
    public int getItemCount() {
        // Reporting 1 for an empty list keeps the add cell on screen even before setData has run.
        // Binding that cell does not index into the list because of the emptiness check below.
        return Utils.isEmptyList(data) ? 1 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // Both child views get the position because each is a separate click target, not the row
        // itself.
        ClickUtils.setPos(holder.ivPhoto, position);
        ClickUtils.setPos(holder.ivDelete, position);

        // A null or empty path falls to the else branch, so the add icon shows and the delete icon
        // is hidden.
        if (!Utils.isEmptyList(data) && !TextUtils.isEmpty(data.get(position))) {
            ImageLoader.loadImage(holder.ivPhoto, data.get(position));
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.GONE);
            ImageLoader.loadImage(holder.ivPhoto, R.mipmap.ic_add_pic);
        }

    }

    @Override
    public void setData(List<String> list) {
        // The contents are replaced rather than appended. For example, passing two paths leaves
        // three entries, with the add cell at position 2.
        this.data.clear();
        this.data.addAll(list);
        // trailing empty entry is shown as the "add picture" slot
        this.data.add("");
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerHolder {

        ImageView ivPhoto;
        ImageView ivDelete;

        public Holder(Context context, int resId) {
            super(context, resId);

            ivPhoto = (ImageView) itemView.findViewById(R.id.ivPhoto);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);

            // The photo is passed 0 and the delete icon 1, so the one shared listener receives
            // different values for the two taps.
            ClickUtils.addClickTo(ivPhoto, getOnClickListener(), 0);
            ClickUtils.addClickTo(ivDelete, getOnClickListener(), 1);

        }
    }
}
