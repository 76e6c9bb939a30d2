/*
 * Lets the user send a new four-digit passcode to the device. changePsw opens a numeric input
 * dialog, and its callback converts the text with HexUtil.string4HexString. resetPSW then writes
 * the password prefix plus that result over BLE through MainActivity. Replies with the password
 * prefix are only logged, so no app state changes on acknowledgement. The dialog and the EventBus
 * registration are both torn down in onDestroyView.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.act.MainActivity;
import com.zalbetor.segmenttimer.base.BaseFragment;
import com.zalbetor.segmenttimer.bean.MessageEvent;
import com.zalbetor.segmenttimer.key.K;
import com.zalbetor.segmenttimer.utils.HexUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PSWFragment extends BaseFragment {

    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    private MaterialDialog dialog;

    public static PSWFragment getInstance(String msg) {
        PSWFragment fragment = new PSWFragment();
        Bundle bundle = new Bundle();
        bundle.putString(K.ARG_ITEM, msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_password;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("Passcode");
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.instruct.startsWith(K.INSTRUCT_SET_PASSWORD)) {
            Log.e(TAG, "PSW ANINT received");
        }
    }

    @OnClick(R.id.frg_setting_psw_change)
    public void changePsw() {
        // Dismissing the old dialog before building a new one keeps at most one open and keeps the
        // field pointing at the one shown.
        if (dialog != null) {
            dialog.dismiss();
        }
        // inputRangeRes(4, 4) accepts exactly four characters, the number input type asks for a
        // numeric keyboard, and the false flag in input() refuses empty text, so onInput receives
        // four characters.
        dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.check)
                .content(R.string.input_new_psw)
                .inputRangeRes(4, 4, R.color.colorAccent)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .positiveText(R.string.submit)
                .input(R.string.input_psw_hint, R.string.input_psw_hint, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        resetPSW(HexUtil.string4HexString(input.toString().toUpperCase()));
                    }
                }).show();
    }

    private void resetPSW(String code) {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_SET_PASSWORD + code));
    }

    @OnClick(R.id.toolbar_back)
    public void backSetting() {
        _mActivity.onBackPressed();
    }

    @Override
    protected void getFragmentArguments() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed together with the view so the dialog does not outlive the fragment's window.
        if (dialog != null) {
            dialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }
}
