/*
 * Maps the order list response, a list of OrderBean.
 */
package com.pro.ywsh.model.bean;

import java.util.List;

/**
 * Description :订单列表
 */
public class OrderLIstBean extends BaseBean {

    public List<OrderBean> result;
}
