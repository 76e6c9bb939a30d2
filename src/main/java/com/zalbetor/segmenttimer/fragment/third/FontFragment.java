/*
 * Lets the user choose between two device fonts and send the choice over BLE. initEventAndData
 * copies Session.font into currentFont and shows the matching check mark. The click handlers
 * change only the marks and currentFont. upLoadFont writes a full settings command built from
 * currentFont and the other Session values. Session.font changes only in onMessageEvent when a
 * settings reply arrives, so leaving without an acknowledged upload keeps the old font.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class FontFragment extends BaseFragment {
    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.cb_font_default)
    ImageView mCBdefult;
    @BindView(R.id.cb_font_rl)
    ImageView mCBrl;

    /**
     * Pending choice, 0 for the default font and 1 for the other, starting from Session.font.
     */
    private int currentFont;

    public static FontFragment getInstance(String msg) {
        FontFragment fragment = new FontFragment();
        Bundle bundle = new Bundle();
        bundle.putString(K.ARG_ITEM, msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_font;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("Font");
        currentFont = Session.font;
        if (Session.font == 0) {
            mCBdefult.setVisibility(View.VISIBLE);
            mCBrl.setVisibility(View.INVISIBLE);
        } else {
            mCBdefult.setVisibility(View.INVISIBLE);
            mCBrl.setVisibility(View.VISIBLE);
        }
        // Paired with the unregister in onDestroyView, since EventBus throws when one subscriber
        // registers twice.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.frg_font_default)
    public void selectDefault() {
        mCBdefult.setVisibility(View.VISIBLE);
        mCBrl.setVisibility(View.INVISIBLE);
        currentFont = 0;
    }

    @OnClick(R.id.frg_font_rl)
    public void selectRL() {
        mCBdefult.setVisibility(View.INVISIBLE);
        mCBrl.setVisibility(View.VISIBLE);
        currentFont = 1;
    }

    @OnClick(R.id.frg_setting_font_upload)
    public void upLoadFont() {
        // Each settings command carries all five fields in this order, so the other four are
        // filled from Session rather than left out. The cast requires MainActivity as the host
        // activity.
        String command = K.INSTRUCT_SET_SETTING + HexUtil.intFormatHex(Session.buzzer) +
                HexUtil.intFormatHex(Session.light) +
                HexUtil.intFormatHex(Session.showTurn) +
                HexUtil.intFormatHex(currentFont) +
                HexUtil.intFormatHex(Session.t12Or24);
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(command));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Any reply with the same prefix counts as the acknowledgement, so Session.font is
        // committed only here, from the font field of the command it acknowledges.
        if (messageEvent.instruct.startsWith(K.INSTRUCT_SET_SETTING)) {
            Toast.makeText(mContext, getResources().getString(R.string.upload_success), Toast.LENGTH_LONG).show();
            // Takes the two hex characters at indices 12 to 13 and parses them base 16, so "01"
            // gives 1. A reply shorter than 14 characters throws StringIndexOutOfBoundsException.
            Session.font = Integer.parseInt(messageEvent.instruct.substring(12, 14), 16);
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
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
