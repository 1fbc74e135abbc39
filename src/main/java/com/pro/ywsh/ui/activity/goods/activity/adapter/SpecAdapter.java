/*
 * Lists the goods' spec groups, each with its name and a flex layout of spec values. bindItem
 * fills a row and installs a click handler. That handler writes the
 * chosen value's id into the bean's firstSpecValueId, marks the bean selected and hands the whole
 * data list to the SpecListener. selectable is read during binding, while the listener is read at
 * click time.
 */
package com.pro.ywsh.ui.activity.goods.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.model.bean.GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecBean;
import com.pro.ywsh.widget.TagFlexLayout;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

import java.util.List;

/**
 * 商品规格适配器；
 */
public class SpecAdapter extends RecyclerAdapter<SpecBean, RecyclerView.ViewHolder> {

    /**
     * Read in bindItem, so setSelectable must come before the rows are bound, or be followed by a
     * rebind, to take effect.
     */
    private boolean selectable;

    private SpecListener listener;

    public SpecAdapter(Context context) {
        super(context);
    }

    @NonNull
    public SpecHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new SpecHolder(context, R.layout.item_specs);
    }

    public SpecListener getListener() {
        return listener;
    }

    public void bindItem(@NonNull final SpecHolder holder, final int position) {
        ViewTags.setGroup(holder.itemView, position);
        SpecBean bean = data.get(position);
        if (bean != null) {
            holder.tvSpecName.setText(bean.name);
            // The bean's default index is the initial choice, and the same selectable flag applies
            // to every row.
            holder.flexSpecs.setFlowContent(bean.spec_item, bean.getDefaultIndex(), selectable);
            holder.flexSpecs.setOnItemClickListener(new TagFlexLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View rootView, final int index, String content) {
                    // Resolves the bean through this row's holder and its current layout
                    // position, not through the bean captured at bind time.
                    SpecBean specBean = data.get(holder.getLayoutPosition());
                    specBean.firstSpecValueId = specBean.spec_item.get(index).id;
                    specBean.isSelectSpec = true;
                    // The listener is optional; without one the selection is still stored in the
                    // bean.
                    if (listener != null) {
                        listener.onSpecsChanged(data);
                    }
                }
            });
        }
    }

    public void setListener(SpecListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((SpecHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class SpecHolder extends RecyclerHolder {

        TextView tvSpecName;
        TagFlexLayout flexSpecs;

        public SpecHolder(Context context, int resId) {
            super(context, resId);
            tvSpecName = itemView.findViewById(R.id.tvSpecs);
            flexSpecs = itemView.findViewById(R.id.tfFlex);
            // Clicks on the row itself go to the adapter's shared listener, and bindItem attaches
            // the row position with ViewTags.setGroup.
            ViewTags.bindClickListener(itemView, SpecAdapter.this.getOnClickListener());
        }
    }

    public interface SpecListener {
        void onSpecsChanged(List<SpecBean> specs);
    }
}
