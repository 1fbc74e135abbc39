package com.pro.ywsh.model.Event;

/**
 * 支付成功
 */
public class PaySuccessEvent {
}
