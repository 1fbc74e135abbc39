/*
 * Empty marker type; it has no fields and no constructor arguments.
 */
package com.pro.ywsh.model.Event;

public class RefundGoodsEvent {
}
