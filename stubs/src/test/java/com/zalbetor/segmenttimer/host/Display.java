/*
 * Stand-in for the segment-timer display, a device that is not rebuilt here. On the host side it
 * plays the BLE peripheral through Robolectric's Bluetooth shadows: put in range before the app
 * starts, it is found by a scan under K.DEFALUT_NAME, offers K's service with its notify and
 * write characteristics to every connection, and answers each command written to it with one
 * notification made from the state it keeps.
 */
package com.zalbetor.segmenttimer.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zalbetor.segmenttimer.key.K;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

public class Display {

    private static int count;

    public final BluetoothDevice device;
    private final List<String> written = new ArrayList<>();
    private BluetoothGatt gatt;

    /** The display's state. clockOffset is how far, in ms, its clock runs ahead of the host's. */
    public long clockOffset;
    public int countDownMm, countDownSs;
    /** The count-up: ms counted up to its last stop, and the elapsedRealtime it runs from (-1 stopped). */
    public long countUpMs, countUpSince;
    public int score1, score2;
    public String name1, name2;
    public int buzzer, light, showTurn, font, t12Or24;
    public String passcode;

    /** A phone with BLE and Bluetooth on; the Bluetooth permissions are left to the caller. */
    public static BluetoothAdapter phoneWithBle() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** A phone with BLE, its Bluetooth permissions granted, and a display in range. */
    public static Display inRange() {
        return inRange(-50);
    }

    public static Display inRange(int rssi) {
        BluetoothAdapter adapter = phoneWithBle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        return new Display(adapter, rssi);
    }

