/*
 * Shows the confirm-order page split by store: each row has the store name, a nested goods list,
 * the total item count, the store price, the shipping fee and a note field. Notes typed by the
 * user are kept in a SparseArray keyed by adapter position. The holder's TextWatcher writes them
 * and onBindViewHolder restores them, so the text survives recycling and can be read back through
 * getContent.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.model.bean.ConfirmOrderBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class OrderShopAdapter extends RecyclerAdapter<ConfirmOrderBean.ResultBean.StoreShippingCartListBean, OrderShopAdapter.Holder> {

    /**
     * Maps adapter position to note text; a position with no entry reads as "".
     */
    private SparseArray<String> notes = new SparseArray<>();

    public OrderShopAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_order_shopping);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ClickUtils.setPos(holder.itemView, position);
        // The note is restored first, so a recycled holder never keeps showing another store's
        // note.
        holder.etContent.setText(notes.get(position, ""));

        ConfirmOrderBean.ResultBean.StoreShippingCartListBean bean = data.get(position);
        if (bean != null) {

            holder.tvShopName.setText(bean.store_name);

            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            OrderShopGoodsAdapter adapter = new OrderShopGoodsAdapter(context);
            holder.recyclerView.setAdapter(adapter);
            adapter.setData(bean.cartList);

            // Sums the item counts across the store's cart entries; for example, entries with
            // goods_num 2 and 3 show "共5件商品". cartList must not be null.
            int goods_num = 0;
            for(int i = 0; i < bean.cartList.size(); i++){
                goods_num += bean.cartList.get(i).goods_num;
            }
            holder.tvNum.setText(String.format("共%d件商品", goods_num));
            holder.tvPrice.setText(String.format("¥%s", bean.store_total_price));

//            计算快递费用
            holder.tvMail.setText(StringUtils.tryParseDouble(bean.shipping_price) == 0 ? "快递 免邮" : String.format("快递: ¥%s", bean.shipping_price));
        }
    }

    /**
     * Returns "" for a position whose note was never edited.
     */
    public String getContent(int position) {
        return notes.get(position, "");
    }

    public class Holder extends RecyclerHolder {

        TextView tvShopName;
        TextView tvPrice;
        TextView tvNum;
        TextView tvMail;
        EditText etContent;
        RecyclerView recyclerView;

        public Holder(Context context, int layoutId) {
            super(context, layoutId);

            tvShopName = itemView.findViewById(R.id.tvShopName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvMail = itemView.findViewById(R.id.tvMail);
            etContent = itemView.findViewById(R.id.etContent);
            recyclerView = itemView.findViewById(R.id.recyclerView);

            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read on each change rather than captured, because this
                    // holder is reused for other rows; changes while the position is NO_POSITION
                    // are dropped.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) notes.put(pos, s.toString());
                }
            });

            ClickUtils.addClickTo(itemView, getOnClickListener());
        }
    }
}
