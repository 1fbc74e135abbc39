package com.pro.ywsh.model.Event;

/**
 * 评价成功通知
 */
public class AssessSuccessEvent {
}
