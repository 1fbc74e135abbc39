/*
 * Callback invoked by the share popup when it is dismissed.
 */
package com.pro.ywsh.shop3d;

public interface Share3DListener {
    void onDismiss();
}
