/*
 * Carries one AddressBean in a public, writable field; the no-argument constructor leaves
 * resultBean null.
 */
package com.pro.ywsh.model.Event;

import com.pro.ywsh.model.bean.AddressBean;

public class AddressChooseEvent {
    public AddressBean resultBean;

    public AddressChooseEvent() {

    }

    public AddressChooseEvent(AddressBean resultBean) {
        this.resultBean = resultBean;
    }
}
