/*
 * Stand-in for com.clj.fastble.callback.BleGattCallback, written for this project from the app's
 * calls (the library is not served). Called on the main thread.
 */
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class BleGattCallback {

    public abstract void onStartConnect();

    /** The connection could not be made, after the reconnect attempts set on BleManager. */
    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    /** Connected and the services are discovered, so gatt.getService works. */
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /** An established connection ended; isActiveDisConnected when BleManager was asked to end it. */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
