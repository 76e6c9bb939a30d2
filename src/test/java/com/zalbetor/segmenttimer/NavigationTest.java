/*
 * Checks how MainActivity moves between screens. A tab shows its root fragment and hides the one
 * shown before; a screen started from a root covers it, and back uncovers it. Reselecting a tab
 * pops a screen only when enough are stacked, back on a root other than Bluetooth returns to the
 * Bluetooth root before back leaves the app, and a recreated activity finds its four roots again.
 */
package com.zalbetor.segmenttimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalbetor.segmenttimer.fragment.first.BleFragment;
import com.zalbetor.segmenttimer.fragment.second.CountUpFragment;
import com.zalbetor.segmenttimer.fragment.second.FunctionFragment;
import com.zalbetor.segmenttimer.fragment.third.BluetoothFragment;
import com.zalbetor.segmenttimer.fragment.third.SettingFragment;
import com.zalbetor.segmenttimer.fragment.third.ShowPSWFragment;

import org.junit.Test;

/**
 * Tabs, started screens and back.
 */
public class NavigationTest extends AppCase {

    @Test
    public void aTabShowsItsRootAndHidesTheLastOne() {
        // The first screen shown on launch is the Bluetooth tab's root.
        Fragment ble = top();
        tab(2);
        assertTrue(top() instanceof SettingFragment);
        assertTrue(ble.isHidden());
        tab(1);
        assertTrue(top() instanceof FunctionFragment);
        // Roots are tagged with their class names, so each is found by its class.
        assertTrue(manager().findFragmentByTag(SettingFragment.class.getName()).isHidden());
    }

    @Test
    public void backPopsAStartedScreenAndUncoversItsStarter() {
        connect();
        tab(1);
        assertEquals("Bluetooth connected", text(R.id.bluetooth_connect_status));
        click(R.id.rb_count_up);
        assertTrue(top() instanceof CountUpFragment);
        // The started screen is added over its starter, which is only hidden.
        assertTrue(manager().findFragmentByTag(FunctionFragment.class.getName()).isHidden());
        // The link drops while the count-up screen is on top, so the Function screen can only
        // learn of it when uncovered.
        shadowOf(display.device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        back();
        assertTrue(top() instanceof FunctionFragment);
        // Uncovered, its onSupportVisible shows the link lost meanwhile.
        assertEquals("", text(R.id.bluetooth_connect_status));
    }

    @Test
    public void reselectingATabPopsOnlyWhenMoreThanOneScreenIsStacked() {
        tab(2);
        click(R.id.set_bluetooth);
        // With Settings and Bluetooth stacked, reselecting the tab leaves Bluetooth on top.
        tab(2);
        assertTrue(top() instanceof BluetoothFragment);
        click(R.id.frag_set_ble_passcode);
        assertTrue(top() instanceof ShowPSWFragment);
        // With a third screen stacked, reselecting pops one screen back to Bluetooth, not down to
        // Settings.
        tab(2);
        assertTrue(top() instanceof BluetoothFragment);
    }

    @Test
    public void backOnAnotherRootReturnsToBluetoothAndBackThereLeaves() {
        tab(2);
        // Back on the Settings root goes to the Bluetooth root instead of finishing.
        back();
        assertTrue(top() instanceof BleFragment);
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedActivityFindsItsFourRoots() {
        // recreate destroys and rebuilds the activity from saved state; four fragments afterwards
        // means the roots were found again, not added a second time.
        controller.recreate();
        activity = controller.get();
        idle();
        assertEquals(4, manager().getFragments().size());
        tab(2);
        assertTrue(top() instanceof SettingFragment);
    }

    private FragmentManager manager() {
        return activity.getSupportFragmentManager();
    }
}
