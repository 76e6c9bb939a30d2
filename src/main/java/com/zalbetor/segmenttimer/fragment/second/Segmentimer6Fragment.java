/*
 * Shows how many segment timers are stored in Realm under one item name, and drives a Bluetooth
 * segment timer through MainActivity.writeBleCharacteristic. The device's replies come back as
 * MessageEvent posts on the main thread. Button handlers only write commands, and onMessageEvent
 * reacts to each reply: it advances the shared counters upLoadCount and needUpLoadCount and sets
 * status, which then decides through clickBtn which of Start, Stop and Reset are enabled. Until a
 * mode reply has set isSegmentTimerMode, the mode command is written in place of start or segment
 * commands, and that reply re-runs start or reset. initEventAndData opens the Realm and registers
 * on the bus, and onDestroyView closes and unregisters them.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.act.MainActivity;
import com.zalbetor.segmenttimer.base.BaseFragment;
import com.zalbetor.segmenttimer.bean.MessageEvent;
import com.zalbetor.segmenttimer.bean.Segment7Bean;
import com.zalbetor.segmenttimer.key.K;
import com.zalbetor.segmenttimer.utils.HexUtil;
import com.zalbetor.segmenttimer.utils.TimeUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Segmentimer6Fragment extends BaseFragment {
    @BindView(R.id.fragment_segment_item_6_name)
    TextView mTvName;
    @BindView(R.id.fragment_segment_item_6_update_time)
    TextView mTvUpdateTime;
    @BindView(R.id.fragment_segment_item_6_count)
    TextView mTvCount;

    @BindView(R.id.fragment_segment_item6_stop)
    TextView mBtnStop;

    @BindView(R.id.fragment_segment_item6_start)
    TextView mBtnStart;
    @BindView(R.id.fragment_segment_item6_reset)
    TextView mBtnReset;

    private String name;

    private Realm mRealm;
    RealmResults<Segment7Bean> uploadResults;

    /**
     * Packs the item name under K.ARG_ITEM, where getFragmentArguments reads it back.
     */
    public static Segmentimer6Fragment getInstance(String item) {
        Segmentimer6Fragment fragment = new Segmentimer6Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(K.ARG_ITEM, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getFragmentArguments() {
        // Falls back to K.DEFALUT_NAME when no argument was given; mTvName must already be
        // bound.
        name = getArguments().getString(K.ARG_ITEM, K.DEFALUT_NAME);
        mTvName.setText(name);
    }

    @Override
    protected void initEventAndData() {

        EventBus.getDefault().register(this);
        mRealm = Realm.getDefaultInstance();
        // Matches segments by item name. The update time shown comes from the last result in query
        // order, and the count comes from the result size.
        RealmResults<Segment7Bean> list = mRealm.where(Segment7Bean.class).equalTo("name", name).findAll();
        // With no stored segments, the update-time and count labels keep their layout text.
        if (list.size() == 0) return;
        mTvUpdateTime.setText("Last update: " + TimeUtil.formatDate(list.get(list.size() - 1).getUpdateTimer()));
        mTvCount.setText(list.size() + " Segment timer");
    }


    /**
     * Starts at K.STATUS_STOP, which the button switch treats like K.STATUS_PAUSE.
     */
    private int status;

    // -1:数据同步的
    // 1:点击开始计算后
    // 2:点击结束计算
    // 要同步的秒表个数，为 99 时表示同步状态
    private int needUpLoadCount;
    /**
     * Handles each device reply. Each branch matches by instruction prefix and updates counters or
     * state. The switch at the end then re-applies the button state for status, so even unmatched
     * events refresh the buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events can still arrive after the buttons are unbound, and clickBtn would then act on
        // null views.
        if (mBtnStop == null) return;

        if (event.instruct.startsWith(K.INSTRUCT_SET_MODE_SEGMENT_TIMER)) {
            isSegmentTimerMode = true;
            // A mode reply resumes whatever asked for it. A pending start is resent; anything else
            // restarts the upload from the first segment.
            if (status == K.STATUS_START) {
                clickStart();
            } else {
                clickReset();
            }
        } else if (event.instruct.startsWith(K.INSTRUCT_SET_SEGMENT_TIMER)) {
            // Each acknowledged segment write advances the counter. The 99 sync phase starts in
            // clickReset with the first stored segment. In that phase, the replies at counts 1 to
            // 98 send blank segments with orders 2 to 99, which setSegmentTimer maps to device
            // slots 1 to 98. The 99th reply switches to sending the stored list from index 0 until
            // each entry is acknowledged.
            upLoadCount++;
            if (this.upLoadCount >= needUpLoadCount) {
                if (dialog != null)
                    dialog.dismiss();
                // Ends the blanking phase. For 3 stored segments, needUpLoadCount becomes 3 and
                // index 0 is sent; the replies at counts 1 and 2 then send indexes 1 and 2, and
                // count 3 ends the upload.
                if (needUpLoadCount == 99) {
                    this.upLoadCount = 0;
                    needUpLoadCount = this.uploadResults.size();
                    setSegmentTimer(uploadResults.get(this.upLoadCount));
                } else {
                    // All stored segments are acknowledged, and the reset state leaves only Start
                    // enabled.
                    status = K.STATUS_RESET;
                }

            } else {
                if (needUpLoadCount == 99) {
                    // Keeps one progress dialog open during blanking; the stored-list phase opens
                    // none.
                    upLoadingAnimation();
                    Segment7Bean bean = new Segment7Bean();
                    bean.setOrder(this.upLoadCount + 1);
                    bean.setTimeSS(0);
                    bean.setTimeMM(0);
                    bean.setBreakMM(0);
                    bean.setBreakSS(0);
                    setSegmentTimer(bean);
                } else {
                    setSegmentTimer(uploadResults.get(this.upLoadCount));
                }
            }
        } else if (event.instruct.startsWith(K.INSTRUCT_TURN_SEGMENT_TIMER_ON)) {
            //1 开始成功
            modificationRealm();
            mTvUpdateTime.setText("Last update: " + TimeUtil.formatDate(System.currentTimeMillis()));
            // uploadResults is set only by clickReset, so the count is refreshed only after a
            // reset has run in this view.
            if (uploadResults != null) {
                mTvCount.setText(uploadResults.size() + " Segment timer");
            }
            status = K.STATUS_START;
        } else if (event.instruct.startsWith(K.INSTRUCT_TURN_SEGMENT_TIMER_OFF)) {
            //2 结束成功
            clickBtn(mBtnStop);
            status = K.STATUS_PAUSE;
        }

        switch (status) {
            case K.STATUS_STOP:
            case K.STATUS_PAUSE: {
                clickBtn(mBtnStop);
            }
            break;
            case K.STATUS_RESET: {
                clickBtn(mBtnReset);
            }
            break;
            case K.STATUS_START: {
                clickBtn(mBtnStart);
            }
            break;
        }
    }


    @OnClick(R.id.fragment_segment_item_6_name)
    public void checkDetail() {

        // Opens the segment list for the same item name.
        start(Segmentimer7Fragment.getInstance(name));
    }

    @OnClick(R.id.fragment_segment_timer_6_back)
    public void clickBack() {
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.fragment_segment_item6_reset)
    public void clickReset() {
        // Reset reloads the stored segments and starts the upload at index 0 with needUpLoadCount
        // at 99, the value onMessageEvent treats as the blanking phase. The counters are set
        // before the first write because its reply reads them.
        status = K.STATUS_RESET;

        uploadResults = mRealm.where(Segment7Bean.class).equalTo("name", name).findAll();
        // status stays K.STATUS_RESET here, so the buttons still show the reset state.
        if (uploadResults.size() == 0) {
            Toast.makeText(mContext,"none segment time for this item", Toast.LENGTH_LONG).show();
            return;
        }
        upLoadCount = 0;
        needUpLoadCount = 99;
        setSegmentTimer(uploadResults.get(0));
    }

    @OnClick(R.id.fragment_segment_item6_stop)
    public void clickStop() {
        // Only writes OFF; the buttons change when the device replies.
        setSegmentTimerOff();
    }

    @OnClick(R.id.fragment_segment_item6_start)
    public void clickStart() {
        // status becomes start at once in setSegmentTimerOn, but the buttons change only on a
        // reply.
        setSegmentTimerOn();
    }

    @OnClick(R.id.fragment_segment_timer_6_delete)
    public void clickDelete() {
        if (dialog != null)
            dialog.dismiss();
        // A non-cancelable confirmation; only the positive button clears the stored segments.
        dialog = new MaterialDialog.Builder(getContext()).title(mContext.getResources().getString(R.string.hint)).cancelable(false)
                .content(mContext.getResources().getString(R.string.clear_this_segment)).positiveText(mContext.getResources().getString(R.string.sure))
                .negativeText(mContext.getResources().getString(R.string.cancel)).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        clearSegmentTimer();
                    }
                }).show();
    }


    private MaterialDialog dialog;

    /**
     * Reuses a dialog already on screen so that repeated replies do not stack dialogs. A dialog
     * that is no longer showing is dismissed and replaced by an indeterminate progress dialog.
     */
    public void upLoadingAnimation() {
        if (dialog != null && dialog.isShowing()) return;
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new MaterialDialog.Builder(mContext)
                .title("Hint")
                .content("uploading......")
                .cancelable(true)
                .progress(true, 0).show();
    }

    private boolean isSegmentTimerMode;

    /**
     * The mode reply sets isSegmentTimerMode and resumes start or reset in onMessageEvent.
     */
    private void setSegmentTimerMode() {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_SET_MODE_SEGMENT_TIMER));
    }

    private void setSegmentTimerOn() {
        //local modification
        status = K.STATUS_START;
        // Without mode, the mode command is sent instead. Its reply calls clickStart again because
        // status is already K.STATUS_START.
        if (isSegmentTimerMode)
            ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_TURN_SEGMENT_TIMER_ON));
        else
            setSegmentTimerMode();
    }

    private void setSegmentTimerOff() {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_TURN_SEGMENT_TIMER_OFF));
    }

    private void clearSegmentTimer() {
        // Runs off the main thread on the transaction's own Realm, so the query is repeated there
        // instead of reusing results from mRealm.
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Segment7Bean> results = realm.where(Segment7Bean.class).equalTo("name", name).findAll();
                // A placeholder segment of order 1 with all times zero is stored only when
                // something was deleted, so an item with no segments stays empty.
                if (results.deleteAllFromRealm()) {
                    Segment7Bean bean = new Segment7Bean();
                    bean.setOrder(1);
                    bean.setTimeMM(0);
                    bean.setTimeSS(0);
                    bean.setBreakMM(0);
                    bean.setBreakSS(0);
                    bean.setCreatedTimer(System.currentTimeMillis());
                    bean.setUpdateTimer(System.currentTimeMillis());
                    bean.setName(name);
                    realm.copyToRealmOrUpdate(bean);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // The callback can run after the view is gone, so each label is checked for null.
                if (mTvUpdateTime != null)
                    mTvUpdateTime.setText("");
                if (mTvCount != null)
                    mTvCount.setText("");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
            }
        });
    }

    private void modificationRealm() {
        // Asynchronously sets the update time of the last segment matching name, in query order.
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Segment7Bean> results = realm.where(Segment7Bean.class).equalTo("name", name).findAll();
                Segment7Bean bean = results.get(results.size() - 1);
                bean.setUpdateTimer(System.currentTimeMillis());
                realm.copyToRealmOrUpdate(bean);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
            }
        });
    }


    private int upLoadCount = 0; // 0 ~n-1

    /**
     * Sends one segment as the set command followed by five hex fields: order minus one, work
     * minutes, work seconds, break minutes and break seconds. For order 3, 1 min 30 s and a break
     * of 0 min 15 s, Integer.toHexString gives 2, 1, 1e, 0 and f, and each then passes through
     * HexUtil.formatString2Hex. Outside timer mode the mode command is sent and the segment is not
     * kept; the mode reply starts the sequence again.
     */
    private void setSegmentTimer(Segment7Bean bean) {
        if (isSegmentTimerMode) {
            // the device numbers segments from 0
            String order = HexUtil.formatString2Hex(Integer.toHexString(bean.getOrder() - 1));
            String timeMin = HexUtil.formatString2Hex(Integer.toHexString(bean.getTimeMM()));
            String timeSS = HexUtil.formatString2Hex(Integer.toHexString(bean.getTimeSS()));
            String breakMin = HexUtil.formatString2Hex(Integer.toHexString(bean.getBreakMM()));
            String breakSS = HexUtil.formatString2Hex(Integer.toHexString(bean.getBreakSS()));
            ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_SET_SEGMENT_TIMER + order + timeMin + timeSS + breakMin + breakSS));
        } else {
            setSegmentTimerMode();
        }
    }


    /**
     * Greys out and disables all three buttons, then re-enables some according to the given
     * button. Reset leaves only Start, Stop leaves Start and Reset, and Start leaves only Stop.
     * Any other view leaves all three disabled.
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
            case R.id.fragment_segment_item6_reset: {
                mBtnStart.setEnabled(true);
                mBtnStart.setClickable(true);
                mBtnStart.setTextColor(mContext.getResources().getColor(R.color.colorF40));
            }
            break;
            case R.id.fragment_segment_item6_stop: {
                mBtnStart.setEnabled(true);
                mBtnStart.setClickable(true);
                mBtnStart.setTextColor(mContext.getResources().getColor(R.color.colorF40));
                mBtnReset.setEnabled(true);
                mBtnReset.setClickable(true);
                mBtnReset.setTextColor(mContext.getResources().getColor(R.color.colorF40));
            }
            break;
            case R.id.fragment_segment_item6_start: {
                mBtnStop.setEnabled(true);
                mBtnStop.setClickable(true);
                mBtnStop.setTextColor(mContext.getResources().getColor(R.color.colorF40));
            }
            break;
        }
    }

    /**
     * Releases what initEventAndData acquired, the bus registration and the Realm, and dismisses
     * the dialog so it does not outlive the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null)
            dialog.dismiss();
        EventBus.getDefault().unregister(this);
        mRealm.close();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_segment_timer_6;
    }
}
