package com.pro.ywsh.model.Event;

/**
 * 绑定卡通知
 */
public class CardBindEvent {
}
