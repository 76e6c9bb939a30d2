package com.zalbetor.segmenttimer.utils;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortList {

    /**
     * Sorts in place, strongest signal first. A pair whose second device is connected compares as
     * equal.
     */
    public static void byBleRecommond(List<BleDevice> bleDevices) {
        Collections.sort(bleDevices, new Comparator<BleDevice>() {
            @Override
            public int compare(BleDevice bleDevice, BleDevice bleDevice1) {
                // 信号强度降序排列
                if (BleManager.getInstance().isConnected(bleDevice1))
                    return 0;
                // Sorts descending. For example, -40 against -70 gives -70 - (-40) = -30, so -40
                // sorts first.
                return bleDevice1.getRssi() - bleDevice.getRssi();
            }
        });
    }

    /**
     * Sorts in place by RSSI alone, strongest first, with no regard to connection state.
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
     * The comparator returns 0 when the second device is connected and -1 otherwise.
     */
    public static void byBleConnect(List<BleDevice> bleDevices) {
        Collections.sort(bleDevices, new Comparator<BleDevice>() {
            @Override
            public int compare(BleDevice bleDevice, BleDevice bleDevice1) {
                if (BleManager.getInstance().isConnected(bleDevice1))
                    return 0;
                return -1;
            }
        });
    }
}
