/*
 * Connects Segmentimer8Fragment to its inflated layout. The constructor looks up the three
 * annotated views by id, requiring each to exist with the declared type, and wires the back and
 * done buttons to clickBack and clickDone. unbind reverses all of it: it nulls the fragment's view
 * fields and detaches both click listeners. It may run once; a second call throws.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class Segmentimer8Fragment_ViewBinding implements Unbinder {
  private Segmentimer8Fragment target;

  /**
   * Back button, kept so unbind can detach its listener.
   */
  private View view2131230876;

  /**
   * Done button, kept for the same reason.
   */
  private View view2131230878;

  public Segmentimer8Fragment_ViewBinding(final Segmentimer8Fragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a FrameLayout; the quoted text names the
    // field in that error.
    target.mFLTime = Utils.findRequiredViewAsType(source, R.id.fragment_segment_timer_8_time, "field 'mFLTime'", FrameLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.fragment_segment_timer_8_name, "field 'mTvName'", TextView.class);
    target.mFLBreak = Utils.findRequiredViewAsType(source, R.id.fragment_segment_timer_8_break, "field 'mFLBreak'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_segment_timer_8_back, "method 'clickBack'");
    view2131230876 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // Done saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_segment_timer_8_done, "method 'clickDone'");
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDone();
      }
    });
  }

  @Override
  public void unbind() {
    Segmentimer8Fragment target = this.target;
    // target is cleared before anything else, so a repeated unbind fails fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLTime = null;
    target.mTvName = null;
    target.mFLBreak = null;

    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
  }
}
