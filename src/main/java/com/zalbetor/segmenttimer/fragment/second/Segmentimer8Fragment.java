/*
 * Edits one segment's work time and break time, each as minutes and seconds, with two wheel
 * pickers embedded in frame layouts, then saves the segment to Realm and returns it. The segment
 * arrives as a Parcelable argument. getFragmentArguments reads it, labels the screen and builds
 * both pickers from its values. initEventAndData then copies those values into four working fields
 * and opens Realm, so it relies on bean already being set. Wheel moves reach the working fields
 * through returnData and onTimeSelect. Only clickDone writes them into bean and the database.
 * onDestroyView dismisses the pickers and closes Realm.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnSwitchChangedListener;
import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.base.BaseFragment;
import com.zalbetor.segmenttimer.bean.Segment7Bean;
import com.zalbetor.segmenttimer.key.K;

import io.realm.Realm;

import java.util.Calendar;

public class Segmentimer8Fragment extends BaseFragment {

    @BindView(R.id.fragment_segment_timer_8_time) FrameLayout mFLTime;
    @BindView(R.id.fragment_segment_timer_8_name) TextView mTvName;
    @BindView(R.id.fragment_segment_timer_8_break) FrameLayout mFLBreak;

    /**
     * Work-time wheel; its selection lands in timeMM and timeSS.
     */
    private TimePickerView pvTime;
    private TimePickerView pvBreak;
    /**
     * Opened in initEventAndData and closed in onDestroyView; clickDone writes through it in
     * between.
     */
    private Realm mRealm;
    /**
     * Segment being edited. It stays untouched until clickDone, so leaving through Back keeps the
     * stored values.
     */
    private Segment7Bean bean;
    /**
     * Working copies of the four picker values, seeded from bean and kept current by the wheels'
     * select listeners.
     */
    private int timeMM;
    private int timeSS;
    private int breakMM;
    private int breakSS;

    /**
     * The no-argument constructor lets the framework recreate the fragment; the segment itself is
     * supplied through getInstance.
     */
    public Segmentimer8Fragment() {}

    /**
     * The segment travels as a Parcelable under K.ARG_ITEM; clickDone returns the edited bean
     * under the same key.
     */
    public static Segmentimer8Fragment getInstance(Segment7Bean bean) {
        Segmentimer8Fragment fragment = new Segmentimer8Fragment();
        Bundle bundle  = new Bundle();
        bundle.putParcelable(K.ARG_ITEM,bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getFragmentArguments() {
        // Needs the arguments bundle that getInstance sets, and needs mTvName already bound
        // because it is written right after.
        bean = getArguments().getParcelable(K.ARG_ITEM);
        // A segment whose order is 3 is labelled "SEG 3".
        mTvName.setText("SEG "+bean.getOrder());
        initTimePicker(bean.getTimeMM(), bean.getTimeSS());
        initBreakPicker(bean.getBreakMM(), bean.getBreakSS());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_segment_timer_8;
    }

    @Override
    protected void initEventAndData() {
        timeMM = bean.getTimeMM();
        timeSS = bean.getTimeSS();
        breakMM = bean.getBreakMM();
        breakSS = bean.getBreakSS();
        // Default Realm instance; it must stay open until clickDone has run and is closed in
        // onDestroyView.
        mRealm  = Realm.getDefaultInstance();
    }

    private void initTimePicker(int timeMM,int timeSS) {

        Calendar selectedDate = Calendar.getInstance();
        // Only the minute and second fields carry meaning, because the picker shows just those two
        // columns; timeMM 5 and timeSS 30 start the wheel at 05'30".
        selectedDate.set(0, 0, 0, 0, timeMM, timeSS );
        Calendar startDate = Calendar.getInstance();
        startDate.set(0, 0, 0, 0, 0, 0);
        Calendar endDate = Calendar.getInstance();
        // Range bound for the wheels is 59 minutes 59 seconds.
        endDate.set(0,0, 0, 0, 59, 59);

        // The builder shows only the minute and second columns, labelled ' and ", inside mFLTime.
        // Outside taps don't cancel it, and its select listener receives minute and second
        // directly.
        pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect( int mm,int ss) {
                // The method's parameters timeMM and timeSS shadow the fields, so the
                // outer-instance qualifier is what makes these writes reach the fields.
                Segmentimer8Fragment.this.timeMM = mm;
                Segmentimer8Fragment.this.timeSS = ss;
            }
        })

                .setLayoutRes(R.layout.pickerview_segmet_timer_detail, new CustomListener() {
                    // The custom layout needs no extra wiring, so the callback is empty.
                    @Override
                    public void customLayout(View v) {}
                })
                .setType(new boolean[]{false, false, false, false, true, true})
                .setLabel(" ", "", "", "", "'", "\"")
                .setDividerColor(Color.WHITE)
                .setBgColor(Color.parseColor("#28f9f9f9"))
                .setContentSize(20)
                .setDate(selectedDate)
                .setTextColorCenter(Color.WHITE)
                .setRangDate(startDate, endDate)
                .setDecorView(mFLTime)
                .setOutSideCancelable(false)
                .addOnSwitchChangedListener(new OnSwitchChangedListener() {
                    @Override
                    public void onScrollActionUp() {
                        // Pushes the current wheel values through onTimeSelect each time a scroll
                        // ends, so the fields follow the wheels without a confirm button. pvTime
                        // is read from the field when the callback runs, by which time build has
                        // assigned it.
                        pvTime.returnData();
                    }
                })
                .gravity(Gravity.RIGHT)//子项目items 对齐方式
                .setEndMMSS(99,59)
                .build();
        // Shown immediately inside mFLTime, the view set as its decor view.
        pvTime.show(mFLTime, true);
        pvTime.setKeyBackCancelable(false);//系统返回键监听屏蔽掉
    }

    /**
     * Same setup as initTimePicker, but bound to mFLBreak and writing breakMM/breakSS.
     */
    private void initBreakPicker(int breakMM,int breakSS) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(0, 0, 0, 0, breakMM, breakSS );
        Calendar startDate = Calendar.getInstance();
        startDate.set(0, 0, 0, 0, 0, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(0,0, 0, 0, 59, 59);

        pvBreak = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect( int mm,int ss) {
                // Qualified for the same reason as in initTimePicker.
                Segmentimer8Fragment.this.breakMM = mm;
                Segmentimer8Fragment.this.breakSS = ss;
            }
        })

                .setLayoutRes(R.layout.pickerview_segmet_timer_detail, new CustomListener() {
                    @Override
                    public void customLayout(View v) {}
                })
                .setType(new boolean[]{false, false, false, false, true, true})
                .setLabel(" ", "", "", "", "'", "\"")
                .setDividerColor(Color.WHITE)
                .setBgColor(Color.parseColor("#28f9f9f9"))
                .setContentSize(20)
                .setDate(selectedDate)
                .setTextColorCenter(Color.WHITE)
                .setRangDate(startDate, endDate)
                .setDecorView(mFLBreak)
                .setOutSideCancelable(false)
                .addOnSwitchChangedListener(new OnSwitchChangedListener() {
                    @Override
                    public void onScrollActionUp() {
                        // As in initTimePicker, the field is read at callback time, after build
                        // has assigned it.
                        pvBreak.returnData();
                    }
                })
                .gravity(Gravity.RIGHT)//子项目items 对齐方式
                .setEndMMSS(99,59)
                .build();
        pvBreak.show(mFLBreak, true);
        pvBreak.setKeyBackCancelable(false);//系统返回键监听屏蔽掉
    }

    @OnClick(R.id.fragment_segment_timer_8_back)
    public void clickBack(){
        // Leaves without touching bean or Realm and sets no result, so any wheel changes are
        // dropped.
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.fragment_segment_timer_8_done)
    public void clickDone(){
        // executeTransaction runs synchronously. The result below is therefore set only after the
        // write commits, and if execute throws, the exception propagates before any result is set.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The working fields reach bean only here.
                bean.setTimeMM(timeMM);
                bean.setTimeSS(timeSS);
                bean.setBreakMM(breakMM);
                bean.setBreakSS(breakSS);
                // Stamps the edit time in epoch milliseconds.
                bean.setUpdateTimer(System.currentTimeMillis());
                // Inserts the segment, or overwrites the stored row with the same primary key.
                realm.copyToRealmOrUpdate(bean);

            }
        });
        // Returns the edited bean with RESULT_OK under K.ARG_ITEM, the same key getInstance used.
        Bundle bundle = new Bundle();
        bundle.putParcelable(K.ARG_ITEM, bean);
        setFragmentResult(Activity.RESULT_OK, bundle);
        _mActivity.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both pickers exist only if getFragmentArguments ran. After mRealm is closed, clickDone
        // can no longer write through it.
        pvBreak.dismiss();
        pvTime.dismiss();
        mRealm.close();
    }
}
