/*
 * Runs a two-counter scoreboard screen against a device reached through
 * MainActivity.writeBleCharacteristic, with device replies arriving as EventBus MessageEvents on
 * the main thread. On start it requests the board state, and the reply fills the counters, the
 * team names and their hex forms, then builds the wheel picker whose selections overwrite mmT1 and
 * ssT2. Uploading takes two steps: unless isScoreboardMode is already set, it first sends the mode
 * command, and the mode reply sets the flag and repeats the upload. Name edits change only local
 * state until the next upload sends them.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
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
 * Shows two counters and two team names, and keeps them in step with the device through
 * MainActivity.writeBleCharacteristic. It implements OnSwitchChangedListener so that releasing the
 * wheel commits the picker values.
 */
public class ScoreboardFragment extends BaseFragment implements OnSwitchChangedListener {
    @BindView(R.id.fragment_score_board_t1)
    TextView mTvT1;
    @BindView(R.id.fragment_score_board_t2)
    TextView mTvT2;
    @BindView(R.id.fragment_score_board_wheel)
    FrameLayout mFLWheel;
    @BindView(R.id.fragment_score_t1_name)
    TextView mTvT1Name;
    @BindView(R.id.fragment_score_t2_name)
    TextView mTvT2Name;
    /**
     * Counter values shown in mTvT1 and mTvT2; they come from the board reply or the picker, are
     * zeroed by clear, and are sent by upLoadScoreBoard.
     */
    private int mmT1, ssT2;
    /**
     * Team names as hex text, joined unchanged into the upload command; set from the board reply
     * or from a name edit.
     */
    private String t1Hex, t2Hex;
    /**
     * Readable team names, decoded from the reply or typed in a dialog, where the typed text is
     * upper-cased.
     */
    private String preT1Name, preT2Name;
    /**
     * Built anew on each board reply and shown inside mFLWheel.
     */
    private TimePickerView pvTime;
    /**
     * The single open input dialog: each editor dismisses the previous one first, and onDestroy
     * dismisses it.
     */
    private MaterialDialog dialog;
    /**
     * Becomes true only after the device answers the mode command; until then an upload sends the
     * mode command instead of the board data.
     */
    private boolean isScoreboardMode;

    public static ScoreboardFragment getInstance() {
        return new ScoreboardFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score_board;
    }

    @Override
    protected void initEventAndData() {
        // Registering before the request below means the reply event already has a subscriber when
        // it arrives.
        EventBus.getDefault().register(this);
        getInitScoreBoard();
    }

