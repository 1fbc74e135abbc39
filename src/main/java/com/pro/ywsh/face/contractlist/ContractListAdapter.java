/*
 * Shows a list of ContractListBean items, one item_contract_list row each, with title, date, type
 * and review status. The RecyclerView entry points cast and forward to createHolder and
 * bindHolder. Each holder's row gets the adapter's click listener, and bindHolder tags the row
 * with its position through ViewTags.setGroup. Rows come from the inherited data list.
 */
package com.pro.ywsh.face.contractlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.face.bean.ContractListBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class ContractListAdapter extends RecyclerAdapter<ContractListBean, RecyclerView.ViewHolder> {

    public ContractListAdapter(Context context) {
        super(context);
    }

    @NonNull
    public ContractViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // parent and viewType are ignored; every row uses the same layout.
        return new ContractViewHolder(context, R.layout.item_contract_list);
    }

    public void bindHolder(@NonNull ContractViewHolder holder, int position) {
        // The position is tagged before the null check, so even a null entry's row carries its
        // position.
        ViewTags.setGroup(holder.itemView, position);
        // The cast assumes every entry is a ContractListBean.
        ContractListBean data = (ContractListBean) this.data.get(position);
        if (data != null) {
            holder.nameView.setText(data.title);
            holder.timeView.setText(TimeUtils.formatTimeString("yyyy-MM-dd", data.time));
            // A String switch throws NullPointerException on a null code; "yufuka" shows "预付卡",
            // and any other code is shown as-is.
            switch (data.code) {
                case "yufuka":
                    holder.typeView.setText("预付卡");
                    break;
                default:
                    holder.typeView.setText(data.code);
                    break;
            }
            bindStatus(holder, data);
        }
    }

    private void bindStatus(ContractViewHolder holder, ContractListBean data) {
        int resId;
        // 2 shows failed and 3 shows passed; any other value, including 0, falls to under review.
        switch (data.status) {
            case 2:
                holder.stateView.setText("未通过");
                resId = R.drawable.icon_check_fail;
                break;
            case 3:
                holder.stateView.setText("已通过");
                resId = R.drawable.icon_check_success;
                break;
            default:
                holder.stateView.setText("审核中");
                resId = R.drawable.icon_check_ing;
                break;
        }
        StringUtils.setStatusIcon(context, resId, holder.stateView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ContractViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class ContractViewHolder extends RecyclerHolder {

        /**
         * Field initializers run after the superclass constructor returns, so itemView already
         * exists here.
         */
        TextView nameView = itemView.findViewById(R.id.tv_name);
        TextView typeView = itemView.findViewById(R.id.tv_type);
        TextView timeView = itemView.findViewById(R.id.tv_time);
        TextView stateView = itemView.findViewById(R.id.tv_state);

        public ContractViewHolder(Context context, int id) {
            super(context, id);
            // The listener is fetched once, when the holder is built.
            ViewTags.bindClickListener(itemView, ContractListAdapter.this.getOnClickListener());
        }


    }
}
