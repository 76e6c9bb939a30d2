/*
 * Connects ClockFragment's four view fields and its upload and back click handlers to an inflated
 * view, and undoes all of it in unbind.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zalbetor.segmenttimer.R;

public class ClockFragment_ViewBinding implements Unbinder {
    private ClockFragment target;

    /**
     * The two clicked views are kept so unbind can remove their listeners.
     */
    private View view2131230837;
    private View view2131230835;

    public ClockFragment_ViewBinding(final ClockFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws if the id is missing or the view has the wrong type,
        // naming the field or method in the message.
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_clock_wheel, "field 'mFrameLayout'", FrameLayout.class);
        target.mCVdown = Utils.findRequiredViewAsType(source, R.id.fragment_clock_cv_down, "field 'mCVdown'", CountdownView.class);
        target.mSwitch24 = Utils.findRequiredViewAsType(source, R.id.fragment_24_switch, "field 'mSwitch24'", Switch.class);
        target.mSwitchAuto = Utils.findRequiredViewAsType(source, R.id.fragment_auto_switch, "field 'mSwitchAuto'", Switch.class);
        view = Utils.findRequiredView(source, R.id.fragment_clock_upload, "method 'clickUpLoad'");
        view2131230837 = view;
        // The debouncing listener drops extra clicks that follow too quickly, so rapid taps do not
        // send repeated Bluetooth writes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUpLoad();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_clock_back, "method 'clickBack'");
        view2131230835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ClockFragment target = this.target;
        // A second call fails because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what makes the mCVdown null check in
        // ClockFragment.onMessageEvent skip late events.
        target.mFrameLayout = null;
        target.mCVdown = null;
        target.mSwitch24 = null;
        target.mSwitchAuto = null;

        view2131230837.setOnClickListener(null);
        view2131230837 = null;
        view2131230835.setOnClickListener(null);
        view2131230835 = null;
    }
}