    private Display(BluetoothAdapter adapter, int rssi) {
        device = adapter.getRemoteDevice(String.format("D5:E9:00:00:00:%02X", ++count));
        shadowOf(device).setName(K.DEFALUT_NAME);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, null, rssi, SystemClock.elapsedRealtimeNanos()));
        reset();
    }

    /** The commands written to the display, in upper-case hex, oldest first. */
    public List<String> written() {
        return Collections.unmodifiableList(written);
    }

    /** The latest connection the app opened, or null before any. */
    public BluetoothGatt gatt() {
        return gatt;
    }

    /** The display's state back to its defaults, as 01000D asks. */
    private void reset() {
        clockOffset = 0;
        countDownMm = 5;
        countDownSs = 0;
        countUpMs = 0;
        countUpSince = -1;
        score1 = 0;
        score2 = 0;
        name1 = "HOME";
        name2 = "AWAY";
        buzzer = 1;
        light = 5;
        showTurn = 0;
        font = 0;
        t12Or24 = 1;
        passcode = "1234";
    }

    /** connectGatt has made g with the app's callback: offer the service, then accept the link. */
    private void connected(BluetoothGatt g) {
        final ShadowBluetoothGatt shadow = shadowOf(g);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(K.SERVICE_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(UUID.fromString(K.READ_CHARACTERISTIC_UUID),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        read.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(K.UUID_CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(read);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(K.WRITE_CHARACTERISTIC_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(read);
        shadow.setGattCallback(new Link(shadow.getGattCallback(), read));
        gatt = g;
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** Reply [len][code][payload] to the command [len][00][code][params]. */
    private byte[] answer(byte[] command) {
        int code = command[2] & 0xFF;
        int[] p = new int[command.length - 3];
        for (int i = 0; i < p.length; i++) {
            p[i] = command[i + 3] & 0xFF;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(code);
        long now = SystemClock.elapsedRealtime();
        switch (code) {
            case 0x01: // 080001 ss mm hh weekday day month year
                Calendar set = Calendar.getInstance();
                set.set(2000 + p[6], p[5] - 1, p[4], p[2], p[1], p[0]);
                clockOffset = set.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
                break;
            case 0x02: // 010002
                Calendar clock = Calendar.getInstance();
                clock.setTimeInMillis(clock.getTimeInMillis() + clockOffset);
                write(out, clock.get(Calendar.SECOND), clock.get(Calendar.MINUTE), clock.get(Calendar.HOUR_OF_DAY),
                        clock.get(Calendar.DAY_OF_WEEK), clock.get(Calendar.DAY_OF_MONTH),
                        clock.get(Calendar.MONTH) + 1, clock.get(Calendar.YEAR) % 100);
                break;
            case 0x03: // 060003 buzzer light showTurn font t12Or24
                buzzer = p[0];
                light = p[1];
                showTurn = p[2];
                font = p[3];
                t12Or24 = p[4];
                break;
            case 0x04: // 010004
                write(out, buzzer, light, showTurn, font, t12Or24);
                break;
            case 0x07: // 030007 mm ss
                countDownMm = p[0];
                countDownSs = p[1];
                break;
            case 0x08: // 010008
                write(out, countDownMm, countDownSs);
                break;
            case 0x09: // 030009 mm ss: the count-up stops at mm:ss
                countUpMs = (p[0] * 60 + p[1]) * 1000L;
                countUpSince = -1;
                break;
            case 0x0A: // 01000A
                long seconds = (countUpMs + (countUpSince < 0 ? 0 : now - countUpSince)) / 1000;
                write(out, (int) (seconds / 60), (int) (seconds % 60));
                break;
            case 0x0B: // 05000B four ASCII digits
                passcode = text(p, 0);
                break;
            case 0x0C: // 01000C
                write(out, passcode);
                break;
            case 0x0D: // 01000D
                reset();
                break;
            case 0x13: // 020013 02 starts the count-up, 00 stops it
                if (p[0] == 0x02 && countUpSince < 0) {
                    countUpSince = now;
                } else if (p[0] == 0x00 && countUpSince >= 0) {
                    countUpMs += now - countUpSince;
                    countUpSince = -1;
                }
                break;
            case 0x14: // 0B0014 c1 c2, then two names of four ASCII bytes
                score1 = p[0];
                score2 = p[1];
                name1 = text(p, 2);
                name2 = text(p, 6);
                break;
            case 0x15: // 010015
                write(out, score1, score2);
                write(out, name1);
                write(out, name2);
                break;
            default:
                break;
        }
        byte[] reply = out.toByteArray();
        reply[0] = (byte) (reply.length - 1);
        return reply;
    }

    private static void write(ByteArrayOutputStream out, int... values) {
        for (int value : values) {
            out.write(value);
        }
    }

    /** Four ASCII bytes of text; missing ones are spaces. */
    private static void write(ByteArrayOutputStream out, String text) {
        out.write((text + "    ").getBytes(StandardCharsets.US_ASCII), 0, 4);
    }

    /** Four ASCII characters from p at from on; missing ones are spaces. */
    private static String text(int[] p, int from) {
        char[] text = {' ', ' ', ' ', ' '};
        for (int i = 0; i < 4 && from + i < p.length; i++) {
            text[i] = (char) p[from + i];
        }
        return new String(text);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Sits between the shadow and the app's own callback: hands every event on, and after a write
     * to the write characteristic notifies the reply on the read characteristic, if the app has
     * turned its notifications on through the 0x2902 descriptor.
     */
    private class Link extends BluetoothGattCallback {
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic read;

        Link(BluetoothGattCallback app, BluetoothGattCharacteristic read) {
            this.app = app;
            this.read = read;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicWrite(g, characteristic, status);
            if (!characteristic.getUuid().toString().equals(K.WRITE_CHARACTERISTIC_UUID)) {
                return;
            }
            byte[] command = characteristic.getValue();
            written.add(hex(command));
            byte[] reply = answer(command);
            byte[] config = read.getDescriptors().get(0).getValue();
            if (Arrays.equals(config, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                read.setValue(reply);
                app.onCharacteristicChanged(g, read, reply);
            }
        }
    }
}
