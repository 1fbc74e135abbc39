/*
 * Shows a product's specification groups, each row a group name plus a TagFlexLayout of its
 * values. Binding passes the group's default index and the isFirst flag to the flex layout.
 * Tapping a value stores that value's item_id as the group's firstSpecValueId, marks the group as
 * chosen, and hands the whole data list to the OnChooseSpecsListener if one is set.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.model.bean.GoodsDetailsBean;
import com.pro.ywsh.widget.TagFlexLayout;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

import java.util.List;

public class SpecsAdapter extends RecyclerAdapter<GoodsDetailsBean.ResultBean.GoodsSpecListBean, SpecsAdapter.Holder> {
    /**
     * Passed unchanged to every row's setFlowContent; setFirst does not refresh rows, so it only
     * affects rows bound after it is called.
     */
    private boolean isFirst;

    public SpecsAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_specs);
    }


    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        ClickUtils.setPos(holder.itemView, position);
        final GoodsDetailsBean.ResultBean.GoodsSpecListBean bean = data.get(position);
        if (null != bean) {
            holder.tvSpecs.setText(bean.spec_name);
            holder.tfFlex.setFlowContent(bean.spec_list, bean.getDefaultIndex(), isFirst);
            holder.tfFlex.setOnItemClickListener(new TagFlexLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int itemIndex, String content) {
                    // The group is read through getLayoutPosition at tap time rather than the
                    // bound position, so it matches the row's current place in the list.
                    GoodsDetailsBean.ResultBean.GoodsSpecListBean listBean = data.get(holder.getLayoutPosition());
                    listBean.firstSpecValueId = listBean.spec_list.get(itemIndex).item_id;
                    listBean.isSelectSpec = true;
                    if (null != onChooseSpecsListener) {
                        // The listener receives the adapter's own list, so it sees this choice
                        // together with the choices already stored on every other group.
                        onChooseSpecsListener.chooseSpecs(data);
                    }
                }
            });
        }
    }


    public interface OnChooseSpecsListener {
        void chooseSpecs(List<GoodsDetailsBean.ResultBean.GoodsSpecListBean> data);
    }


    public class Holder extends RecyclerHolder {


        TextView tvSpecs;
        TagFlexLayout tfFlex;

        public Holder(Context context, int layoutId) {
            super(context, layoutId);
            tvSpecs = (TextView) itemView.findViewById(R.id.tvSpecs);
            tfFlex = (TagFlexLayout) itemView.findViewById(R.id.tfFlex);
            ClickUtils.addClickTo(itemView, getOnClickListener());
        }
    }


    private OnChooseSpecsListener onChooseSpecsListener;

    public OnChooseSpecsListener getOnChooseSpecsListener() {
        return onChooseSpecsListener;
    }

    public void setOnChooseSpecsListener(OnChooseSpecsListener onChooseSpecsListener) {
        this.onChooseSpecsListener = onChooseSpecsListener;
    }
}
