/*
 * Main settings screen: each row opens a detail fragment, and the buzzer, light and font rows show
 * current values read from Session. onSupportVisible refreshes the displayed values whenever the
 * screen becomes visible. onFragmentResult refreshes the rows tied to the request code the child
 * was started with. Request codes 1001 to 1004 link selectItem to onFragmentResult and must stay
 * in step.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.base.BaseMainFragment;
import com.zalbetor.segmenttimer.event.Session;
import com.zalbetor.segmenttimer.view.SimpleItemView;

public class SettingFragment extends BaseMainFragment {

	@BindView(R.id.set_bluetooth)
	SimpleItemView mSIVBluetooth;
	@BindView(R.id.set_buzzer)
	SimpleItemView mSIVBuzzer;
	@BindView(R.id.set_light)
	SimpleItemView mSIVLight;
	@BindView(R.id.set_font)
	SimpleItemView mSIVFont;

	public static SettingFragment getInstance() {
		return new SettingFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_setting;
	}

	@Override
	protected void initEventAndData() {
	}

	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		mSIVBluetooth.setRightHint(Session.bleName);
		mSIVBuzzer.setRightHint(String.valueOf(Session.buzzer));
		mSIVLight.setRightHint(String.valueOf(Session.light));
		// 0 shows "Default" and any other value the second font's label, the same test
		// FontFragment uses for its check marks.
		mSIVFont.setRightHint(Session.font == 0 ? "Default" : "RL-0624 font");
	}

	@OnClick(
		{ R.id.set_bluetooth, R.id.set_syn, R.id.set_app_pas, R.id.set_buzzer,
			R.id.set_light, R.id.set_font, R.id.set_reset_all })
	public void selectItem(View view) {
		switch (view.getId()) {
		case R.id.set_bluetooth:
			// Bluetooth, sync and passcode screens are started without a result; only
			// onSupportVisible refreshes what this screen shows after them.
			start(BluetoothFragment.getInstance(""));
			break;
		case R.id.set_syn:
			start(SynFragment.getInstance(""));
			break;
		case R.id.set_app_pas:
			start(PSWFragment.getInstance(""));
			break;
		case R.id.set_buzzer:
			startForResult(BuzzerFragment.getInstance(""), 1001);
			break;
		case R.id.set_light:
			startForResult(LightFragment.getInstance(""), 1002);
			break;
		case R.id.set_font:
			startForResult(FontFragment.getInstance(""), 1003);
			break;
		case R.id.set_reset_all:
			startForResult(ResetFragment.getInstance(""), 1004);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1001:
			mSIVBuzzer.setRightHint(String.valueOf(Session.buzzer));
			break;
		case 1002:
			mSIVLight.setRightHint(String.valueOf(Session.light));
			break;
		case 1003:
			mSIVFont.setRightHint(Session.font == 0 ? "Default" : "RL-0624 font");
			break;
		// A reset can change all three values, so every value row is refreshed.
		case 1004:
			mSIVBuzzer.setRightHint(String.valueOf(Session.buzzer));
			mSIVLight.setRightHint(String.valueOf(Session.light));
			mSIVFont.setRightHint(Session.font == 0 ? "Default" : "RL-0624 font");
			break;
		default:
			break;
		}
	}

	@Override
	protected void getFragmentArguments() {

	}
}
