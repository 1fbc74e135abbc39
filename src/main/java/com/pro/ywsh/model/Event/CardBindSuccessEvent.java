package com.pro.ywsh.model.Event;

/**
 * 绑定卡成功
 */
public class CardBindSuccessEvent {
}
