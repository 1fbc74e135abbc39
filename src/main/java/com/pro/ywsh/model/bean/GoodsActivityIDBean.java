/*
 * Answer of Goods/activity; nothing reads more than its envelope.
 */
package com.pro.ywsh.model.bean;

public class GoodsActivityIDBean extends BaseBean {
}
