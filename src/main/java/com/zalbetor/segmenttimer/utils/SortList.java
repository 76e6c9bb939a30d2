/*
 * Reorders lists of BleDevice in place with Collections.sort and anonymous comparators. Connection
 * state is asked of the BleManager singleton at each comparison, and signal strength comes from
 * each device's RSSI. The three methods rank by connection and then signal, by signal only, or by
 * connection only.
 */
package com.zalbetor.segmenttimer.utils;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortList {

    /**
     * Sorts in place: a connected device first, then the strongest signal first.
     */
    public static void byBleRecommond(List<BleDevice> bleDevices) {
        // The connection check runs first, so signal strength only decides between two devices
        // that are both connected or both not connected.
        Collections.sort(bleDevices, new Comparator<BleDevice>() {
            @Override
            public int compare(BleDevice bleDevice, BleDevice bleDevice1) {
                // 信号强度降序排列
                boolean connected = BleManager.getInstance().isConnected(bleDevice);
                if (connected != BleManager.getInstance().isConnected(bleDevice1))
                    return connected ? -1 : 1;
                // Worked example: with RSSI -50 and -70, the result is -70 - (-50) = -20, which is
                // negative, so the -50 device sorts first.
                return bleDevice1.getRssi() - bleDevice.getRssi();
            }
        });
    }

    /**
     * Sorts in place by signal strength alone, strongest first, and ignores connection state.
     */
    public static void byBleRSSI(List<BleDevice> bleDevices) {
        Collections.sort(bleDevices, new Comparator<BleDevice>() {
            @Override
            public int compare(BleDevice bleDevice, BleDevice bleDevice1) {
                // 信号强度降序排列
                    return bleDevice1.getRssi() - bleDevice.getRssi();
            }
        });
    }

    /**
     * Sorts in place, connected devices first; the others keep their order.
     */
    public static void byBleConnect(List<BleDevice> bleDevices) {
        Collections.sort(bleDevices, new Comparator<BleDevice>() {
            @Override
            public int compare(BleDevice bleDevice, BleDevice bleDevice1) {
                boolean connected = BleManager.getInstance().isConnected(bleDevice);
                // Traced through the cases, both connected gives 0, only the second connected
                // gives 1, only the first connected gives -1, and neither connected gives 0.
                if (BleManager.getInstance().isConnected(bleDevice1))
                    return connected ? 0 : 1;
                return connected ? -1 : 0;
            }
        });
    }
}
