/*
 * Shows a count-up stopwatch and mirrors it to a device over BLE. Button taps only send
 * instructions through MainActivity.writeBleCharacteristic. The local timer and the button states
 * change when the matching MessageEvent comes back on the main thread. A CountDownTimer serves as
 * a 100 ms ticker that adds to currentTime rather than counting down. On creation the fragment
 * asks the device for its current count-up value. isCountUpMode records whether the device has
 * confirmed count-up mode, so the first start request switches mode before turning the timer on.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.act.MainActivity;
import com.zalbetor.segmenttimer.base.BaseFragment;
import com.zalbetor.segmenttimer.bean.MessageEvent;
import com.zalbetor.segmenttimer.key.K;
import com.zalbetor.segmenttimer.utils.HexUtil;
import com.zalbetor.segmenttimer.utils.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountUpFragment extends BaseFragment {

    @BindView(R.id.cv_up)
    CountdownView mCVup;
    @BindView(R.id.fragment_count_up_reset)
    TextView mBtnReset;
    @BindView(R.id.fragment_count_up_stop)
    TextView mBtnStop;
    @BindView(R.id.fragment_count_up_start)
    TextView mBtnStart;

    /**
     * time first holds the ticker's span and is later overwritten with the device's reported
     * value. currentTime is the elapsed milliseconds being shown.
     */
    private long time, currentTime;
    private CountDownTimer countDownTimer;
    private boolean isCountUpMode;

    public static CountUpFragment getInstance(String param) {
        CountUpFragment fragment = new CountUpFragment();
        Bundle args = new Bundle();
        args.putString(K.ARG_ITEM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getFragmentArguments() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_count_up;
    }

    @Override
    protected void initEventAndData() {
        // 最长计时 99 分钟
        time = 99 * 60 * 1000;
        // 99 * 60 * 1000 = 5,940,000 ms. The timer receives this long by value when it is
        // constructed, so later assignments to time do not change how long it runs.
        mCVup.set99Mode(true);

        // Each tick adds a fixed 100 instead of reading millisUntilFinished, so the display counts
        // ticks on top of whatever currentTime already held. For example, 600 ticks from 0 show
        // 60,000 ms.
        countDownTimer = new CountDownTimer(time, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentTime += 100;
                mCVup.updateShow(currentTime);
            }

            @Override
            public void onFinish() {
                // Runs when the 99-minute span expires, and also when a reset event calls it
                // directly; either way the display goes back to zero.
                currentTime = 0;
                countDownTimer.cancel();
                mCVup.updateShow(currentTime);
            }
        };

        // Registered only after countDownTimer exists, because the event handler uses it.
        EventBus.getDefault().register(this);

        // The reply arrives as an INSTRUCT_GET_COUNT_UP event, so the screen starts from the
        // device's count.
        getCountUp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.instruct) {
            case K.INSTRUCT_GET_COUNT_UP:
                // Only indices 2 and 3 of the decoded reply are passed to TimeUtil.mmssFormatLong.
                // currentTime is set too, so a later start counts on from the device's value.
                int[] result = HexUtil.formatHexInt(messageEvent.data);
                time = TimeUtil.mmssFormatLong(result[2], result[3]);
                currentTime = time;
                mCVup.updateShow(time);
                // Once the device value is loaded, only start is enabled.
                clickBtn(mBtnReset);
                break;
            case K.INSTRUCT_SET_MODE_COUNT_UP:
                // 切换到正计时模式后，开始计时
                isCountUpMode = true;
                // After the mode confirmation sets isCountUpMode, this call sends the turn-on
                // instruction.
                setCountUpOn();
                break;
            case K.INSTRUCT_TURN_COUNT_UP_ON:
                if (countDownTimer != null) {
                    // CountDownTimer.start restarts the full span, while currentTime keeps its
                    // value, so a stop and then a start resumes the shown count.
                    countDownTimer.start();
                    clickBtn(mBtnStart);
                }
                break;
            case K.INSTRUCT_TURN_COUNT_UP_OFF:
                countDownTimer.cancel();
                clickBtn(mBtnStop);
                break;
            case K.INSTRUCT_RESET_COUNT_UP:
                // Calling onFinish directly zeroes currentTime and the display, and cancels the
                // ticker, without waiting for expiry.
                countDownTimer.onFinish();
                clickBtn(mBtnReset);
                break;
            default:
                break;
        }
    }

    /**
     * Each click handler only sends a command. The timer and buttons change when the matching
     * event arrives.
     */
    @OnClick(R.id.fragment_count_up_reset)
    public void clickReset() {
        setCountUpReset();
    }

    @OnClick(R.id.fragment_count_up_stop)
    public void clickStop() {
        setCountUpOff();
    }

    @OnClick(R.id.fragment_count_up_start)
    public void clickStart() {
        setCountUpOn();
    }

    @OnClick(R.id.fragment_count_up__back)
    public void clickBack() {
        _mActivity.onBackPressed();
    }

    /**
     * Cancelling stops onTick from updating mCVup after the view is destroyed. Unregistering
     * balances the register call in initEventAndData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Disables and greys all three buttons, then re-enables the ones allowed after the given
     * action. Reset enables start, start enables stop, and stop enables start and reset.
     */
    private void clickBtn(TextView view) {
        mBtnReset.setEnabled(false);
        mBtnReset.setClickable(false);
        mBtnReset.setTextColor(mContext.getResources().getColor(R.color.colorListLine));
        mBtnStart.setEnabled(false);
        mBtnStart.setClickable(false);
        mBtnStart.setTextColor(mContext.getResources().getColor(R.color.colorListLine));
        mBtnStop.setEnabled(false);
        mBtnStop.setClickable(false);
        mBtnStop.setTextColor(mContext.getResources().getColor(R.color.colorListLine));

        switch (view.getId()) {
            case R.id.fragment_count_up_reset:
                mBtnStart.setEnabled(true);
                mBtnStart.setClickable(true);
                mBtnStart.setTextColor(mContext.getResources().getColor(R.color.colorF40));
                break;
            case R.id.fragment_count_up_start:
                mBtnStop.setEnabled(true);
                mBtnStop.setClickable(true);
                mBtnStop.setTextColor(mContext.getResources().getColor(R.color.colorF40));
                break;
            case R.id.fragment_count_up_stop:
                mBtnStart.setEnabled(true);
                mBtnStart.setClickable(true);
                mBtnStart.setTextColor(mContext.getResources().getColor(R.color.colorF40));
                mBtnReset.setEnabled(true);
                mBtnReset.setClickable(true);
                mBtnReset.setTextColor(mContext.getResources().getColor(R.color.colorF40));
                break;
            default:
                break;
        }
    }

    private void setModeCountUp() {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_SET_MODE_COUNT_UP));
    }

    /**
     * Until the device confirms count-up mode, a start request sends the mode switch instead. The
     * confirming event then sets the flag and calls this again.
     */
    private void setCountUpOn() {
        if (isCountUpMode)
            ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_TURN_COUNT_UP_ON));
        else
            setModeCountUp();
    }

    private void setCountUpOff() {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_TURN_COUNT_UP_OFF));
    }

    private void setCountUpReset() {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_RESET_COUNT_UP));
    }

    private void getCountUp() {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_GET_COUNT_UP));
    }

}
