/*
 * Stand-in for com.clj.fastble.BleManager, written for this project from the app's calls (the
 * library is not served). It runs over Android's own BLE API: BluetoothLeScanner scans,
 * connectGatt and discoverServices connect, setCharacteristicNotification plus the 0x2902
 * descriptor turn notifications on, writeCharacteristic writes. It keeps one
 * BluetoothGattCallback per device and hands every result to the app's callbacks on the main
 * thread.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {

    private static final String TAG = "FastBle";
    private static final long SCAN_TIME = 10000;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Devices being connected or connected, by address. */
    private final Map<String, Link> links = new HashMap<>();
    private Application context;
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long operateTimeout = 5000;
    private Scan scan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Starts clean for this Application: no scan, no links. */
    public void init(Application application) {
        destroy();
        context = application;
    }

    public boolean isSupportBle() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && adapter() != null;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    /** A connection attempt that fails is tried again count more times, interval ms apart. */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    /** A notify or write that gets no answer within timeout ms fails. */
    public BleManager setOperateTimeout(long timeout) {
        operateTimeout = timeout;
        return this;
    }

    /** Scans for SCAN_TIME ms; a scan already running makes this one fail to start. */
    public void scan(final BleScanCallback callback) {
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null || scan != null) {
            handler.post(() -> callback.onScanStarted(false));
            return;
        }
        // Posted before startScan, which may report results at once.
        handler.post(() -> callback.onScanStarted(true));
        scan = new Scan(scanner, callback);
        scanner.startScan(scan);
        handler.postDelayed(scan, SCAN_TIME);
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        Link old = links.get(bleDevice.getMac());
        if (old != null && old.gatt != null) {
            old.gatt.close();
        }
        Link link = new Link(bleDevice, callback);
        links.put(bleDevice.getMac(), link);
        handler.post(callback::onStartConnect);
        link.open();
    }

    public boolean isConnected(BleDevice bleDevice) {
        return connected(bleDevice) != null;
    }

    public void notify(BleDevice bleDevice, final String uuidService, final String uuidNotify, final BleNotifyCallback callback) {
        final Link link = connected(bleDevice);
        if (link == null) {
            handler.post(() -> callback.onNotifyFailure(new BleException("device not connected")));
            return;
        }
        link.submit(() -> link.startNotify(uuidService, uuidNotify, callback));
    }

    public void write(BleDevice bleDevice, final String uuidService, final String uuidWrite, final byte[] data, final BleWriteCallback callback) {
        final Link link = connected(bleDevice);
        if (link == null) {
            handler.post(() -> callback.onWriteFailure(new BleException("device not connected")));
            return;
        }
        link.submit(() -> link.startWrite(uuidService, uuidWrite, data, callback));
    }

    /** Each device then reports onDisConnected with isActiveDisConnected true. */
    public void disconnectAllDevice() {
        for (Link link : links.values()) {
            link.active = true;
            if (link.gatt != null) {
                link.gatt.disconnect();
            }
        }
    }

    /** Stops the scan and closes every link; callbacks not yet delivered are dropped. */
    public void destroy() {
        if (scan != null) {
            scan.scanner.stopScan(scan);
            scan = null;
        }
        for (Link link : links.values()) {
            if (link.gatt != null) {
                link.gatt.close();
            }
        }
        links.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    private Link connected(BleDevice bleDevice) {
        Link link = links.get(bleDevice.getMac());
        return link != null && link.connected ? link : null;
    }

    private void log(String message) {
        if (log) {
            Log.d(TAG, message);
        }
    }

    /** One scan: collects each device once and, when the time is up (run), finishes. */
    private class Scan extends ScanCallback implements Runnable {
        final BluetoothLeScanner scanner;
        final BleScanCallback callback;
        final List<BleDevice> found = new ArrayList<>();

        Scan(BluetoothLeScanner scanner, BleScanCallback callback) {
            this.scanner = scanner;
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            handler.post(() -> {
                if (scan != this) {
                    return;
                }
                BleDevice bleDevice = new BleDevice(result.getDevice(), result.getRssi());
                for (BleDevice known : found) {
                    if (known.getMac().equals(bleDevice.getMac())) {
                        return;
                    }
                }
                found.add(bleDevice);
                callback.onScanning(bleDevice);
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            log("scan failed, error " + errorCode);
            handler.post(this);
        }

        @Override
        public void run() {
            if (scan != this) {
                return;
            }
            scan = null;
            handler.removeCallbacks(this);
            scanner.stopScan(this);
            log("scan finished, " + found.size() + " device(s)");
            callback.onScanFinished(found);
        }
    }

    /**
     * The connection to one device. The platform calls it on a binder thread; each call is handed
     * to the main thread, where calls from a gatt this link no longer uses are dropped. The
     * platform takes one GATT request at a time, so notify and write requests wait in a queue.
     */
    private class Link extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifying = new HashMap<>();
        final ArrayDeque<Runnable> waiting = new ArrayDeque<>();
        BluetoothGatt gatt;
        int retries = reConnectCount;
        boolean connected;
        boolean active;
        boolean busy;
        /** The request in flight: a notify waiting for its descriptor write, or a write. */
        BleNotifyCallback notifyCallback;
        UUID notifyUuid;
        BleWriteCallback writeCallback;
        byte[] written;
        final Runnable notifyTimeout = () -> notified("timed out");
        final Runnable writeTimeout = () -> written("timed out");

        Link(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        boolean current(BluetoothGatt g) {
            return links.get(device.getMac()) == this && g == gatt;
        }

        void open() {
            if (links.get(device.getMac()) != this) {
                return;
            }
            gatt = device.getDevice().connectGatt(context, false, this);
            if (gatt == null) {
                links.remove(device.getMac());
                handler.post(() -> callback.onConnectFail(device, new BleException("connectGatt failed")));
            }
        }

        /** The connection is gone or never came up: report it, or try again. */
        void lost(int status) {
            gatt.close();
            if (connected) {
                connected = false;
                links.remove(device.getMac());
                callback.onDisConnected(active, device, gatt, status);
            } else if (!active && retries-- > 0) {
                log("connect to " + device.getMac() + " failed, gatt status " + status + ", trying again");
                handler.postDelayed(this::open, reConnectInterval);
            } else {
                links.remove(device.getMac());
                callback.onConnectFail(device, new BleException("connect failed, gatt status " + status));
            }
        }

        void submit(Runnable request) {
            waiting.add(request);
            if (!busy) {
                next();
            }
        }

        void next() {
            Runnable request = waiting.poll();
            busy = request != null;
            if (busy) {
                request.run();
            }
        }

        BluetoothGattCharacteristic characteristic(String uuidService, String uuidCharacteristic) {
            BluetoothGattService service = gatt.getService(UUID.fromString(uuidService));
            return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
        }

        void startNotify(String uuidService, String uuidNotify, BleNotifyCallback notify) {
            notifyCallback = notify;
            notifyUuid = UUID.fromString(uuidNotify);
            BluetoothGattCharacteristic characteristic = characteristic(uuidService, uuidNotify);
            BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CONFIG);
            final String error;
            if (descriptor == null) {
                error = "no notifying characteristic " + uuidNotify;
            } else if (!gatt.setCharacteristicNotification(characteristic, true)) {
                error = "setCharacteristicNotification failed";
            } else {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                error = gatt.writeDescriptor(descriptor) ? null : "writeDescriptor failed";
            }
            if (error == null) {
                handler.postDelayed(notifyTimeout, operateTimeout);
            } else {
                handler.post(() -> notified(error));
            }
        }

        void startWrite(String uuidService, String uuidWrite, byte[] data, BleWriteCallback write) {
            writeCallback = write;
            written = data;
            BluetoothGattCharacteristic characteristic = characteristic(uuidService, uuidWrite);
            final String error;
            if (characteristic == null) {
                error = "no characteristic " + uuidWrite;
            } else {
                characteristic.setValue(data);
                error = gatt.writeCharacteristic(characteristic) ? null : "writeCharacteristic failed";
            }
            if (error == null) {
                handler.postDelayed(writeTimeout, operateTimeout);
            } else {
                handler.post(() -> written(error));
            }
        }

        /** Ends the notify request; error is null on success. */
        void notified(String error) {
            BleNotifyCallback notify = notifyCallback;
            if (notify == null) {
                return;
            }
            notifyCallback = null;
            handler.removeCallbacks(notifyTimeout);
            if (error == null) {
                notifying.put(notifyUuid, notify);
                notify.onNotifySuccess();
            } else {
                notify.onNotifyFailure(new BleException("notify failed, " + error));
            }
            next();
        }

        /** Ends the write request; error is null on success. */
        void written(String error) {
            BleWriteCallback write = writeCallback;
            if (write == null) {
                return;
            }
            writeCallback = null;
            handler.removeCallbacks(writeTimeout);
            if (error == null) {
                // This stub always reports one packet of one, holding the whole data. FastBle's
                // own write splits data longer than 20 bytes into packets by default and reports
                // each packet.
                write.onWriteSuccess(1, 1, written);
            } else {
                write.onWriteFailure(new BleException("write failed, " + error));
            }
            next();
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            handler.post(() -> {
                if (!current(g)) {
                    return;
                }
                log(device.getMac() + " state " + newState + ", gatt status " + status);
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (status != BluetoothGatt.GATT_SUCCESS || !g.discoverServices()) {
                        lost(status);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    lost(status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(() -> {
                if (!current(g)) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    lost(status);
                    return;
                }
                connected = true;
                callback.onConnectSuccess(device, g, status);
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
            handler.post(() -> {
                if (current(g)) {
                    notified(status == BluetoothGatt.GATT_SUCCESS ? null : "gatt status " + status);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
            handler.post(() -> {
                if (current(g)) {
                    written(status == BluetoothGatt.GATT_SUCCESS ? null : "gatt status " + status);
                }
            });
        }

        /** Before Android 13 the platform calls this one, with the value in the characteristic. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue().clone());
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt g, final BluetoothGattCharacteristic characteristic, final byte[] value) {
            handler.post(() -> {
                BleNotifyCallback notify = notifying.get(characteristic.getUuid());
                if (current(g) && notify != null) {
                    notify.onCharacteristicChanged(value);
                }
            });
        }
    }
}
