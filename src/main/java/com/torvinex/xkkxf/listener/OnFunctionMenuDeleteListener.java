/*
 * Callback that reports a function menu deletion by its position alone.
 */
package com.torvinex.xkkxf.listener;

public interface OnFunctionMenuDeleteListener {

    void onFunctionMenuDelete(int position);

}
