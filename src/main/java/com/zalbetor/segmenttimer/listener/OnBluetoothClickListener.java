/*
 * Two callbacks: connect takes a FastBle BleDevice, and onItemClick takes a platform
 * BluetoothDevice.
 */
package com.zalbetor.segmenttimer.listener;

import android.bluetooth.BluetoothDevice;

import com.clj.fastble.data.BleDevice;

public interface OnBluetoothClickListener {
    void connect(BleDevice bleDevice);
    void onItemClick(BluetoothDevice bleDevice);
}
