/*
 * Callback that reports a chosen panel colour by its index alone.
 */
package com.torvinex.xkkxf.listener;

public interface OnPanelColorListener {

    void onPanelColorIndex(int index);

}
