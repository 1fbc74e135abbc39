/*
 * Carries a single address_id string; with the empty constructor it stays null, so a receiver must
 * check it before use.
 */
package com.pro.ywsh.model.Event;

public class AddressNotifyEvent {
    public String address_id;

    public AddressNotifyEvent() {

    }

    public AddressNotifyEvent(String address_id) {
        this.address_id = address_id;
    }
}
