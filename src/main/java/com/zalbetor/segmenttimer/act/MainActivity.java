/*
 * Hosts four tab fragments behind a bottom bar and owns the one BLE link they share. On first
 * creation all four fragments are added at once with the first visible; after the system recreates
 * the activity they are found again by their class-name tags. Callers pass a connected device to
 * setConnectedBle, which resolves the service and its read and write characteristics from the
 * UUIDs in K and subscribes to notifications. Bytes go out through writeBleCharacteristic. Each
 * successful write stores its bytes as hex in instruct, and every notification that follows is
 * posted on EventBus as a MessageEvent carrying that last instruct together with the received
 * data.
 */
package com.zalbetor.segmenttimer.act;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.base.BaseActivity;
import com.zalbetor.segmenttimer.base.BaseMainFragment;
import com.zalbetor.segmenttimer.bean.MessageEvent;
import com.zalbetor.segmenttimer.event.Session;
import com.zalbetor.segmenttimer.fragment.first.BleFragment;
import com.zalbetor.segmenttimer.fragment.fourth.AboutFragment;
import com.zalbetor.segmenttimer.fragment.second.FunctionFragment;
import com.zalbetor.segmenttimer.fragment.third.SettingFragment;
import com.zalbetor.segmenttimer.key.K;
import com.zalbetor.segmenttimer.utils.HexUtil;
import com.zalbetor.segmenttimer.utils.UIUtils;
import com.zalbetor.segmenttimer.view.BottomBar;
import com.zalbetor.segmenttimer.view.BottomBarTab;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements BaseMainFragment.OnBackToFirstListener {
    /**
     * These indices into mFragments match the order in which initView adds the tabs, so a
     * BottomBar position selects its fragment directly.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    /**
     * The GATT handles are filled by setConnectedBle and stay null before it runs, so writes made
     * earlier do nothing.
     */
    BluetoothGattService service;
    BluetoothGattCharacteristic readCharacteristic;
    BluetoothGattCharacteristic writeCharacteristic;
    BluetoothGatt gatt;
    BleDevice bleDevice;
    private Fragment[] mFragments = new Fragment[4];
    @BindView(R.id.radio_group)
    BottomBar mRadioGroup;
    @BindView(R.id.support_hint)
    TextView mTvSupportHint;

    /**
     * Holds the hex of the last successfully written bytes, with no separators, or null before any
     * write succeeds. Every notification is tagged with this value until another write succeeds.
     */
    private String instruct;
    private static final int REQUEST_CODE_BLUETOOTH_PERMISSIONS = 100;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData() {
        // When BLE is unsupported, only the hint is set. No fragments are added and initView never
        // runs, so the bottom bar stays empty.
        if (!BleManager.getInstance().isSupportBle()) {
            mTvSupportHint.setText(getResources().getString(R.string.ble_none_support));
        } else {
            // Configures one reconnect attempt at a 5000 ms interval and a 5000 ms timeout for
            // each operation.
            BleManager.getInstance().enableLog(true)
                    .setReConnectCount(1, 5000)
                    .setOperateTimeout(5000);
// 检查蓝牙权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 on, scanning and connecting need runtime permissions, and only
                // the missing ones are requested. The request is asynchronous, so fragment setup
                // below continues at once, and the answer arrives in onRequestPermissionsResult.
                boolean permissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
                boolean connectPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;

                if (!permissionGranted || !connectPermissionGranted) {
                    List<String> permissionsToRequest = new ArrayList<>();
                    if (!permissionGranted) {
                        permissionsToRequest.add(Manifest.permission.BLUETOOTH_SCAN);
                    }
                    if (!connectPermissionGranted) {
                        permissionsToRequest.add(Manifest.permission.BLUETOOTH_CONNECT);
                    }
                    ActivityCompat.requestPermissions(
                            this,
                            permissionsToRequest.toArray(new String[0]),
                            REQUEST_CODE_BLUETOOTH_PERMISSIONS
                    );
                }
            }
            /*
             * 当系统重建Activity时, 尝试重新绑定之前已经add过的Fragment.
             */
            FragmentManager fragmentManager = getSupportFragmentManager();
            // loadMultipleRootFragment tags each fragment with its class name. Finding BleFragment
            // means the FragmentManager has already restored all four, and adding new instances
            // would put duplicates into the container.
            Fragment first = fragmentManager.findFragmentByTag(BleFragment.class.getName());
            if (first == null) {
                mFragments[FIRST] = BleFragment.newInstance();
                mFragments[SECOND] = FunctionFragment.getInstance();
                mFragments[THIRD] = SettingFragment.getInstance();
                mFragments[FOURTH] = AboutFragment.getInstance();

                // Shows FIRST and adds the other three hidden, all in one transaction.
                loadMultipleRootFragment(R.id.fr_main_content, FIRST, mFragments[FIRST], mFragments[SECOND], mFragments[THIRD], mFragments[FOURTH]);
            } else {
                mFragments[FIRST] = first;
                mFragments[SECOND] = fragmentManager.findFragmentByTag(FunctionFragment.class.getName());
                mFragments[THIRD] = fragmentManager.findFragmentByTag(SettingFragment.class.getName());
                mFragments[FOURTH] = fragmentManager.findFragmentByTag(AboutFragment.class.getName());
            }
            initView();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_BLUETOOTH_PERMISSIONS) {
            // The flag starts true, so an empty grantResults array, as Android delivers when the
            // request is interrupted, takes the granted branch.
            boolean allPermissionsGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            if (allPermissionsGranted) {
                // 权限被授予
                Log.d("MainActivity", "All Bluetooth permissions granted");
            } else {
                // 权限被拒绝
                Log.e("MainActivity", "Bluetooth permissions not granted");
                Toast.makeText(this, "需要蓝牙权限才能正常使用应用", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Parses dateString with a default-locale formatter built from pattern and returns true only
     * when that instant is strictly earlier than the current time. A string that does not parse
     * makes it return false, so malformed input counts as not expired.
     */
    private boolean isDateExpired(String dateString, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date expirationDate = sdf.parse(dateString);
            return expirationDate.getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }


    private void initView() {
        // The order of the tabs must match FIRST to FOURTH, because onTabSelected indexes
        // mFragments by tab position.
        mRadioGroup
                .addItem(new BottomBarTab(this, R.mipmap.bluetooth_nor, getString(R.string.rb_bluetooth)))
                .addItem(new BottomBarTab(this, R.mipmap.function_nor, getString(R.string.rb_function)))
                .addItem(new BottomBarTab(this, R.mipmap.setting_nor, getString(R.string.rb_setting)))
                .addItem(new BottomBarTab(this, R.mipmap.about_nor, getString(R.string.rb_about)));
        mRadioGroup.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Shows the newly selected fragment and hides the previous one in a single
                // transaction. showHideFragment does nothing when both are the same.
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                Fragment currentFragment = mFragments[position];
                // Reselecting the current tab pops one back-stack entry, but only when more than
                // one entry exists. With zero or one entry nothing happens.
                int count = getSupportFragmentManager().getBackStackEntryCount();

                if (count > 1) {
                    getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    /**
     * Session.bleName is set before the service lookup, so it changes even when the service is
     * missing. getService finds the service only after discovery has run on this gatt. When the
     * service is absent, the characteristic fields keep whatever they held before.
     */
    public void setConnectedBle(BleDevice bleDevice, BluetoothGatt gatt) {
        Session.bleName = bleDevice.getName();
        this.bleDevice = bleDevice;
        this.gatt = gatt;
        this.service = gatt.getService(UUID.fromString(K.SERVICE_UUID));
        if (service != null) {
            readCharacteristic = service.getCharacteristic(UUID.fromString(K.READ_CHARACTERISTIC_UUID));
            writeCharacteristic = service.getCharacteristic(UUID.fromString(K.WRITE_CHARACTERISTIC_UUID));
            // 处理读取的特征
            setBleReadCharacteristic();
        } else {
            // 处理服务未找到的情况
            Log.e("MainActivity", "Service not found");
        }
    }

    /**
     * Returns false both before any device is set and for a remembered device that the library no
     * longer reports as connected.
     */
    public boolean isConnected() {
        if (bleDevice == null) {
            return false;
        } else {
            return BleManager.getInstance().isConnected(bleDevice);
        }
    }

    /**
     * Subscribes mNotifyCallback to the read characteristic, taking the service UUID from the
     * characteristic itself. Without BLUETOOTH_CONNECT on Android 12 or later, no subscription is
     * made and a toast is shown, so no notifications will ever arrive.
     */
    private void setBleReadCharacteristic() {
        if (readCharacteristic == null) {
            return;
        }
        // 检查 BLUETOOTH_CONNECT 权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                // 权限未被授予
                Log.e("MainActivity", "Bluetooth connect permission not granted");
                Toast.makeText(this, "需要蓝牙连接权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // 处理读取的特征
        BleManager.getInstance().notify(
                bleDevice,
                readCharacteristic.getService().getUuid().toString(),
                readCharacteristic.getUuid().toString(),
                mNotifyCallback);
    }

    BleNotifyCallback mNotifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {

        }

        @Override
        public void onNotifyFailure(BleException exception) {
            Log.e("BLE2017", "BleNotifyCallback onNotifyFailure =" + exception.toString());
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            Log.e("BLE2017", "BleNotifyCallback onCharacteristicChanged =" + HexUtil.formatHexString(data, true));
            EventBus.getDefault().post(new MessageEvent(instruct, data));
        }
    };

    private BleWriteCallback mBleWriteCallback = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
            Log.e("ble2017", "B write success, no call back justWrite=" + HexUtil.formatHexString(justWrite, false));
            instruct = HexUtil.formatHexString(justWrite, false);
        }

        @Override
        public void onWriteFailure(final BleException exception) {
            // The toast is raised through UIUtils.post rather than directly from the callback.
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.write_failure), Toast.LENGTH_LONG).show();
                }
            });
        }
    };

    /**
     * Same as writeBleCharacteristic but without the BLUETOOTH_CONNECT check. Does nothing when no
     * write characteristic was found.
     */
    public void writeBleCharacteristic2(byte[] bytes) {
        if (writeCharacteristic != null) {
            BleManager.getInstance().write(
                    bleDevice,
                    writeCharacteristic.getService().getUuid().toString(),
                    writeCharacteristic.getUuid().toString(),
                    bytes,
                    mBleWriteCallback
            );
        }
    }

    public void writeBleCharacteristic(byte[] bytes) {
        // Checks the permission before writing. If BLUETOOTH_CONNECT is missing on Android 12 or
        // later, the bytes are dropped and a toast is shown, and no write callback follows.
        if (writeCharacteristic != null) {
            // 检查 BLUETOOTH_CONNECT 权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    // 权限未被授予
                    Log.e("MainActivity", "Bluetooth connect permission not granted");
                    Toast.makeText(this, "需要蓝牙连接权限", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            BleManager.getInstance().write(
                    bleDevice,
                    writeCharacteristic.getService().getUuid().toString(),
                    writeCharacteristic.getUuid().toString(),
                    bytes,
                    mBleWriteCallback
            );
        }
    }


    /**
     * 回退
     */
    @Override
    public void onBackToFirstFragment() {
        // Moving the bar to the first tab goes through the tab listener, which swaps the visible
        // fragment.
        mRadioGroup.setCurrentItem(FIRST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects all devices before destroying the manager, so the links are closed while the
        // library is still usable.
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }
    /**
     * Tags each fragment with its class name, which initEventAndData relies on to find the
     * fragments after recreation. Every fragment except the one at showPosition is hidden, and one
     * commit applies it all.
     */
    protected void loadMultipleRootFragment(int containerId, int showPosition, Fragment... toFragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment toFragment = toFragments[i];
            transaction.add(containerId, toFragment, toFragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(toFragment);
            }
        }
        transaction.commit();
    }

    protected void showHideFragment(Fragment showFragment, Fragment hideFragment) {
        // The transaction is begun before the identity check. When showFragment and hideFragment
        // are the same, it is simply left uncommitted, and a null on either side skips that step.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (showFragment == hideFragment) {
            return;
        }
        if (showFragment != null) {
            transaction.show(showFragment);
        }
        if (hideFragment != null) {
            transaction.hide(hideFragment);
        }
        transaction.commit();
    }

    protected void pop() {
        // Pops one entry from the activity's back stack. It does nothing when the stack is empty.
        getSupportFragmentManager().popBackStack();
    }
}
