/*
 * Starts from AppCase's fresh app with the display in range and checks the Bluetooth tab and the
 * link. Connecting writes two commands and fills Session with the passcode, buzzer, font and name
 * the display answers with. The scan list sorts by signal, strongest first, with order and signal
 * icons, and SortList puts a connected device first. A rescan and a dropped link are shown on the
 * tab, each reply is posted on EventBus as a MessageEvent tagged with the command that drew it,
 * and a failed write shows a toast.
 */
package com.zalbetor.segmenttimer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.zalbetor.segmenttimer.bean.MessageEvent;
import com.zalbetor.segmenttimer.event.Session;
import com.zalbetor.segmenttimer.host.Display;
import com.zalbetor.segmenttimer.key.K;
import com.zalbetor.segmenttimer.utils.HexUtil;
import com.zalbetor.segmenttimer.utils.SortList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/**
 * The Bluetooth tab scans, lists and connects; the link writes and posts every reply.
 */
public class BluetoothTest extends AppCase {

    @Test
    public void scanConnectsAndReadsThePasscodeAndSettings() {
        // Set before connect, so the replies to the commands written on connecting carry these
        // values.
        display.passcode = "4321";
        display.buzzer = 3;
        display.font = 1;
        connect();
        assertEquals("Connected: Bluetooth Segment", text(R.id.fragment_bluetooth_status));
        TextView name = (TextView) row(0).findViewById(R.id.item_equipment_name);
        assertEquals("Bluetooth Segment (default)", name.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.colorGreen), name.getCurrentTextColor());
        // Exactly these two commands, in this order, are written on connecting.
        assertEquals(Arrays.asList("01000C", "010004"), display.written());
        assertEquals("4321", Session.psw);
        assertEquals(3, Session.buzzer);
        assertEquals(1, Session.font);
        assertEquals("Bluetooth Segment", Session.bleName);
    }

    @Test
    public void theListIsSortedStrongestFirstWithOrderAndSignalIcons() {
        // The activity from startApp has already scanned; it is destroyed so a new one scans with
        // the two further displays, at RSSI -95 and -60, in range.
        controller.pause().stop().destroy();
        Display.inRange(-95);
        Display.inRange(-60);
        controller = org.robolectric.Robolectric.buildActivity(com.zalbetor.segmenttimer.act.MainActivity.class).setup();
        activity = controller.get();
        // Ten seconds of looper time let the scan run to its end, as connect does.
        idleFor(10);
        // Three rows: the order icon follows each row's rank, and the signal icon drops with
        // strength, the -95 display showing signal_1 last.
        int[][] icons = {{R.mipmap.order1, R.mipmap.signal_5}, {R.mipmap.order2, R.mipmap.signal_4},
                {R.mipmap.order3, R.mipmap.signal_1}};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i][0], icon(row(i), R.id.item_equipment_order));
            assertEquals(icons[i][1], icon(row(i), R.id.item_equipment_signal));
        }
    }

    @Test
    public void connectedDevicesSortFirstAndTheOthersKeepTheirOrder() {
        connect();
        BluetoothAdapter adapter = Display.phoneWithBle();
        // All three devices have RSSI -50, so only the connection can move one ahead.
        BleDevice connected = new BleDevice(display.device, -50);
        BleDevice first = new BleDevice(adapter.getRemoteDevice("D5:E9:00:00:01:01"), -50);
        BleDevice second = new BleDevice(adapter.getRemoteDevice("D5:E9:00:00:01:02"), -50);
        List<BleDevice> devices = new ArrayList<>(Arrays.asList(first, second, connected));
        SortList.byBleConnect(devices);
        // The connected device comes first, and the other two keep first before second as given.
        assertEquals(Arrays.asList(connected, first, second), devices);
    }

    @Test
    public void aTapOnTheLoadingAreaScansAgainAndALostLinkIsShown() {
        connect();
        // After the rescan the list holds a single row.
        click(R.id.fragment_bluetooth_loading_bg);
        idleFor(10);
        assertEquals(1, ((RecyclerView) find(R.id.equipment_list)).getAdapter().getItemCount());
        // Robolectric's shadow of the display's device reports a disconnect, as the phone would
        // when the link drops.
        shadowOf(display.device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        assertEquals("Disconnected", text(R.id.fragment_bluetooth_status));
    }

    @Test
    public void everyReplyIsPostedWithTheLastWrittenCommand() {
        connect();
        Replies replies = new Replies();
        // Registered only around a single write, so the event count is the number of replies to
        // that one command.
        EventBus.getDefault().register(replies);
        activity.writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_GET_COUNT_DOWN));
        idle();
        EventBus.getDefault().unregister(replies);
        assertEquals(1, replies.events.size());
        // The event names the command last written, "010008", and carries the reply bytes as the
        // display sent them.
        assertEquals("010008", replies.events.get(0).instruct);
        assertArrayEquals(new byte[]{3, 8, 5, 0}, replies.events.get(0).data);
    }

    @Test
    public void aFailedWriteToasts() {
        connect();
        // GATT_FAILURE makes the next characteristic write report failure, which the app shows as
        // the write_failure toast.
        shadowOf(display.gatt()).setWriteCharacteristicResult(BluetoothGatt.GATT_FAILURE);
        activity.writeBleCharacteristic(HexUtil.hexStringToBytes("010008"));
        idle();
        assertEquals(activity.getString(R.string.write_failure), toast());
    }

    private android.view.View row(int position) {
        RecyclerView list = (RecyclerView) find(R.id.equipment_list);
        // The list is measured and laid out here so its rows are attached children; getChildAt
        // then returns the row at that position while all rows fit in 1000 by 1000.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(position);
    }

    private static int icon(android.view.View row, int id) {
        // Robolectric's shadow gives the resource id the ImageView's drawable was created from, so
        // the icon can be compared with R.mipmap ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    public static class Replies {
        final List<MessageEvent> events = new ArrayList<>();

        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            events.add(event);
        }
    }
}
