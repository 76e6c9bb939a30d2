/*
 * Shows and sets a device's clock by writing Bluetooth LE commands through MainActivity and
 * reacting to the replies, which arrive as EventBus MessageEvents. On start it asks the device for
 * its date, and the reply fills the hex-string date fields, the CountdownView display and an
 * hour/minute wheel. Upload first puts the device in clock mode if needed. The mode reply triggers
 * a settings write carrying the 12/24-hour choice, the settings reply triggers a date write, and
 * the date reply refreshes the display. The date fields are shared across these steps, so each
 * reply relies on values stored by an earlier one.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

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
import com.zalbetor.segmenttimer.event.Session;
import com.zalbetor.segmenttimer.key.K;
import com.zalbetor.segmenttimer.utils.HexUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockFragment extends BaseFragment {

    @BindView(R.id.fragment_clock_wheel)
    FrameLayout mFrameLayout;
    @BindView(R.id.fragment_clock_cv_down)
    CountdownView mCVdown;
    @BindView(R.id.fragment_24_switch)
    Switch mSwitch24;
    @BindView(R.id.fragment_auto_switch)
    Switch mSwitchAuto;

    /**
     * Hour and minute last delivered by the wheel's onTimeSelect; upLoadTimer sends them only when
     * auto is off.
     */
    private int min;
    private int hour;
    /**
     * Date parts kept as hex-digit strings in the order upLoadTimer concatenates them; they come
     * from the device's date reply or from getCurrentCalendar.
     */
    private String dayHour;
    private String dayMin;
    /**
     * Starts as "00", so a manual upload sends zero seconds unless an earlier auto upload replaced
     * it; manual uploads never recompute the week, day, month or year fields either.
     */
    private String daySec = "00";
    private String dayWeek;
    private String dayMonth;
    private String month;
    private String year;

    /**
     * True while the auto switch is on; upLoadTimer then sends the phone's clock instead of the
     * wheel's values.
     */
    private boolean auto;
    private boolean is12HourMode;
    /**
     * Set only by the clock-mode reply and never cleared, so later uploads go straight to the
     * settings write.
     */
    private boolean isClockMode;

    private TimePickerView pvTime;
    private int timeMode;

    public static ClockFragment getInstance() {
        return new ClockFragment();
    }

    @Override
    protected void initEventAndData() {
        // Registered before getDate so the date reply can reach onMessageEvent.
        EventBus.getDefault().register(this);
        Log.e("lzh2018", "timeModer=="+Session.t12Or24);
        timeMode = Session.t12Or24;
        mSwitchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    auto = true;
                    mFrameLayout.setVisibility(View.INVISIBLE);
                } else {
                    auto = false;
                    mFrameLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // The listener is attached before this call so auto and the wheel's visibility follow the
        // switch, which hides the wheel; it only fires if the state actually changes.
        mSwitchAuto.setChecked(true);
        is12HourMode = Session.t12Or24 == 0;
        Log.e("lzh2018", "timeModer  is12HourMode=="+is12HourMode);
        // Set before the listener below is attached, so this initial state does not rebuild the
        // picker.
        mSwitch24.setChecked(!is12HourMode);
        getDate();
        mSwitch24.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    timeMode = 1;
                    is12HourMode = false;
                    // Rebuilds the wheel in 24-hour mode and redraws the current device time.
                    initTimePicker(false, 0, 0);
                } else {
                    timeMode = 0;
                    is12HourMode = true;
                    initTimePicker(true, 0, 0);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // After the views are unbound mCVdown is null, so replies that arrive after the view is
        // gone are dropped.
        if (mCVdown == null) {
            return;
        }
        String headStr = event.instruct;
        if (headStr.startsWith(K.INSTRUCT_GET_DATE)) {
            // Fields 3 to 8 of the reply are hex strings that getCurrentCalendar would also
            // produce: minute, hour, week day, day, month, year.
            String[] strings = HexUtil.ScoreformatHex(event.data);
            dayMin = strings[3];
            dayHour = strings[4];
            dayWeek = strings[5];
            dayMonth = strings[6];
            month = strings[7];
            year = strings[8];
            initTimePicker(is12HourMode, 0, 0);
        } else if (headStr.startsWith(K.INSTRUCT_SET_MODE_CLOCK)) {
            isClockMode = true;
            up24Hour();
        } else if (headStr.startsWith(K.INSTRUCT_SET_SETTING)) {
            // The 12/24-hour choice is saved in Session only once the device has answered the
            // settings write.
            Session.t12Or24 = timeMode;
            upLoadTimer();
        } else if (headStr.startsWith(K.INSTRUCT_SET_DATE)) {
            // Hex strings are parsed in base 16, so an hour of "0e" becomes 14.
            setCVdownTime(Integer.valueOf(dayHour, 16), Integer.valueOf(dayMin, 16));
        }
    }

    @OnClick(R.id.fragment_clock_upload)
    public void clickUpLoad() {
        up24Hour();
    }

    private void getDate() {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_GET_DATE));
    }

    /**
     * Fills every date field from the phone's clock, each number turned into hex digits; for
     * example minute 45 becomes "2d" from Integer.toHexString.
     */
    private void getCurrentCalendar() {
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to get 1 to 12.
        int f = (calendar.get(Calendar.MONTH) + 1);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        int w = calendar.get(Calendar.DAY_OF_WEEK);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        daySec = HexUtil.formatString2Hex(Integer.toHexString(s));
        dayMin = HexUtil.formatString2Hex(Integer.toHexString(m));
        dayHour = HexUtil.formatString2Hex(Integer.toHexString(h));
        dayWeek = HexUtil.formatString2Hex(Integer.toHexString(w));
        dayMonth = HexUtil.formatString2Hex(Integer.toHexString(d));
        month = HexUtil.formatString2Hex(Integer.toHexString(f));
        // Keeps only the digits after the first two of the four-digit year, parsed as a decimal
        // number before it is converted to hex.
        int year = Integer.valueOf(String.valueOf(y).substring(2));
        this.year = HexUtil.formatString2Hex(Integer.toHexString(year));
    }

    private void up24Hour() {
        if (isClockMode) {
            // Settings packet: the buzzer, light, showTurn and font values from Session, followed
            // by timeMode, all appended to the instruction.
            String setTime = K.INSTRUCT_SET_SETTING +
                    HexUtil.intFormatHex(Session.buzzer) +
                    HexUtil.intFormatHex(Session.light) +
                    HexUtil.intFormatHex(Session.showTurn) +
                    HexUtil.intFormatHex(Session.font) +
                    HexUtil.intFormatHex(timeMode);
            ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(setTime));
        } else {
            // The device is switched to clock mode first; its reply calls up24Hour again with
            // isClockMode set.
            setClockMode();
        }
    }

    private void setClockMode() {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_SET_MODE_CLOCK));
    }

    private void upLoadTimer() {
        if (auto) {
            getCurrentCalendar();
        } else {
            dayMin = HexUtil.formatString2Hex(Integer.toHexString(min));
            dayHour = HexUtil.formatString2Hex(Integer.toHexString(hour));
        }
        // Date packet order is seconds, minute, hour, week day, day, month, year.
        String setTime = K.INSTRUCT_SET_DATE + daySec + dayMin + dayHour + dayWeek + dayMonth + month + year;
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(setTime));
    }

    private void initTimePicker(boolean is12HourMode, int hour, int min) {
        // The shown time waits for dayHour and dayMin, set by the device's reply.
        if (dayHour != null) {
            setCVdownTime(Integer.valueOf(dayHour, 16), Integer.valueOf(dayMin, 16));
        }

        Calendar selectedDate = Calendar.getInstance();
        Calendar startToday = Calendar.getInstance();
        selectedDate.set(0, 0, 0, 0, 0, 0);
        startToday.set(0, 0, 0, 0, 0, 0);
        Calendar endToday = Calendar.getInstance();
        endToday.set(0, 0, 0, 0, 23, 59);
        // Dismisses the old picker if it is visible so rebuilding on a mode switch does not leave
        // two wheels over mFrameLayout.
        if (pvTime != null && pvTime.isShowing()) {
            pvTime.dismiss();
        }
        //时间选择器 ，自定义布局
        pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int hour, int min) {
                ClockFragment.this.hour = hour;
                ClockFragment.this.min = min;
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setType(new boolean[]{false, false, false, false, true, true})//分别对应年月日时分 默认全部显示
                .setLabel(" ", "", "", "", "", "")//默认设置为年月日时分秒
                .setDividerColor(Color.WHITE)
                .setBgColor(Color.parseColor("#28f9f9f9"))
                .setContentSize(20)
                .setDate(selectedDate)//设置选中的时间，如果没有 选中为默认时间
                .setTextColorCenter(Color.WHITE)
                .setRangDate(startToday, selectedDate)//设置起始和结束的时间
                .setCenterFlag(":")
                .setEndMMSS(23, 59)
                .set12HourMode(is12HourMode)
                .setDecorView(mFrameLayout)
                .setOutSideCancelable(false)
                .addOnSwitchChangedListener(new OnSwitchChangedListener() {
                    @Override
                    public void onScrollActionUp() {
                        // Pulls the wheel's current values when a scroll ends, so hour and min
                        // follow the wheel without a confirm step.
                        pvTime.returnData();
                    }
                })
                .build();
        pvTime.setKeyBackCancelable(false);
        pvTime.show(mFrameLayout,true);
    }

    @OnClick(R.id.fragment_clock_back)
    public void clickBack() {
        _mActivity.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clock;
    }

    @Override
    protected void getFragmentArguments() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCVdown != null) {
            mCVdown.stop();
        }
        // Pairs with the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Converts an hour and minute into milliseconds for the CountdownView, which only displays the
     * value here and does not count.
     */
    private void setCVdownTime(int hour, int min) {
        Log.e("lzh2018", "setCVdownTime hhhhhhh="+hour);
        if (is12HourMode) {
            // In 12-hour mode 0 and 12 both show as 12 and other hours wrap, so 14 becomes 2.
            if (hour == 0 || hour == 12) {
                hour = 12;
            } else {
                hour = hour % 12;
            }
        }
        // For example 14:30 gives 14 × 3,600,000 + 30 × 60,000 = 52,200,000 ms, or 9,000,000 ms in
        // 12-hour mode; the largest value, 23:59, stays well within int range.
        long countDownTimes = hour * 60 * 60 * 1000 + min * 60 * 1000;
        mCVdown.updateShow(countDownTimes);
    }
}
