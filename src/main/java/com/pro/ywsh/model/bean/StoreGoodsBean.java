/*
 * A page of a store's goods.
 */
package com.pro.ywsh.model.bean;

import java.util.List;

public class StoreGoodsBean extends BaseBean {

    public List<GoodsBean> result;
}
