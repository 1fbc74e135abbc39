/*
 * Response body carrying activity info: its title, id and order number.
 */
package com.pro.ywsh.ui.activity.goods.activity.response;

import com.pro.ywsh.model.bean.BaseBean;

public class GoodsActivityBean extends BaseBean {


    public ActivityInfo info;

    public static class ActivityInfo {
        public String title;
        public String id;
        public String orderSn;
    }
}
