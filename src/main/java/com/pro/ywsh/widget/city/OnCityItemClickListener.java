/*
 * Callback base whose methods have empty bodies, so a subclass overrides only the cancel or
 * selection events it needs.
 */
package com.pro.ywsh.widget.city;

import com.pro.ywsh.model.entiy.CityEntity;

public abstract class OnCityItemClickListener {
    public void onCancel() {
        //点击取消按钮
    }

    /**
     * 省市区选择完成监听
     */
    public void onSelected(CityEntity province, CityEntity city, CityEntity district) {

    }
}
