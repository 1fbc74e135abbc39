/*
 * Base for list adapters that keep their items in the public data list and report its size as the
 * item count. setData replaces the items, addData appends them, and both ask for a full redraw.
 * One shared click listener is stored for subclasses to attach to their rows, and getColor
 * resolves color resources through the stored context.
 */
package com.pro.ywsh.widget.v7widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: 数据源 data 和一个共用的点击监听
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Context context;

    /**
     * Never reassigned; both setters add the elements of the passed list into it, so later changes
     * to the caller's list do not show here.
     */
    public final List<T> data = new ArrayList<>();

    private View.OnClickListener onClickListener;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * 替换数据并刷新
     */
    public void setData(List<T> list) {
        // A null list just empties the adapter.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加数据并刷新
     */
    public void addData(List<T> list) {
        // Null or empty input skips the refresh entirely.
        if (list == null || list.isEmpty()) {
            return;
        }
        // callers may have cleared data just before, so the whole list is refreshed
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
