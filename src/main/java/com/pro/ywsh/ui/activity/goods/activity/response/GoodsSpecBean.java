/*
 * Response body holding one spec group: its name, a count with accessor pair, and the GoodsItem
 * list that belongs to it.
 */
package com.pro.ywsh.ui.activity.goods.activity.response;

import com.pro.ywsh.model.bean.BaseBean;

import java.util.List;

public class GoodsSpecBean extends BaseBean {


    public SpecInfo spec;

    public static class SpecInfo {
        public String name;
        public int count;

        public List<GoodsItem> items;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
