/*
 * Settings screen for the connected Bluetooth device: it shows Session.bleName, opens the passcode
 * screen, and forgets the device after confirmation. Forgetting sends K.INSTRUCT_DISCONNECT as
 * bytes through MainActivity.writeBleCharacteristic and waits. The device's reply comes back as a
 * MessageEvent on EventBus, and onMessageEvent then leaves the screen and clears Session.psw. The
 * subscription lasts from initEventAndData to onDestroyView.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.act.MainActivity;
import com.zalbetor.segmenttimer.base.BaseFragment;
import com.zalbetor.segmenttimer.bean.MessageEvent;
import com.zalbetor.segmenttimer.event.Session;
import com.zalbetor.segmenttimer.key.K;
import com.zalbetor.segmenttimer.utils.HexUtil;
import com.zalbetor.segmenttimer.view.SimpleItemNoIconView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothFragment extends BaseFragment {

    @BindView(R.id.frag_set_ble_name) SimpleItemNoIconView mSIVName;

    /**
     * At most one confirmation exists at a time. forgetBle dismisses the old one before building
     * another, and onDestroyView dismisses whatever is left.
     */
    private MaterialDialog dialog;

    public BluetoothFragment() {

    }

    public static BluetoothFragment getInstance(String str) {
        BluetoothFragment fragment = new BluetoothFragment();
        Bundle bundle = new Bundle();
        bundle.putString(K.ARG_ITEM, str);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getFragmentArguments() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_bluetooth;
    }

    @Override
    protected void initEventAndData() {
        // The device name comes from the shared Session, not from the arguments.
        mSIVName.setRightHint(Session.bleName);
        // Paired with the unregister in onDestroyView, so replies are handled only while the view
        // exists.
        EventBus.getDefault().register(this);
    }
    /**
     * Delivered on the main thread so it can navigate and touch the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // reply to the forget-device instruction
        if (event.instruct.startsWith(K.INSTRUCT_DISCONNECT)) {
            // Matches by prefix, so any reply whose instruct begins with the disconnect code
            // counts. The stored passcode is cleared as the screen closes.
            _mActivity.onBackPressed();
            Session.psw = "";
        }
    }

    @OnClick(R.id.toolbar_back)
    public void backSetting(){
        _mActivity.onBackPressed();
    }

    /**
     * Opens ShowPSWFragment, passing an empty string.
     */
    @OnClick(R.id.frag_set_ble_passcode)
    public void checkPassword(){start(ShowPSWFragment.getInstance(""));}

    @OnClick(R.id.forget_this_ble)
    public void forgetBle(){
        if (dialog != null) { dialog.dismiss();}
        // cancelable(false) leaves the two buttons as the only way to close the dialog, and only
        // the positive one sends anything.
        dialog = new MaterialDialog.Builder(getContext())
                .title(mContext.getResources().getString(R.string.hint))
                .cancelable(false)
                .content(mContext.getResources().getString(R.string.forget_this_equipment))
                .positiveText(mContext.getResources().getString(R.string.sure))
                .negativeText(mContext.getResources().getString(R.string.cancel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Only sends the instruction; leaving the screen waits for the device's
                        // reply in onMessageEvent.
                        forgetingBle();
                    }
                })
                .show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops replies from reaching a fragment whose view is gone.
        EventBus.getDefault().unregister(this);

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Requires the host activity to be MainActivity because of the cast. The hex instruction
     * string is converted to raw bytes before it is written.
     */
    private void forgetingBle(){
        ((MainActivity)mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_DISCONNECT));
    }
}
