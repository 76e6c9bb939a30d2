/*
 * Shows a toolbar titled PASSCODE and the current value of Session.psw in a text view, and goes
 * back when the toolbar back button is tapped. The text is read once, in initEventAndData, so
 * later changes to Session.psw appear only if that method runs again.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.base.BaseFragment;
import com.zalbetor.segmenttimer.event.Session;
import com.zalbetor.segmenttimer.key.K;

public class ShowPSWFragment extends BaseFragment
{
    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.frg_setting_show_psw)
    TextView mTvPSW;

    /**
     * The type is stored under K.ARG_ITEM. getFragmentArguments here reads nothing from the
     * bundle.
     */
    public static ShowPSWFragment getInstance(String type) {
        ShowPSWFragment fragment = new ShowPSWFragment();
        Bundle bundle = new Bundle();
        bundle.putString(K.ARG_ITEM, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getFragmentArguments() {}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_show_psw;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("PASSCODE");
        // The field is read at this moment, and setText shows whatever it holds then.
        mTvPSW.setText(Session.psw);
    }

    @OnClick(R.id.toolbar_back)
    public void backSetting() {_mActivity.onBackPressed();}

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }
}
