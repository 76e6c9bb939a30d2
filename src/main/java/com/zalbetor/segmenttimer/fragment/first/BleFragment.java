/*
 * Runs a scan as soon as the view is set up and again on each tap of the loading background,
 * keeping one row per MAC address in mBleDevices and redrawing the list after each change. Tapping
 * a row arrives through connect, whose success callback hands the device to MainActivity and
 * writes the passcode request. Replies come back as MessageEvents on the main thread, and the
 * passcode reply triggers the settings request, so the two reads run in that order. EventBus
 * registration lasts from initEventAndData to onDestroyView.
 */
package com.zalbetor.segmenttimer.fragment.first;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.act.MainActivity;
import com.zalbetor.segmenttimer.adapter.BleAdapter;
import com.zalbetor.segmenttimer.base.BaseFragment;
import com.zalbetor.segmenttimer.bean.MessageEvent;
import com.zalbetor.segmenttimer.event.Session;
import com.zalbetor.segmenttimer.key.K;
import com.zalbetor.segmenttimer.listener.OnBluetoothClickListener;
import com.zalbetor.segmenttimer.utils.HexUtil;
import com.zalbetor.segmenttimer.utils.SortList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bluetooth tab, the first root. It scans for displays, lists them strongest first and connects
 * the tapped one. After connecting it reads the passcode, then the settings, into Session.
 */
public class BleFragment extends BaseFragment implements OnBluetoothClickListener {

    /**
     * ButterKnife sets these in onCreateView, and BaseFragment's unbind sets them back to null.
     * That is why the scan and connection callbacks, which can arrive after the view is gone,
     * check them for null.
     */
    @BindView(R.id.equipment_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_bluetooth_loading_point)
    ImageView mLoadingPoint;
    @BindView(R.id.fragment_bluetooth_status)
    TextView connectStatus;

    /**
     * Handed to BleAdapter; every change made to it here is followed by notifyDataSetChanged so
     * the rows match.
     */
    private List<BleDevice> mBleDevices = new ArrayList<>();
    private BleAdapter mAdapter;

    public static BleFragment newInstance() {
        return new BleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bluetooth;
    }

    @Override
    protected void getFragmentArguments() {

    }

    @Override
    protected void initEventAndData() {
        mAdapter = new BleAdapter(mContext, mBleDevices, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Registered before the first scan and command; onDestroyView unregisters, so each view
        // lifetime registers exactly once.
        EventBus.getDefault().register(this);
        searchAdapterBle();
    }

    /**
     * Also called directly from initEventAndData, so a scan starts without a tap.
     */
    @OnClick(R.id.fragment_bluetooth_loading_bg)
    public void searchAdapterBle() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // A scan that fails to start leaves the list and the spinner as they are.
                if (!success || mLoadingPoint == null) {
                    return;
                }
                // Rows of devices no longer connected are dropped; the scan lists them again.
                Iterator<BleDevice> iterator = mBleDevices.iterator();
                // Removing through the iterator avoids a ConcurrentModificationException, and a
                // device that is still connected keeps its row across rescans.
                while (iterator.hasNext()) {
                    if (!BleManager.getInstance().isConnected(iterator.next())) {
                        iterator.remove();
                    }
                }
                mAdapter.notifyDataSetChanged();
                // One turn per second about the image centre, repeated until onScanFinished clears
                // it.
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1000);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                mLoadingPoint.startAnimation(rotate);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // A MAC that is already listed ends the call, so a device reported several times
                // keeps only its first entry: two reports from the same address give one row.
                for (BleDevice device : mBleDevices) {
                    if (device.getMac().equals(bleDevice.getMac())) {
                        return;
                    }
                }
                mBleDevices.add(bleDevice);
                // The list is sorted again after each new device, so rows can move while the scan
                // runs.
                SortList.byBleRecommond(mBleDevices);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                if (mLoadingPoint != null) {
                    mLoadingPoint.clearAnimation();
                }
            }
        });
    }

    @Override
    public void connect(BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                setStatus("Connecting...");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                setStatus("Connection failed");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                setStatus("Connected: " + bleDevice.getName());
                // The cast requires the host activity to be MainActivity.
                MainActivity mainActivity = (MainActivity) mActivity;
                mainActivity.setConnectedBle(bleDevice, gatt);
                // The connected row turns green with "(default)".
                SortList.byBleRecommond(mBleDevices);
                mAdapter.notifyDataSetChanged();
                // The passcode reply asks for the settings, see onMessageEvent.
                mainActivity.writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_GET_PASSWORD));
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // Only redraws the rows; the list itself is neither re-sorted nor pruned until the
                // next scan starts.
                setStatus("Disconnected");
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(BluetoothDevice bleDevice) {

    }

    /**
     * Connection callbacks can arrive after unbind, when the status view is null, and the text is
     * then dropped.
     */
    private void setStatus(String status) {
        if (connectStatus != null) {
            connectStatus.setText(status);
        }
    }

    /**
     * Replies are told apart by the command last written. The payload starts at index 2:
     * 01000C answers four ASCII bytes of passcode, 010004 buzzer, light, showTurn, font and
     * t12Or24.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (K.INSTRUCT_GET_PASSWORD.equals(messageEvent.instruct)) {
            // Elements 2 to 5 each become one character, joined in order into a four-character
            // passcode, so the reply must have at least six elements.
            String[] strings = HexUtil.ScoreformatHex(messageEvent.data);
            // Session.psw is set before the settings request goes out, so it is in place by the
            // time the settings reply arrives.
            Session.psw = HexUtil.hexString2String(strings[2]) + HexUtil.hexString2String(strings[3]) +
                    HexUtil.hexString2String(strings[4]) + HexUtil.hexString2String(strings[5]);
            ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_GET_SETTING));
        } else if (K.INSTRUCT_GET_SETTING.equals(messageEvent.instruct)) {
            // Elements 2 to 6 map in order to buzzer, light, showTurn, font and t12Or24, the same
            // order ResetFragment uploads them in; the reply needs at least seven elements.
            int[] result = HexUtil.formatHexInt(messageEvent.data);
            Session.buzzer = result[2];
            Session.light = result[3];
            Session.showTurn = result[4];
            Session.font = result[5];
            Session.t12Or24 = result[6];
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the fragment would keep receiving replies after its views are gone.
        EventBus.getDefault().unregister(this);
    }
}
