/*
 * Checks how MainActivity comes up in three cases. With BLE present it shows four bottom tabs and
 * the Bluetooth screen. On a phone without BLE it shows only a hint, with no tabs and no
 * fragments. When both Bluetooth permissions are refused it shows a toast. The last two tests tear
 * down the activity they were given, change the shadowed device and build a fresh activity.
 */
package com.zalbetor.segmenttimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbetor.segmenttimer.act.MainActivity;
import com.zalbetor.segmenttimer.fragment.first.BleFragment;
import com.zalbetor.segmenttimer.host.Display;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start, with BLE, without it, and with the Bluetooth permissions refused.
 */
public class StartTest extends AppCase {

    @Test
    public void startsWithFourTabsAndTheBluetoothRoot() {
        ViewGroup bar = bar();
        assertEquals(4, bar.getChildCount());
        String[] titles = {"Bluetooth", "Function", "Setting", "About"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) bar.getChildAt(i).findViewById(R.id.bottom_item_title)).getText().toString());
        }
        // The manager already holds four fragments before any tab is clicked.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(top() instanceof BleFragment);
    }

    @Test
    public void aPhoneWithoutBleShowsOnlyTheHint() {
        // The running activity is torn down first, so the one built below is the only activity.
        controller.pause().stop().destroy();
        // The feature goes off before the new activity is built, so the activity starts on a phone
        // without BLE. The BleManager stub's isSupportBle checks this same feature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertEquals(activity.getString(R.string.ble_none_support), ((TextView) activity.findViewById(R.id.support_hint)).getText().toString());
        // Such a phone gets no tab views and no fragments.
        assertEquals(0, bar().getChildCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void refusedPermissionsToast() {
        controller.pause().stop().destroy();
        // With both permissions denied, the activity asks for them at start, and the request
        // carries exactly these two.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestedPermissions.length);
        // The shadow records the request but gives no answer, so the test delivers a denial of
        // both under the same request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("需要蓝牙权限才能正常使用应用", toast());
    }
}
