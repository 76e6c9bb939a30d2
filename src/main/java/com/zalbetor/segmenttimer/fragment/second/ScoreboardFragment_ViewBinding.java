/*
 * Wires ScoreboardFragment to its layout: the constructor finds each required view in source,
 * stores it in the fragment's field, and attaches debounced click listeners that call the
 * fragment's handlers. The clickable views are also kept here so unbind can detach their
 * listeners. unbind may run only once and leaves the fragment's view fields null, which
 * onMessageEvent checks before touching views.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class ScoreboardFragment_ViewBinding implements Unbinder {
    private ScoreboardFragment target;
    private View viewT1Name;
    private View viewT2Name;
    private View viewBack;
    private View viewUpload;
    private View viewClear;

    public ScoreboardFragment_ViewBinding(final ScoreboardFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, quoting the given description, when the id is missing
        // from source or the view has another type.
        target.mFLWheel = Utils.findRequiredViewAsType(source, R.id.fragment_score_board_wheel, "field 'mFLWheel'", FrameLayout.class);
        target.mTvT1 = Utils.findRequiredViewAsType(source, R.id.fragment_score_board_t1, "field 'mTvT1'", TextView.class);
        target.mTvT2 = Utils.findRequiredViewAsType(source, R.id.fragment_score_board_t2, "field 'mTvT2'", TextView.class);
        // The team name view is both a field and a click target, so it is found once and then
        // cast.
        View view = Utils.findRequiredView(source, R.id.fragment_score_t1_name, "field 'mTvT1Name' and method 'editT1Name'");
        target.mTvT1Name = Utils.castView(view, R.id.fragment_score_t1_name, "field 'mTvT1Name'", TextView.class);
        viewT1Name = view;
        // DebouncingOnClickListener ignores a click arriving before the previous one has been
        // handled, so quick double taps call the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.editT1Name();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.fragment_score_t2_name, "field 'mTvT2Name' and method 'editT2Name'");
        target.mTvT2Name = Utils.castView(view2, R.id.fragment_score_t2_name, "field 'mTvT2Name'", TextView.class);
        viewT2Name = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.editT2Name();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.fragment_score_board_back, "method 'clickBack'");
        viewBack = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.fragment_score_board_upload, "method 'upload'");
        viewUpload = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.upload();
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.fragment_score_board_clear, "method 'clearScordBoard'");
        viewClear = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clearScordBoard();
            }
        });
    }

    @Override
    public void unbind() {
        ScoreboardFragment target = this.target;
        // A second call fails here instead of reaching the listener fields below, which are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mFLWheel = null;
        target.mTvT1 = null;
        target.mTvT2 = null;
        target.mTvT1Name = null;
        target.mTvT2Name = null;
        // Removing the listeners stops these views from calling into the fragment after unbinding.
        viewT1Name.setOnClickListener(null);
        viewT1Name = null;
        viewT2Name.setOnClickListener(null);
        viewT2Name = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewUpload.setOnClickListener(null);
        viewUpload = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
    }
}
