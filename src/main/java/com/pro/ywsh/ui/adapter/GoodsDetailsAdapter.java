/*
 * Renders a goods detail body as a list of MobileContentBean blocks, each shown either as a
 * picture or as HTML text. RecyclerView's create and bind calls go to createContentHolder and
 * bindHolder. The base RecyclerAdapter supplies the data list, the context and the click listener.
 * getItemViewType maps a block's type to a layout id: "image" picks the image layout, and every
 * other type picks the text layout.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.model.bean.MobileContentBean;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ViewTags;

public class GoodsDetailsAdapter extends RecyclerAdapter<MobileContentBean,
        GoodsDetailsAdapter.ContentHolder>
{

    public GoodsDetailsAdapter(Context context)
    {
        super(context);
    }


    public void bindHolder(@NonNull ContentHolder holder, int position)
    {
        // The row view and position go to ViewTags.setGroup before the null check, so this runs
        // even when the bean is null.
        ViewTags.setGroup(holder.itemView, position);
        MobileContentBean bean = data.get(position);
        if (bean != null)
        {
            // Only the exact string "image" loads a picture. Any other type, including an unknown
            // one, falls to the default branch and is rendered as HTML text.
            switch (bean.type)
            {

                case "image":
                    // The value passes through StringUtils.formatUrl before it is loaded into the
                    // image view.
                    ImageLoaders.loadUrl(holder.image, StringUtils.formatUrl(bean.value));
                    break;
                default:
                    holder.text.setText(Html.fromHtml(bean.value));
                    break;
            }

        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returns a layout resource id as the view type. equals is called on type, so the bean and
        // its type must be non-null here.
        return data.get(position).type.equals("image") ? R.layout.item_goods_details_img :
                R.layout.item_goods_details_text;
    }

    @NonNull
    public ContentHolder createContentHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ContentHolder(context, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentHolder holder, int position)
    {
        bindHolder(holder, position);
    }

    @NonNull
    @Override
    public ContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return createContentHolder(parent, viewType);
    }

    public class ContentHolder extends RecyclerHolder
    {
        ImageView image = itemView.findViewById(R.id.image);
        TextView text = itemView.findViewById(R.id.tvText);

        public ContentHolder(Context context, int resource)
        {
            super(context, resource);
            // Wires the row view to the base adapter's click listener once, when the holder is
            // created.
            ViewTags.bindClickListener(itemView, getOnClickListener());
        }
    }

}
