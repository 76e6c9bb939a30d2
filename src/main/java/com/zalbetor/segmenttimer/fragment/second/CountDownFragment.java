/*
 * Drives a device's minutes-and-seconds count-down over Bluetooth LE writes through MainActivity
 * and mirrors it on a CountdownView, with a minute/second wheel for picking a new time. On start
 * it asks the device for its stored count-down, and the reply fills the wheel and the display.
 * Start either switches the device to count-down mode first or, depending on status, sends the
 * picked time and then turns the count-down on. The device's replies, received as MessageEvents,
 * advance status and start or stop the local view. After each event the buttons are enabled to
 * match status. Pausing saves the view's remaining time so a resume continues from it.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnSwitchChangedListener;
import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.act.MainActivity;
import com.zalbetor.segmenttimer.base.BaseFragment;
import com.zalbetor.segmenttimer.bean.MessageEvent;
import com.zalbetor.segmenttimer.key.K;
import com.zalbetor.segmenttimer.utils.HexUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 倒计时页面
 */

public class CountDownFragment extends BaseFragment implements OnSwitchChangedListener {

    @BindView(R.id.fragment_count_down_reset)
    TextView mBtnReset;
    @BindView(R.id.fragment_count_down_start)
    TextView mBtnStart;
    @BindView(R.id.fragment_count_down_stop)
    TextView mBtnStop;
    @BindView(R.id.cv_down)
    CountdownView mCVdown;
    @BindView(R.id.fragment_count_down_wheel)
    FrameLayout mLayoutWheel;

    /**
     * setMM and setSS hold the latest wheel pick; resetMM and resetSS hold the time last read from
     * or sent to the device, which Reset sends again.
     */
    private int setMM, setSS, resetMM, resetSS;
    /**
     * Milliseconds to display or start from, such as 90,000 for 1:30.
     */
    private long countTime;
    /**
     * Set only by the count-down mode reply and never cleared, so later Start taps skip the mode
     * write.
     */
    private boolean isCountDownMode;
    private TimePickerView pvTime;
    /**
     * K.STATUS_RESET means reset or initial, K.STATUS_STOP a newly picked time not yet sent,
     * K.STATUS_START running, K.STATUS_PAUSE paused. The switch at the end of onMessageEvent maps
     * these to enabled buttons.
     */
    private int status;

