/*
 * Lays out a product's detail body as a vertical run of image blocks and HTML text blocks.
 * getItemViewType maps each entry's type to a layout id, and that id is passed to Holder as the
 * layout to inflate. onBindViewHolder applies the same "image" test, so each entry is bound into
 * the view of the layout it was given.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.model.bean.GoodsDetailsBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

/**
 * 商品详情
 */
public class GoodsDetailsImgAdapter extends RecyclerAdapter<GoodsDetailsBean.ResultBean.GoodsBean.MobileContentBean, GoodsDetailsImgAdapter.Holder> {

    public GoodsDetailsImgAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // the view type is the layout id chosen in getItemViewType
        return new Holder(context, viewType);
    }

    /**
     * Each entry and its type must be non-null here, because equals is called on type before any
     * null check.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).type.equals("image")?R.layout.item_goods_details_img:R.layout.item_goods_details_text;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ClickUtils.setPos(holder.itemView, position);

        GoodsDetailsBean.ResultBean.GoodsBean.MobileContentBean item = data.get(position);

        if(item != null) {
            // Any type other than "image" falls into the text branch, matching the text layout
            // chosen for it.
            switch (item.type){
                case "image":
                    ImageLoader.loadImage(holder.image, StringUtils.getImgPath(item.value));
                    break;
                default:
                    // The value is parsed as HTML, so markup such as <b>x</b> is shown bold rather
                    // than as raw tags.
                    holder.tvText.setText(Html.fromHtml(item.value));
                    break;
            }

        }
    }

    public class Holder extends RecyclerHolder {

        ImageView image;
        TextView tvText;

        /**
         * Both lookups run for either layout; onBindViewHolder only uses the view that matches the
         * row's type.
         */
        public Holder(Context context, int layoutId) {
            super(context, layoutId);
            image = itemView.findViewById(R.id.image);
            tvText = itemView.findViewById(R.id.tvText);
            ClickUtils.addClickTo(itemView, getOnClickListener());
        }
    }
}
