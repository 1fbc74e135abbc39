/*
 * Serializable flat goods record; prices, weight and volume are strings, while counts such as
 * click_count, sales_sum and comment_count are ints.
 */
package com.pro.ywsh.model.bean;

import java.io.Serializable;

public class GoodsBean implements Serializable {

    public String goods_id;
    public String goods_sn;
    public String goods_name;
    public int click_count;
    public String mobile_content;
    public String market_price;
    public String shop_price;
    public String cost_price;
    public String weight;
    public String volume;
    public String exchange_integral;
    public String goods_type;
    public String keywords;
    public String original_img;
    public int is_hot;
    public String specs;
    public int collect_sum;
    public int sales_sum;
    public String goods_remark;
    public String str;
    public String tab_title;
    public int is_recommend;//推荐
    public int is_new;//新品
    public int num;
    public int is_own_shop;//是否自营
    /**
     * Kept beside sales_sum as a separate int; the class never combines the two.
     */
    public int virtual_sales_sum; //虚拟销量
    public int comment_count; //评论数
}