    @Override
    protected void getFragmentArguments() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Views are null once the bindings are cleared, so events arriving after that are dropped.
        if (mTvT1Name == null) return;
        String instruct = messageEvent.instruct;
        if (instruct.startsWith(K.INSTRUCT_GET_SCORE_BOARD)) {
            // The reply is split into hex fields: 2 and 3 hold the two counters, 4 to 7 team one's
            // name and 8 to 11 team two's, each field decoded separately.
            String[] strings = HexUtil.ScoreformatHex(messageEvent.data);
            // The raw hex is kept so an upload can send the names back unchanged.
            t1Hex = strings[4] + strings[5] + strings[6] + strings[7];
            t2Hex = strings[8] + strings[9] + strings[10] + strings[11];
            preT1Name = HexUtil.hexString2String(strings[4]) + HexUtil.hexString2String(strings[5]) +
                    HexUtil.hexString2String(strings[6]) + HexUtil.hexString2String(strings[7]);
            preT2Name = HexUtil.hexString2String(strings[8]) + HexUtil.hexString2String(strings[9]) +
                    HexUtil.hexString2String(strings[10]) + HexUtil.hexString2String(strings[11]);
            mTvT1Name.setText(preT1Name);
            mTvT2Name.setText(preT2Name);
            // Counters are hex fields, so a field "0A" parses to 10.
            initTimePicker(Integer.parseInt(strings[2], 16), Integer.parseInt(strings[3], 16));
        } else if (instruct.startsWith(K.INSTRUCT_SET_MODE_SCORE_BOARD)) {
            // The device accepted the mode, so the pending upload runs again and this time sends
            // the board data.
            isScoreboardMode = true;
            upLoadScoreBoard();
        } else if (instruct.startsWith(K.INSTRUCT_SET_SCORE_BOARD)) {
            // The labels change only on the device's confirmation, showing the values that were
            // uploaded.
            mTvT2.setText(String.valueOf(ssT2));
            mTvT1.setText(String.valueOf(mmT1));
        }
    }

    /**
     * Parameters shadow the fields; the assignments copy them over before the labels and picker
     * use them.
     */
    private void initTimePicker(int mmT1, int ssT2) {
        this.mmT1 = mmT1;
        this.ssT2 = ssT2;
        mTvT2.setText(String.valueOf(ssT2));
        mTvT1.setText(String.valueOf(this.mmT1));
        Calendar selectedDate = Calendar.getInstance();
        // Counters travel as the minute and second of the Calendar; setType below shows only those
        // two columns.
        selectedDate.set(0, 0, 0, 0, mmT1, ssT2);//要在时间选择器中显示的时间
        //时间范围
        Calendar startDate = Calendar.getInstance();
        startDate.set(0, 0, 0, 0, 0, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(0, 0, 0, 0, 99, 99);
        //时间选择器 ，自定义布局
        pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int mm, int ss) {
                ScoreboardFragment.this.mmT1 = mm;
                ScoreboardFragment.this.ssT2 = ss;
            }
        }).setLayoutRes(R.layout.pickerview_count_down_detail, new CustomListener() {
            @Override
            public void customLayout(View v) {
            }
        })
                .setType(new boolean[]{false, false, false, false, true, true})
                .setLabel(" ", "", "", "", "", "")
                .setDividerColor(Color.GRAY)
                .setBgColor(Color.parseColor("#28f9f9f9"))
                .setContentSize(20)
                .setDate(selectedDate)
                .setTextColorCenter(Color.WHITE)//设置选中项文字颜色
                .setTextColorOut(Color.GRAY)//设置没有被选中项文字的颜色
                .setRangDate(startDate, endDate)//起始终止时间
                .setCenterFlag(":")
                .setEndMMSS(199, 199)
                .setDecorView(mFLWheel)
                .setOutSideCancelable(false)
                .addOnSwitchChangedListener(this)
                .build();
        // Together with setOutSideCancelable(false), the embedded wheel cannot be dismissed by
        // back or outside taps.
        pvTime.setKeyBackCancelable(false);
        pvTime.show(mFLWheel, true);
    }

    @OnClick(R.id.fragment_score_board_back)
    public void clickBack() {
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.fragment_score_board_upload)
    public void upload() {
        upLoadScoreBoard();
    }

    private void setScoreBoardMode() {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_SET_MODE_SCORE_BOARD));
    }

    private void getInitScoreBoard() {
        ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(K.INSTRUCT_GET_SCORE_BOARD));
    }

    /**
     * The command is the set prefix, the two counters, then both name hex strings; for example
     * mmT1 10 gives Integer.toHexString "a", which HexUtil.formatString2Hex formats before
     * joining.
     */
    private void upLoadScoreBoard() {
        // Without the flag only the mode command goes out; its reply sets the flag and calls back
        // here.
        if (isScoreboardMode) {
            String instruct = K.INSTRUCT_SET_SCORE_BOARD + HexUtil.formatString2Hex(Integer.toHexString(mmT1)) + HexUtil.formatString2Hex(Integer.toHexString(ssT2)) + t1Hex + t2Hex;
            ((MainActivity) mActivity).writeBleCharacteristic(HexUtil.hexStringToBytes(instruct));
        } else setScoreBoardMode();
    }

    @OnClick(R.id.fragment_score_board_clear)
    public void clearScordBoard() {
        // Zeroes local state only; the labels change when the device confirms the upload.
        mmT1 = 0;
        ssT2 = 0;
        upLoadScoreBoard();
    }

    @OnClick(R.id.fragment_score_t1_name)
    public void editT1Name() {
        if (dialog != null) dialog.dismiss();
        dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.input)
                .content(R.string.input_t_name)
                .inputRangeRes(1, 4, R.color.colorAccent)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
                .positiveText(R.string.submit)
                .input(R.string.input_t1, R.string.input_t1, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Input is limited to 1 to 4 characters and stored upper-cased; the new
                        // hex takes effect on the next upload.
                        preT1Name = input.toString().toUpperCase();
                        mTvT1Name.setText(preT1Name);
                        t1Hex = HexUtil.string4HexString(preT1Name);
                    }
                }).show();
    }

    @OnClick(R.id.fragment_score_t2_name)
    public void editT2Name() {
        if (dialog != null) dialog.dismiss();
        dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.input)
                .content(R.string.input_t_name)
                .inputRangeRes(1, 4, R.color.colorAccent)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
                .positiveText(R.string.submit)
                .input(R.string.input_t2, R.string.input_t2, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Same as team one: the text is stored upper-cased and its hex waits for
                        // the next upload.
                        preT2Name = input.toString().toUpperCase();
                        mTvT2Name.setText(preT2Name);
                        t2Hex = HexUtil.string4HexString(preT2Name);
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) dialog.dismiss();
        // After this no further replies reach onMessageEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScrollActionUp() {
        pvTime.returnData();
    }
}
