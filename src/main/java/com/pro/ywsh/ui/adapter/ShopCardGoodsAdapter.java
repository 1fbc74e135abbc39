/*
 * Shows one store's cart items inside a ShopCardAdapter row and turns actions on them into
 * EventBus events or server calls. Each row shows image, name, optional spec text, price, a
 * quantity editor and a select icon. Quantity changes, taps on the quantity edit area and select
 * toggles post ShopCardChangeEvent, ShopCardChangeDialogEvent and ShopCardSelectEvent carrying
 * parentPosition and the item position, leaving the cart update to subscribers. Tapping the item
 * body opens goods details, and the delete button removes the item on the server and posts an
 * empty ShopCardChangeEvent on success.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.ShopCardChangeDialogEvent;
import com.pro.ywsh.model.Event.ShopCardChangeEvent;
import com.pro.ywsh.model.Event.ShopCardSelectEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.ShopCardListBean;
import com.pro.ywsh.widget.AmountView;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

import org.greenrobot.eventbus.EventBus;

public class ShopCardGoodsAdapter extends RecyclerAdapter<ShopCardListBean.ResultBean.StoreListBean.CartListBean, ShopCardGoodsAdapter.Holder> {

    /**
     * Index of the owning store row in the outer list; it stays 0 when the one-argument
     * constructor is used, so events then name store 0.
     */
    private int parentPosition;

    public ShopCardGoodsAdapter(Context context) {
        super(context);
    }

    public ShopCardGoodsAdapter(Context context, int parentPosition) {
        super(context);
        this.parentPosition = parentPosition;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(context, R.layout.item_shop_card_goods);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        ClickUtils.setPos(holder.itemView, position);
        final ShopCardListBean.ResultBean.StoreListBean.CartListBean bean = data.get(position);
        if (bean != null) {
            ImageLoader.loadImage(holder.ivImage, StringUtils.getImgPath(bean.original_img));
            holder.tvGoodsName.setText(bean.goods_name);
            // Empty spec text is hidden with GONE so the row collapses; the visible branch is
            // needed because the holder may be reused from a row that hid it.
            if (TextUtils.isEmpty(bean.spec_key_name)) {
                holder.tvSpecs.setVisibility(View.GONE);
            } else {
                holder.tvSpecs.setVisibility(View.VISIBLE);
            }
            holder.tvSpecs.setText(bean.spec_key_name);
            holder.tvPrice.setText(bean.goods_price);
            holder.amountView.setCurrentAmount(bean.goods_num);
            holder.amountView.setViewEditVisibility(View.VISIBLE);
            if (bean.isClick()) {
                holder.ivSelect.setImageResource(R.mipmap.icon_select);
            } else {
                holder.ivSelect.setImageResource(R.mipmap.icon_unselect);
            }
        }

        // These listeners are created on every bind so each captures this bind's position together
        // with parentPosition.
        holder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                EventBus.getDefault().post(new ShopCardChangeEvent(parentPosition, position, amount));
            }
        });

        holder.amountView.setOnEditClickListener(new AmountView.OnEditClickListener() {
            @Override
            public void onEditClick(View view) {
                EventBus.getDefault().post(new ShopCardChangeDialogEvent(holder.amountView, parentPosition, position));
            }
        });

        holder.itemView.findViewById(R.id.rlSelect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selected flips between 0 and 1: 0 becomes (0+1)%2 = 1 and 1 becomes (1+1)%2 = 0;
                // the event then carries the item's isClick as read after the flip.
                data.get(position).selected = ((data.get(position).selected + 1) % 2);
                data.get(position).setClick(data.get(position).isClick());
                EventBus.getDefault().post(new ShopCardSelectEvent(parentPosition, position, data.get(position).isClick()));
            }
        });

        holder.itemView.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.startGoodsDetails(context, data.get(position).goods_id);
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGoods(position);
            }
        });
    }

    /**
     * Sends the item's cart id to delCart. On a success status it posts an argument-free
     * ShopCardChangeEvent, and the server message is toasted whatever the status; _onError and
     * _onCompleted do nothing here.
     */
    private void deleteGoods(int position) {
        HttpSend.getIns().delCart(data.get(position).id, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean bean) {
                if (bean.isStatus()) {
                    EventBus.getDefault().post(new ShopCardChangeEvent());
                }
                ToastUtils.toast(context, bean.getMsg());
            }

            @Override
            public void _onError(String msg) {

            }

            @Override
            public void _onCompleted() {

            }
        });
    }

    /**
     * Looks up the views that binding fills once per holder; rlSelect and ll_item are not kept
     * here and are found from itemView on each bind.
     */
    public class Holder extends RecyclerHolder {

        ImageView ivSelect;
        ImageView ivImage;
        Button btnDelete;
        TextView tvGoodsName;
        TextView tvSpecs;
        TextView tvPrice;
        AmountView amountView;

        public Holder(Context context, int layoutId) {
            super(context, layoutId);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tvGoodsName);
            tvSpecs = (TextView) itemView.findViewById(R.id.tvSpecs);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            amountView = (AmountView) itemView.findViewById(R.id.amountView);
            ClickUtils.addClickTo(itemView, getOnClickListener());
        }
    }
}
