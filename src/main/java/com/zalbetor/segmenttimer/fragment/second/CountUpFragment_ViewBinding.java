package com.zalbetor.segmenttimer.fragment.second;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zalbetor.segmenttimer.R;

/**
 * Binds CountUpFragment's views and click handlers. unbind() clears every one of them once.
 */
public class CountUpFragment_ViewBinding implements Unbinder {
  private CountUpFragment target;

  private View mResetView;

  private View mStopView;

  private View mStartView;

  private View mBackView;

  public CountUpFragment_ViewBinding(final CountUpFragment target, View source) {
    this.target = target;

    View view;
    target.mCVup = Utils.findRequiredViewAsType(source, R.id.cv_up, "field 'mCVup'", CountdownView.class);
    // One view is both mBtnReset and the clickReset target. It is kept in mResetView so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.fragment_count_up_reset, "field 'mBtnReset' and method 'clickReset'");
    target.mBtnReset = Utils.castView(view, R.id.fragment_count_up_reset, "field 'mBtnReset'", TextView.class);
    mResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_count_up_stop, "field 'mBtnStop' and method 'clickStop'");
    target.mBtnStop = Utils.castView(view, R.id.fragment_count_up_stop, "field 'mBtnStop'", TextView.class);
    mStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_count_up_start, "field 'mBtnStart' and method 'clickStart'");
    target.mBtnStart = Utils.castView(view, R.id.fragment_count_up_start, "field 'mBtnStart'", TextView.class);
    mStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStart();
      }
    });
    // The back id, double underscore included, must match the layout. This view has no field, only
    // a click handler.
    view = Utils.findRequiredView(source, R.id.fragment_count_up__back, "method 'clickBack'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CountUpFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCVup = null;
    target.mBtnReset = null;
    target.mBtnStop = null;
    target.mBtnStart = null;

    // The listeners capture target, so they are cleared to release the fragment.
    mResetView.setOnClickListener(null);
    mResetView = null;
    mStopView.setOnClickListener(null);
    mStopView = null;
    mStartView.setOnClickListener(null);
    mStartView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
