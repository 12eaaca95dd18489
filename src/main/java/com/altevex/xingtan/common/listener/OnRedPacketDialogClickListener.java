/*
 * Receives the close and open clicks from a red-packet dialog.
 */
package com.altevex.xingtan.common.listener;

public interface OnRedPacketDialogClickListener {
    void onCloseClick();
    void onOpenClick();
}
