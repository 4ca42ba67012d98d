/*
 * Callback that reports a senior ball-style selection as an icon id and index.
 */
package com.torvinex.xkkxf.listener;

public interface OnBallStyleSeniorListener {

    void onBallStyleSeniorSelected(int seniorIconId,int index);

}
