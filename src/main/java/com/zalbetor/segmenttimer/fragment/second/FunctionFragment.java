/*
 * Serves as the menu of timer functions. Picking a radio option opens the matching timer screen,
 * except the display option, which sends a settings packet over BLE with the display flag
 * inverted. When the fragment becomes visible, it shows whether MainActivity reports a connection.
 * The first MessageEvent after a display request toggles Session.showTurn and shows the new state
 * in a toast.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.act.MainActivity;
import com.zalbetor.segmenttimer.base.BaseMainFragment;
import com.zalbetor.segmenttimer.bean.MessageEvent;
import com.zalbetor.segmenttimer.event.Session;
import com.zalbetor.segmenttimer.key.K;
import com.zalbetor.segmenttimer.utils.HexUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunctionFragment extends BaseMainFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.bluetooth_connect_status)
    TextView mTvBluetoothStatus;
    @BindView(R.id.radio_group)
    RadioGroup mRg;

    /**
     * Set only when a display packet is sent. The next MessageEvent, whatever its instruction,
     * clears it, so only one event flips Session.showTurn.
     */
    private boolean isCurrent;

    public static FunctionFragment getInstance() {
        return new FunctionFragment();
    }

    @Override
    protected void getFragmentArguments() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_function;
    }

    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);
        mRg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshed each time the fragment becomes visible; the label is empty while there is no
        // connection.
        mTvBluetoothStatus.setText(((MainActivity) mActivity).isConnected() ? "Bluetooth connected" : "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (isCurrent) {
            isCurrent = false;
            // Session.showTurn flips only here, after the device answers, which is why the
            // outgoing packet carries the value opposite to the current one.
            Session.showTurn = Session.showTurn == 0 ? 1 : 0;
            Toast.makeText(mContext, Session.showTurn == 0 ? "On display" : "Off display", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The chosen button is unchecked at once, so the group keeps no lasting selection.
        RadioButton rb = group.findViewById(checkedId);
        rb.setChecked(false);
        switch (checkedId) {
            case R.id.rb_count_up:
                start(CountUpFragment.getInstance(""));
                break;
            case R.id.rb_count_down:
                start(CountDownFragment.getInstance(""));
                break;
            case R.id.rb_clock:
                start(ClockFragment.getInstance());
                break;
            case R.id.rb_score:
                start(ScoreboardFragment.getInstance());
                break;
            case R.id.rb_segment:
                start(Segmentimer5Fragment.getInstance());
                break;
            case R.id.rb_display:
                isCurrent = true;
                // Builds the instruction followed by buzzer, light, inverted showTurn, font and
                // t12Or24, each converted with intFormatHex. For example, showTurn 0 is sent as 1.
                String hexStr = K.INSTRUCT_SET_SETTING + HexUtil.intFormatHex(Session.buzzer) + HexUtil.intFormatHex(Session.light) + HexUtil.intFormatHex(Session.showTurn == 0 ? 1 : 0) + HexUtil.intFormatHex(Session.font) + HexUtil.intFormatHex(Session.t12Or24);// 反显
                ((MainActivity) mActivity).writeBleCharacteristic2(HexUtil.hexStringToBytes(hexStr));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters to balance the register call in initEventAndData, so that events stop
        // reaching a destroyed view.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
