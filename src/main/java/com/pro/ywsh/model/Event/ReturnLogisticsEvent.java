package com.pro.ywsh.model.Event;

/**
 * 退货物流
 */
public class ReturnLogisticsEvent {
}
