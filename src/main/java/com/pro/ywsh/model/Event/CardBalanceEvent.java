/*
 * Holds money as a string, stored as given without parsing; only the one-argument constructor
 * exists.
 */
package com.pro.ywsh.model.Event;

/**
 * 更新储值卡余额
 */
public class CardBalanceEvent {
    public String money;

    public CardBalanceEvent(String money) {
        this.money = money;
    }
}
