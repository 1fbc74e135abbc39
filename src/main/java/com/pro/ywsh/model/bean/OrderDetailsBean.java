/*
 * Maps the order detail response, whose result is a single OrderBean.
 */
package com.pro.ywsh.model.bean;

public class OrderDetailsBean extends BaseBean {


    public OrderBean result;

}
