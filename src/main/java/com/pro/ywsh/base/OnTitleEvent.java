package com.pro.ywsh.base;

/**
 * Taps on the regions of a {@link Title}: left, right and center, each taking the tapped view.
 */
public interface OnTitleEvent extends TitleBarListener {
}
