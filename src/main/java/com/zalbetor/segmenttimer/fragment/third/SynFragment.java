/*
 * Offers two options, app and ble, that exclude each other. Each option has a check mark image and
 * a label. Tapping an option shows its check mark, colors its label with color93, hides the other
 * check mark and turns the other label white. The screen opens with the app option selected, and
 * the toolbar back button hands off to the host activity.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.bluetooth.BluetoothGattCharacteristic;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.data.BleDevice;
import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.base.BaseFragment;
import com.zalbetor.segmenttimer.key.K;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SynFragment extends BaseFragment
{
    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.cb_syn_app)
    ImageView mIvSynApp;
    @BindView(R.id.cb_syn_ble)
    ImageView mIvSynBle;
    @BindView(R.id.tv_syn_app)
    TextView mTvSynApp;
    @BindView(R.id.tv_syn_ble)
    TextView mTvSynBle;

    private BluetoothGattCharacteristic writeCharacteristic;
    private BleDevice bleDevice;

    public static SynFragment getInstance(String type) {
        SynFragment fragment = new SynFragment();
        Bundle bundle = new Bundle();
        bundle.putString(K.ARG_ITEM, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getFragmentArguments() {}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_syn;
    }

    @Override
    protected void initEventAndData() {
        // Only the app label's color is set here, so the ble label keeps its layout color until
        // synApp or synBle runs.
        mTvTitle.setText("Synchronization");
        mIvSynApp.setVisibility(View.VISIBLE);
        mTvSynApp.setTextColor(mContext.getResources().getColor(R.color.color93));
        mIvSynBle.setVisibility(View.INVISIBLE);
    }

    /**
     * synApp and synBle are mirror images. Exactly one check mark is visible and its label uses
     * color93 while the other label is white.
     */
    @OnClick(R.id.syn_app)
    public void synApp() {
        // Every step sets an absolute state for both options, so tapping the selected option again
        // leaves the screen unchanged.
        mIvSynBle.setVisibility(View.INVISIBLE);
        mIvSynApp.setVisibility(View.VISIBLE);
        mTvSynApp.setTextColor(mContext.getResources().getColor(R.color.color93));
        mTvSynBle.setTextColor(Color.WHITE);

    }

    @OnClick(R.id.syn_ble)
    public void synBle() {
        // This toast appears on every tap of the ble option, before the selection switches.
        Toast.makeText(mContext, "There are problem in this matter.", Toast.LENGTH_LONG).show();
        mIvSynBle.setVisibility(View.VISIBLE);
        mIvSynApp.setVisibility(View.INVISIBLE);
        mTvSynBle.setTextColor(mContext.getResources().getColor(R.color.color93));
        mTvSynApp.setTextColor(Color.WHITE);
    }

    @OnClick(R.id.toolbar_back)
    public void backSetting() {_mActivity.onBackPressed();}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readCharacteristicNotify(byte[] order) {
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }
}
