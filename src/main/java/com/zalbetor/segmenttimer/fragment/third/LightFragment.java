/*
 * Lets the user set the device's light level with a seek bar and send it over BLE as part of the
 * full settings command. The bar works zero-based while the level is one-based, so every read and
 * write shifts by one, and the label follows the bar through onProgressChanged. Session.light is
 * updated only in onMessageEvent when a settings reply arrives. The EventBus registration made at
 * setup is released in onDestroyView.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.data.BleDevice;
import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.act.MainActivity;
import com.zalbetor.segmenttimer.base.BaseFragment;
import com.zalbetor.segmenttimer.bean.MessageEvent;
import com.zalbetor.segmenttimer.event.Session;
import com.zalbetor.segmenttimer.key.K;
import com.zalbetor.segmenttimer.utils.HexUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LightFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.light_seekBar)
    SeekBar seekBar;
    @BindView(R.id.light_size)
    TextView mTvLightSize;
    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BleDevice bleDevice;

    public static LightFragment getInstance(String msg) {
        LightFragment fragment = new LightFragment();
        Bundle bundle = new Bundle();
        bundle.putString(K.ARG_ITEM, msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_light;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("Light");
        // The listener is attached before setProgress so that a position change made here also
        // updates the label.
        seekBar.setOnSeekBarChangeListener(this);
        // Level to position: Session.light 5 puts the bar at position 4, which the label then
        // shows as 5.
        seekBar.setProgress(Session.light - 1);
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.frg_setting_light_upload)
    public void upLoadLight() {
        int light = seekBar.getProgress() + 1;
        // The other four fields come from Session, so only the light value differs from the stored
        // settings; a bar at position 0 sends level 1.
        String command = K.INSTRUCT_SET_SETTING + HexUtil.intFormatHex(Session.buzzer) + HexUtil.intFormatHex(light)
                + HexUtil.intFormatHex(Session.showTurn) + HexUtil.intFormatHex(Session.font)
                + HexUtil.intFormatHex(Session.t12Or24);
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(command));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.instruct.startsWith(K.INSTRUCT_SET_SETTING)) {
            Toast.makeText(mContext, getResources().getString(R.string.upload_success), Toast.LENGTH_LONG).show();
            // Stored from the acknowledged command: its light field, not the bar's position now.
            Session.light = Integer.parseInt(messageEvent.instruct.substring(8, 10), 16);
        }
    }

    @OnClick(R.id.toolbar_back)
    public void backSetting() {
        _mActivity.onBackPressed();
    }

    @Override
    protected void getFragmentArguments() {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shows the level, not the raw bar position.
        mTvLightSize.setText(String.valueOf(progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initEventAndData so a recreated view can register again without
        // EventBus throwing.
        EventBus.getDefault().unregister(this);
    }
}
