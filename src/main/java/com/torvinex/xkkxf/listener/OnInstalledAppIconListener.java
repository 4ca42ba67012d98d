/*
 * Callback that delivers one icon Drawable together with the index it belongs to.
 */
package com.torvinex.xkkxf.listener;

import android.graphics.drawable.Drawable;

public interface OnInstalledAppIconListener {

    void onInstalledAppIcon(Drawable icon, int index);

}
