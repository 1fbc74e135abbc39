/*
 * Answer of Team/order: the group-buy order's store and delivery address (see AddressResponse).
 */
package com.pro.ywsh.ui.activity.goods.activity.bean;

import com.pro.ywsh.ui.activity.goods.activity.response.AddressResponse;

public class TeamOrderBean extends AddressResponse {
}
