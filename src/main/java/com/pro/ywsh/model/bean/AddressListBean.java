/*
 * Extends BaseBean and adds a result list of AddressBean records.
 */
package com.pro.ywsh.model.bean;

import java.util.List;

public class AddressListBean extends BaseBean {
    public List<AddressBean> result;
}
