/*
 * Buzzer-tone setting screen. A switch turns the tone on or off, and a seek bar picks a level
 * shown 1-based. Upload sends K.INSTRUCT_SET_SETTING followed by the buzzer value and the other
 * four settings taken unchanged from Session. When the device's reply arrives over EventBus, a
 * toast confirms it and Session.buzzer is updated, with 0 meaning off. Whether the seek-bar row is
 * visible is the on/off state that both the upload and the reply handler read.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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

public class BuzzerFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.seek_bar_layout) RelativeLayout mLayout;
    @BindView(R.id.toolbar_title) TextView mTvTitle;
    @BindView(R.id.fragment_setting_buzzer_switch) Switch mSwitch;
    @BindView(R.id.light_seekBar) SeekBar seekBar;
    @BindView(R.id.light_size) TextView mTvLightSize;

    public BuzzerFragment() {}

    public static BuzzerFragment getInstance(String item) {
        BuzzerFragment fragment = new BuzzerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(K.ARG_ITEM, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getFragmentArguments() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_buzzer;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("Buzzer");
        // Attached before the setProgress below so that call can update the level label through
        // onProgressChanged.
        seekBar.setOnSeekBarChangeListener(this);
        // Level n sits at progress n-1, so buzzer 3 gives progress 2. For buzzer 0 the value -1 is
        // clamped to 0 by SeekBar.
        seekBar.setProgress(Session.buzzer - 1);
        // Attached before the setChecked below, so any change made there also drives the row's
        // visibility.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLayout.setVisibility(View.VISIBLE);
                }else {
                    // Turning off resets the wheel to level 1 and hides the row. The INVISIBLE
                    // state is what upLoadBuzzer and onMessageEvent read as off.
                    seekBar.setProgress(0);
                    mLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Any nonzero stored level starts with the switch on.
        mSwitch.setChecked(Session.buzzer != 0);
        EventBus.getDefault().register(this);

    }

    @OnClick(R.id.toolbar_back)
    public void backSetting(){
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.frg_setting_buzzer_upload)
    public void upLoadBuzzer(){
        // Progress is 0-based and the level 1-based: progress 4 sends level 5.
        int progress = seekBar.getProgress()+1;
        StringBuilder sb = new StringBuilder();
        sb.append(K.INSTRUCT_SET_SETTING);
        // Sends 0 when the row is hidden and the level otherwise. Each value is appended as hex
        // text by HexUtil.intFormatHex, and the following four fields resend Session's current
        // values so only the buzzer changes.
        sb.append(HexUtil.intFormatHex(mLayout.getVisibility() == View.INVISIBLE ? 0 : progress) );//buzzer tone
        sb.append(HexUtil.intFormatHex(Session.light)); //screen brightness
        sb.append(HexUtil.intFormatHex(Session.showTurn)); //show turn
        sb.append(HexUtil.intFormatHex(Session.font)); //font
        sb.append(HexUtil.intFormatHex(Session.t12Or24)); //time
        ((MainActivity)mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(sb.toString()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // reply to the buzzer upload
        if (event.instruct.startsWith(K.INSTRUCT_SET_SETTING)) {
            // Session.buzzer changes only on the device's reply, using the UI state at that moment
            // rather than at upload time.
            Toast.makeText(mContext,getResources().getString(R.string.upload_success),Toast.LENGTH_LONG).show();
            if (mLayout.getVisibility() == View.INVISIBLE) {
                Session.buzzer = 0;
            } else {
                // Same 1-based mapping as the upload: progress 2 stores 3.
                Session.buzzer = seekBar.getProgress() + 1;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Label shows the 1-based level, so progress 0 reads 1.
        mTvLightSize.setText(String.valueOf(progress + 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initEventAndData.
        EventBus.getDefault().unregister(this);
    }
}
