/*
 * Callback with no arguments that signals a permission request should start.
 */
package com.torvinex.xkkxf.listener;

public interface OnPermissionNotifyListener {

    void onRequestPermission();

}
