/*
 * Stand-in for com.clj.fastble.callback.BleScanCallback, written for this project from the app's
 * calls (the library is not served). Called on the main thread.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    /** success is false when no scan could be started (no adapter, Bluetooth off, or already scanning). */
    public abstract void onScanStarted(boolean success);

    /** Once for each device newly seen in this scan. */
    public abstract void onScanning(BleDevice bleDevice);

    /** When the scan ends, with every device it found, in the order they were seen. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
