/*
 * Wires a CountDownFragment to its inflated layout. The constructor looks up the countdown view,
 * the wheel container and three text buttons by id and stores them in the fragment's fields. It
 * also attaches debounced click listeners that forward to the fragment's reset, stop, start and
 * back handlers. The four clicked views are kept here as well, so that unbind can detach their
 * listeners. unbind clears the fragment's fields and those listeners, and it works only once per
 * binding: a second call throws IllegalStateException.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zalbetor.segmenttimer.R;

public class CountDownFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private CountDownFragment target;

  private View mResetView;

  private View mStopView;

  private View mStartView;

  private View mBackView;

  public CountDownFragment_ViewBinding(final CountDownFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // string only names the field in that error.
    target.mCVdown = Utils.findRequiredViewAsType(source, R.id.cv_down, "field 'mCVdown'", CountdownView.class);
    target.mLayoutWheel = Utils.findRequiredViewAsType(source, R.id.fragment_count_down_wheel, "field 'mLayoutWheel'", FrameLayout.class);
    // A single lookup serves both the field and the listener, and castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.fragment_count_down_reset, "field 'mBtnReset' and method 'clickReset'");
    target.mBtnReset = Utils.castView(view, R.id.fragment_count_down_reset, "field 'mBtnReset'", TextView.class);
    mResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_count_down_stop, "field 'mBtnStop' and method 'clickStop'");
    target.mBtnStop = Utils.castView(view, R.id.fragment_count_down_stop, "field 'mBtnStop'", TextView.class);
    mStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_count_down_start, "field 'mBtnStart' and method 'clickStart'");
    target.mBtnStart = Utils.castView(view, R.id.fragment_count_down_start, "field 'mBtnStart'", TextView.class);
    mStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStart();
      }
    });
    // The back view gets a listener but no fragment field, so unbind has only its listener to
    // clear.
    view = Utils.findRequiredView(source, R.id.fragment_count_down_back, "method 'clickBack'");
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
    // target is copied to a local before the member is nulled, so the guard rejects any later call
    // while this call can still reach the fragment.
    CountDownFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCVdown = null;
    target.mLayoutWheel = null;
    target.mBtnReset = null;
    target.mBtnStop = null;
    target.mBtnStart = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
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
