/*
 * Feeds a list of CityEntity rows to a list view. Row views are recycled through a Holder stored
 * as the view's tag. The row whose city_id matches the entry at the selected index gets a visible
 * check image and disabled text. A trailing bottom view appears only on the last row.
 */
package com.pro.ywsh.widget.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.shop.R;
import com.pro.ywsh.model.entiy.CityEntity;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {

    /**
     * Starts at -1, meaning nothing is checked. updateSelectedPosition only stores the index, so
     * the change appears the next time rows are redrawn.
     */
    private int provinceIndex = JDConst.INDEX_INVALID;

    Context context;
    List<CityEntity> mProList;

    public ProvinceAdapter(Context context, List<CityEntity> Data) {
        this.context = context;
        this.mProList = Data;
    }

    @Override
    public int getCount() {
        return mProList.size();
    }

    @Override
    public CityEntity getItem(int position) {
        return mProList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the entity's city_id, not the row position.
        return mProList.get(position).getCity_id();
    }

    public int getSelectedPosition() {
        return provinceIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_jdcitypicker_item, parent, false);
            holder = new Holder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.selectImg = (ImageView) convertView.findViewById(R.id.selectImg);
            holder.view = convertView.findViewById(R.id.view);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CityEntity item = getItem(position);

        holder.name.setText(item.getName());
        // The bottom view shows only on the final row. For example, with 34 items it is visible at
        // position 33 only.
        holder.view.setVisibility(position == mProList.size() - 1 ? View.VISIBLE : View.GONE);

        // Rows are compared by city_id rather than by position, so every row sharing the selected
        // entry's id is marked. Any index other than -1 must fall within the list.
        boolean isChecked = provinceIndex != JDConst.INDEX_INVALID && mProList.get(provinceIndex).getCity_id() == item.getCity_id();
        holder.name.setEnabled(!isChecked);
        holder.selectImg.setVisibility(isChecked ? View.VISIBLE : View.GONE);

        return convertView;
    }

    public void updateSelectedPosition(int position) {
        provinceIndex = position;
    }

    class Holder {
        TextView name;
        ImageView selectImg;
        View view;
    }
}