    /**
     * The title is stored in the arguments under K.ARG_ITEM.
     */
    public static CountDownFragment getInstance(String title) {
        CountDownFragment fragment = new CountDownFragment();
        Bundle args = new Bundle();
        args.putString(K.ARG_ITEM, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_count_down;
    }

    @Override
    protected void getFragmentArguments() {

    }

    @Override
    protected void initEventAndData() {
        // Status is set before registering so the first event's button update starts from a known
        // state.
        status = K.STATUS_RESET;
        EventBus.getDefault().register(this);
        // Lets the view show minutes up to 99, matching the wheel's 99:59 end.
        mCVdown.set99Mode(true);
        getCountDown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Views are null once unbound, so events that arrive after the view is destroyed are
        // ignored.
        if (mBtnStart == null) {
            return;
        }
        String headStr = event.instruct;
        if (headStr.startsWith(K.INSTRUCT_GET_COUNT_DOWN)) {
            clickBtn(mBtnStart);
            String[] strings = HexUtil.ScoreformatHex(event.data);
            // Fields 2 and 3 of the reply are hex minutes and seconds, so "05" and "1e" become
            // 5:30.
            initTimePicker(Integer.parseInt(strings[2], 16), Integer.parseInt(strings[3], 16));
        } else if (headStr.startsWith(K.INSTRUCT_SET_MODE_COUNT_DOWN)) {
            isCountDownMode = true;
            if (mCVdown.isStop()) {
                // A new pick (K.STATUS_STOP) is sent first with setCountDown, and its "030007"
                // reply turns the count-down on. From reset or pause it turns on directly.
                if (status == K.STATUS_RESET || status == K.STATUS_PAUSE) {
                    setCountDownTurnOn();
                } else if (status == K.STATUS_STOP) {
                    setCountDown();
                }
            }
        } else if (headStr.startsWith(K.INSTRUCT_SET_COUNT_DOWN)) {
            // A Reset also goes out as a set-count-down write; its reply only shows the reset
            // time, while the reply to a new pick starts the run.
            if (status == K.STATUS_RESET) {
                countTime = resetMM * 60 * 1000 + resetSS * 1000;
                mCVdown.updateShow(countTime);
            } else {
                // For example setMM 1 and setSS 30 give 90,000 ms.
                countTime = setMM * 60 * 1000 + setSS * 1000;
                setCountDownTurnOn();
            }
        } else if (headStr.startsWith(K.INSTRUCT_TURN_COUNT_DOWN_ON)) {
            if (mCVdown != null) {
                // A new run starts one second above countTime; for example, 90,000 ms begins at
                // 91,000. After a pause (K.STATUS_PAUSE) it goes on from the time kept.
                mCVdown.start(status == K.STATUS_PAUSE ? countTime : countTime + 1000);
                status = K.STATUS_START;
            }
        } else if (headStr.startsWith(K.INSTRUCT_TURN_COUNT_DOWN_OFF)) {
            if (mCVdown != null) {
                // The remaining time is read before stopping so a later turn-on resumes from it.
                countTime = mCVdown.getRemainTime();
                mCVdown.stop();
                status = K.STATUS_PAUSE;
            }
        }
        // Runs after every event: reset enables Start only, a new pick or a pause enables Start
        // and Reset, and running enables Stop only.
        switch (status) {
            case K.STATUS_RESET:
                clickBtn(mBtnReset);
                break;
            case K.STATUS_STOP:
            case K.STATUS_PAUSE:
                clickBtn(mBtnStop);
                break;
            case K.STATUS_START:
                clickBtn(mBtnStart);
                break;
        }
    }

    @OnClick(R.id.fragment_count_down_back)
    public void clickBack() {
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.fragment_count_down_reset)
    public void clickReset() {
        // Reset is ignored while the view is counting.
        if (mCVdown.isStop()) {
            status = K.STATUS_RESET;
            setCountDownReset();
        }
    }

    @OnClick(R.id.fragment_count_down_stop)
    public void clickStop() {
        setCountDownTurnOFF();
    }

    @OnClick(R.id.fragment_count_down_start)
    public void clickStart() {
        // Without count-down mode the mode write goes first, and its reply in onMessageEvent
        // continues with the same status branch used below.
        if (!isCountDownMode) {
            setModeCountDown();
        } else {
            // Nothing is sent while the view is running.
            if (mCVdown.isStop()) {
                if (status == K.STATUS_RESET || status == K.STATUS_PAUSE) {
                    setCountDownTurnOn();
                } else if (status == K.STATUS_STOP) {
                    setCountDown();
                }
            }
        }

    }

    private void getCountDown() {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_GET_COUNT_DOWN));
    }

    private void setModeCountDown() {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_SET_MODE_COUNT_DOWN));
    }

    private void setCountDownTurnOn() {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_TURN_COUNT_DOWN_ON));
    }

    private void setCountDownTurnOFF() {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_TURN_COUNT_DOWN_OFF));
    }

    private void setCountDown() {
        // Copies the pick into the reset values so Reset returns to the last time sent.
        resetMM = setMM;
        resetSS = setSS;
        // Packet is the instruction followed by minutes, then seconds, each turned into hex
        // digits.
        String setTime = K.INSTRUCT_SET_COUNT_DOWN + HexUtil.formatString2Hex(Integer.toHexString(setMM))
                + HexUtil.formatString2Hex(Integer.toHexString(setSS));
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(setTime));
    }

    private void setCountDownReset() {
        String setTime = K.INSTRUCT_SET_COUNT_DOWN + HexUtil.formatString2Hex(Integer.toHexString(resetMM))
                + HexUtil.formatString2Hex(Integer.toHexString(resetSS));
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(setTime));
    }

    @Override
    public void onScrollActionUp() {
        // Called through addOnSwitchChangedListener(this); pvTime already exists because the
        // listener is attached only while pvTime is built.
        pvTime.returnData();
    }

    private void initTimePicker(int mm, int ss) {
        // The device's stored time becomes the display, reset and pick values all at once.
        countTime = mm * 60 * 1000 + ss * 1000;
        resetMM = mm;
        resetSS = ss;
        setMM = mm;
        setSS = ss;
        Calendar selectedDate = Calendar.getInstance();
        Calendar startToday = Calendar.getInstance();
        selectedDate.set(0, 0, 0, 0, 0, 0);
        startToday.set(0, 0, 0, 0, 0, 0);
        Calendar endToday = Calendar.getInstance();
        endToday.set(0, 0, 0, 0, 99, 59);
        // Dismisses any earlier wheel before a new one is built over mLayoutWheel.
        if (pvTime != null) {
            pvTime.dismiss();
        }
        //时间选择器 ，自定义布局
        pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int min, int sec) {
                // Picks made while the view is running are ignored; a pick while stopped is shown
                // at once and marked K.STATUS_STOP so Start sends it.
                if (mCVdown.isStop()) {
                    setMM = min;
                    setSS = sec;
                    countTime = setMM * 60 * 1000 + setSS * 1000;
                    mCVdown.updateShow(countTime);
                    status = K.STATUS_STOP;
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_count_down_detail, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setType(new boolean[]{false, false, false, false, true, true})//分别对应年月日时分 默认全部显示
                .setLabel(" ", "", "", "", "min", "sec")//默认设置为年月日时分秒
                .setDividerColor(Color.GRAY)
                .setBgColor(Color.parseColor("#28f9f9f9"))
                .setContentSize(20)
                .setDate(selectedDate)//设置选中的时间，如果没有 选中为默认时间
                .setTextColorCenter(Color.GRAY)
                .setRangDate(startToday, endToday)//设置起始和结束的时间
                .setDecorView(mLayoutWheel)
                .setOutSideCancelable(false)
                .setEndMMSS(99, 59)
                .gravity(Gravity.RIGHT)
                .addOnSwitchChangedListener(this)
                .build();
        pvTime.setKeyBackCancelable(false);
        pvTime.show(mLayoutWheel, false);
        mCVdown.updateShow(countTime);
        mCVdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // countTime is zeroed when the view reaches the end.
                countTime = 0;
            }
        });
    }

    /**
     * Disables and greys all three buttons, then re-enables only those that match the id passed
     * in.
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
            case R.id.fragment_count_down_reset:
                mBtnStart.setEnabled(true);
                mBtnStart.setClickable(true);
                mBtnStart.setTextColor(mContext.getResources().getColor(R.color.colorF40));
                break;
            case R.id.fragment_count_down_stop:
                mBtnStart.setEnabled(true);
                mBtnStart.setClickable(true);
                mBtnStart.setTextColor(mContext.getResources().getColor(R.color.colorF40));
                mBtnReset.setEnabled(true);
                mBtnReset.setClickable(true);
                mBtnReset.setTextColor(mContext.getResources().getColor(R.color.colorF40));
                break;
            case R.id.fragment_count_down_start:
                mBtnStop.setEnabled(true);
                mBtnStop.setClickable(true);
                mBtnStop.setTextColor(mContext.getResources().getColor(R.color.colorF40));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the view's countdown before unregistering, the reverse of what initEventAndData
        // registered.
        if (mCVdown != null) {
            mCVdown.stop();
        }
        EventBus.getDefault().unregister(this);
    }
}
