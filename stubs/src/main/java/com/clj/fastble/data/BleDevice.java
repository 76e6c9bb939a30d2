/*
 * Stand-in for com.clj.fastble.data.BleDevice, written for this project from the app's calls
 * (the library is not served). A scanned device: the platform BluetoothDevice and its signal.
 */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {

    private final BluetoothDevice device;
    private final int rssi;

    public BleDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device.getName();
    }

    /** The device's address; BleManager keeps its links under it. */
    public String getMac() {
        return device.getAddress();
    }

    /** Signal strength in dBm when the device was first seen. */
    public int getRssi() {
        return rssi;
    }
}
