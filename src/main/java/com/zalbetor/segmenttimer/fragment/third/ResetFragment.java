/*
 * Both reset buttons restore Session's defaults and upload them in one settings command, and
 * resetAll also sets clearData, which onMessageEvent reads when the settings reply comes in. That
 * flag is the only state linking the button press to the reply, and the handler clears it before
 * sending the clear-data command. EventBus registration spans initEventAndData to onDestroyView.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.os.Bundle;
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

/**
 * Puts the app's display settings back to their defaults and uploads them. The full reset then
 * has the display clear its data. SettingFragment rereads its hints when this screen leaves.
 */
public class ResetFragment extends BaseFragment {

    @BindView(R.id.toolbar_title)
    TextView mTvTitle;

    /**
     * Set by resetAll: the settings reply is followed by the clear-data command.
     */
    private boolean clearData;

    public static ResetFragment getInstance(String msg) {
        ResetFragment fragment = new ResetFragment();
        Bundle bundle = new Bundle();
        bundle.putString(K.ARG_ITEM, msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_reset;
    }

    @Override
    protected void getFragmentArguments() {

    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("Reset");
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.reset_app_setting)
    public void resetApp() {
        // Cleared here so that a settings reply after this tap cannot chain a clear-data command
        // left pending by an earlier resetAll.
        clearData = false;
        uploadDefaults();
    }

    @OnClick(R.id.reset_app_setting_and_ble)
    public void resetAll() {
        clearData = true;
        uploadDefaults();
    }

    private void uploadDefaults() {
        // Session is reset before the command is built, so the command carries the defaults buzzer
        // 1, light 5, showTurn 0, font 0 and t12Or24 1, appended in the order BleFragment reads
        // the settings reply. Session keeps these defaults whether or not the upload succeeds.
        Session.reset();
        String command = K.INSTRUCT_SET_SETTING + HexUtil.intFormatHex(Session.buzzer) +
                HexUtil.intFormatHex(Session.light) +
                HexUtil.intFormatHex(Session.showTurn) +
                HexUtil.intFormatHex(Session.font) +
                HexUtil.intFormatHex(Session.t12Or24);
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(command));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The check uses startsWith, not equals, because instruct holds the whole written command:
        // the settings prefix followed by the five values. Clearing the flag before writing sends
        // the clear-data reply to the toast branch, so a full reset shows the toast only for that
        // reply.
        if (messageEvent.instruct.startsWith(K.INSTRUCT_SET_SETTING) && clearData) {
            clearData = false;
            ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_CLEAR_DATA));
        } else if (messageEvent.instruct.startsWith(K.INSTRUCT_SET_SETTING) || messageEvent.instruct.startsWith(K.INSTRUCT_CLEAR_DATA)) {
            Toast.makeText(mContext, getResources().getString(R.string.upload_success), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.toolbar_back)
    public void backSetting() {
        // Goes through BaseActivity.onBackPressed, which pops the back stack when it has entries.
        _mActivity.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in initEventAndData, so replies stop reaching this screen
        // once its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
