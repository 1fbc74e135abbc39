/*
 * Declares no members, so a receiver can react only to its arrival and not to any data.
 */
package com.pro.ywsh.model.Event;

public class OrderStatusChangeEvent {
}
