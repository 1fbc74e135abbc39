/*
 * Builds rows for a list of strings from the item_home_type layout. Each holder looks up a text
 * view and an image view. RecyclerView's create and bind calls are forwarded to createTypeHolder
 * and bindHolder.
 */
package com.pro.ywsh.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.widget.v7widget.RecyclerAdapter;
import com.pro.ywsh.widget.v7widget.RecyclerHolder;

public class HomeTypeAdapter extends RecyclerAdapter<String, HomeTypeAdapter.TypeHolder> {


    public HomeTypeAdapter(Context context) {
        super(context);
    }

    @NonNull
    public TypeHolder createTypeHolder(@NonNull ViewGroup parent, int viewType) {
        // parent and viewType are not used; every row is built from the same layout.
        return new TypeHolder(context, R.layout.item_home_type);
    }

    public void bindHolder(@NonNull TypeHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        bindHolder(holder, position);
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTypeHolder(parent, viewType);
    }

    public class TypeHolder extends RecyclerHolder {

        TextView text = itemView.findViewById(R.id.tvText);
        ImageView image = itemView.findViewById(R.id.ivImage);

        /**
         * Unlike the other holders in these adapters, this constructor binds no click listener to
         * the row view.
         */
        public TypeHolder(Context context, int resource) {
            super(context, resource);
        }


    }
}
