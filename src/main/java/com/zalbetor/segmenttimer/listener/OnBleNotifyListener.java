/*
 * Callback interface with one method, which receives an int array of values.
 */
package com.zalbetor.segmenttimer.listener;

public interface OnBleNotifyListener {
    void listener(int[] values);
}
