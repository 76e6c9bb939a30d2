package com.bigkoo.pickerview;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnSwitchChangedListener;
import com.zalbetor.segmenttimer.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Two number wheels (minutes and seconds, hours and minutes, or two counters) shown inside a view
 * of the screen. The layout given to setLayoutRes holds them as R.id.pickerview_first and
 * R.id.pickerview_second, with R.id.pickerview_center between them. The first wheel runs from the
 * range's start to setEndMMSS's first value, the second to its second; returnData hands both
 * values to the OnTimeSelectListener.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(int first, int second);
    }

    private final Builder mBuilder;
    /**
     * Fills the decor view and holds the layout; a tap on it outside the layout dismisses the
     * picker when the builder allows it.
     */
    private final FrameLayout mRootView;
    private final NumberPicker mFirst;
    private final NumberPicker mSecond;

    private TimePickerView(final Builder builder) {
        mBuilder = builder;
        mRootView = new FrameLayout(builder.context);
        View content = LayoutInflater.from(builder.context).inflate(builder.layoutRes, mRootView, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = builder.gravity;
        content.setBackgroundColor(builder.bgColor);
        mRootView.addView(content);
        if (builder.outSideCancelable) {
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        TextView center = content.findViewById(R.id.pickerview_center);
        center.setText(builder.centerFlag);
        center.setTextColor(builder.dividerColor);
        center.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentSize);
        mFirst = content.findViewById(R.id.pickerview_first);
        mSecond = content.findViewById(R.id.pickerview_second);
        initWheel(mFirst, builder.startFirst, builder.endMMSS[0] >= 0 ? builder.endMMSS[0] : builder.endFirst,
                Builder.first(builder.date), builder.type[4], builder.labels[4], builder.is12HourMode);
        initWheel(mSecond, builder.startSecond, builder.endMMSS[1] >= 0 ? builder.endMMSS[1] : builder.endSecond,
                Builder.second(builder.date), builder.type[5], builder.labels[5], false);
        if (builder.customListener != null) {
            builder.customListener.customLayout(content);
        }
    }

    /**
     * Labels every value with two digits and the wheel's label: 5 with "'" shows 05'. In 12-hour
     * mode the values 0-23 show as 12, 01..11, 12, 01..11.
     */
    private void initWheel(NumberPicker wheel, int min, int max, int value, boolean shown, String label,
                           boolean twelveHour) {
        String[] names = new String[max - min + 1];
        for (int i = min; i <= max; i++) {
            int shownValue = i;
            if (twelveHour) {
                shownValue = i % 12 == 0 ? 12 : i % 12;
            }
            names[i - min] = (shownValue < 10 ? "0" : "") + shownValue + label;
        }
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        // The wheel draws the values around the middle one; the middle one is its EditText.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mBuilder.textColorOut != null) {
                wheel.setTextColor(mBuilder.textColorOut);
            }
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mBuilder.contentSize,
                    wheel.getResources().getDisplayMetrics()));
        }
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof EditText) {
                EditText input = (EditText) wheel.getChildAt(i);
                input.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.contentSize);
                if (mBuilder.textColorCenter != null) {
                    input.setTextColor(mBuilder.textColorCenter);
                }
            }
        }
        WheelListener listener = new WheelListener();
        wheel.setOnScrollListener(listener);
        wheel.setOnValueChangedListener(listener);
    }

    /**
     * Tells the OnSwitchChangedListeners when a wheel comes to rest on a value: at the end of a
     * scroll, or at once when a value is typed or stepped without scrolling.
     */
    private class WheelListener implements NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {
        private int scrollState = SCROLL_STATE_IDLE;

        @Override
        public void onScrollStateChange(NumberPicker view, int scrollState) {
            this.scrollState = scrollState;
            if (scrollState == SCROLL_STATE_IDLE) {
                notifySwitchChanged();
            }
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (scrollState == SCROLL_STATE_IDLE) {
                notifySwitchChanged();
            }
        }
    }

    private void notifySwitchChanged() {
        for (OnSwitchChangedListener listener : mBuilder.switchChangedListeners) {
            listener.onScrollActionUp();
        }
    }

    /**
     * Hands the two wheels' values to the OnTimeSelectListener, in 0-23 for hours also in 12-hour
     * mode.
     */
    public void returnData() {
        mBuilder.timeSelectListener.onTimeSelect(mFirst.getValue(), mSecond.getValue());
    }

    /**
     * Adds the picker to the decor view, fading it in with withAnim. v is the view the picker is
     * shown for; every screen passes the decor view itself.
     */
    public void show(View v, boolean withAnim) {
        if (isShowing()) {
            return;
        }
        mBuilder.decorView.addView(mRootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (withAnim) {
            mRootView.setAlpha(0f);
            mRootView.animate().alpha(1f).setDuration(300);
        }
    }

    public void dismiss() {
        mBuilder.decorView.removeView(mRootView);
    }

    public boolean isShowing() {
        return mRootView.getParent() != null;
    }

    /**
     * With true the back key, while the picker has focus, dismisses it.
     */
    public void setKeyBackCancelable(boolean isCancelable) {
        mRootView.setFocusableInTouchMode(isCancelable);
        if (isCancelable) {
            mRootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShowing()) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
            mRootView.requestFocus();
        } else {
            mRootView.setOnKeyListener(null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private int dividerColor = 0xFFD5D5D5;
        private int bgColor;
        private int contentSize = 18;
        private Calendar date;
        private Integer textColorCenter;
        private Integer textColorOut;
        private int startFirst;
        private int startSecond;
        private int endFirst = 59;
        private int endSecond = 59;
        private int[] endMMSS = {-1, -1};
        private ViewGroup decorView;
        private boolean outSideCancelable = true;
        private int gravity = Gravity.CENTER;
        private final List<OnSwitchChangedListener> switchChangedListeners = new ArrayList<>();
        private String centerFlag = "";
        private boolean is12HourMode;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
            this.date = Calendar.getInstance();
        }

        /**
         * The layout holding the wheels; customListener gets it once inflated.
         */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /**
         * Year, month, day, hour, minute, second: the picker has the last two wheels, shown when
         * true.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /**
         * Labels of year, month, day, hour, minute and second; the last two follow the wheels'
         * values.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * The colour of the center flag, the divider between the two wheels.
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /**
         * Text size of the values in sp.
         */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /**
         * The wheels start at the date's minute and second.
         */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setTextColorOut(int textColorOut) {
            this.textColorOut = textColorOut;
            return this;
        }

        /**
         * The wheels' lowest values are startDate's minute and second, their highest endDate's,
         * unless setEndMMSS gives them.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            startFirst = first(startDate);
            startSecond = second(startDate);
            endFirst = first(endDate);
            endSecond = second(endDate);
            return this;
        }

        public Builder setEndMMSS(int endFirst, int endSecond) {
            this.endMMSS = new int[]{endFirst, endSecond};
            return this;
        }

        /**
         * The view the picker is shown in.
         */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        /**
         * With true a tap in the decor view outside the wheels dismisses the picker.
         */
        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /**
         * Where the wheels sit in the decor view, a Gravity value.
         */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder addOnSwitchChangedListener(OnSwitchChangedListener listener) {
            switchChangedListeners.add(listener);
            return this;
        }

        /**
         * The text between the two wheels, e.g. ":".
         */
        public Builder setCenterFlag(String centerFlag) {
            this.centerFlag = centerFlag;
            return this;
        }

        /**
         * Shows the first wheel's hours 0-23 as 12, 1..11, 12, 1..11.
         */
        public Builder set12HourMode(boolean is12HourMode) {
            this.is12HourMode = is12HourMode;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }

        /**
         * The calendar's minute. Calendar carries minutes past 59 into the hour (99 minutes read
         * back as 1 h 39 min), so the hour is folded back in.
         */
        private static int first(Calendar calendar) {
            return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        }

        private static int second(Calendar calendar) {
            return calendar.get(Calendar.SECOND);
        }
    }
}
