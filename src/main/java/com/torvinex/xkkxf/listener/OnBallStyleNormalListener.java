/*
 * Callback that reports a normal ball-style selection as an icon id and index.
 */
package com.torvinex.xkkxf.listener;

public interface OnBallStyleNormalListener {

    void onBallStyleNormalSelected(int normalIconId,int index);

}
