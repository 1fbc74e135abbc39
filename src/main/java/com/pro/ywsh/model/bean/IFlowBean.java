/*
 * Supplies the display text of one item shown in a flow list.
 */
package com.pro.ywsh.model.bean;

public interface IFlowBean {
    String getFlowContent();
}
