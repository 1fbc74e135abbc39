/*
 * Carries an int type; the empty constructor yields 0, which cannot be told apart from passing 0.
 */
package com.pro.ywsh.model.Event;

public class OrderGoHomeEvent {
    public int type;

    public OrderGoHomeEvent() {

    }

    public OrderGoHomeEvent(int type) {
        this.type = type;
    }
}
