/*
 * Declares a single callback with no arguments for implementers to receive; it carries no data.
 */
package com.bigkoo.pickerview.listener;

public interface OnSwitchChangedListener {
    /**
     * 状态改变监听事件
     */
    void onScrollActionUp();
}
