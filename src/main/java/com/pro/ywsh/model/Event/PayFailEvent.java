package com.pro.ywsh.model.Event;

/**
 * 支付失败
 */
public class PayFailEvent {
}
