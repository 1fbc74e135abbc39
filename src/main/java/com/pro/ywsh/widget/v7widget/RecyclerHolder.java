package com.pro.ywsh.widget.v7widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * 列表条目: 由布局 id 创建 itemView
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    public RecyclerHolder(Context context, @LayoutRes int layoutId) {
        // A throwaway parent keeps the layout's own width and height params
        super(LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false));
    }
}
