/*
 * Connects Segmentimer6Fragment to its inflated layout. The constructor looks up each required
 * view by id, casts it into the fragment's fields and attaches debounced click listeners that call
 * the fragment's handlers, and unbind undoes all of this. The view references kept here exist only
 * so that unbind can detach those listeners. unbind may run once; a second call throws because
 * target has already been cleared.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class Segmentimer6Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as released.
   */
  private Segmentimer6Fragment target;

  private View nameView;
  private View stopView;
  private View startView;
  private View resetView;
  private View backView;
  private View deleteView;

  public Segmentimer6Fragment_ViewBinding(final Segmentimer6Fragment target, View source) {
    this.target = target;

    View view;
    // The name label is both a bound field and the click target for checkDetail, so it is looked
    // up once and used for both.
    view = Utils.findRequiredView(source, R.id.fragment_segment_item_6_name, "field 'mTvName' and method 'checkDetail'");
    target.mTvName = Utils.castView(view, R.id.fragment_segment_item_6_name, "field 'mTvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkDetail();
      }
    });
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.fragment_segment_item_6_update_time, "field 'mTvUpdateTime'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.fragment_segment_item_6_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_segment_item6_stop, "field 'mBtnStop' and method 'clickStop'");
    target.mBtnStop = Utils.castView(view, R.id.fragment_segment_item6_stop, "field 'mBtnStop'", TextView.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_segment_item6_start, "field 'mBtnStart' and method 'clickStart'");
    target.mBtnStart = Utils.castView(view, R.id.fragment_segment_item6_start, "field 'mBtnStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_segment_item6_reset, "field 'mBtnReset' and method 'clickReset'");
    target.mBtnReset = Utils.castView(view, R.id.fragment_segment_item6_reset, "field 'mBtnReset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset();
      }
    });
    // Back and delete are bound only for clicks, so no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.fragment_segment_timer_6_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_segment_timer_6_delete, "method 'clickDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    Segmentimer6Fragment target = this.target;
    // Stops a second unbind, since the view references below are already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as the mBtnStop check in
    // onMessageEvent, see that the view is gone.
    target.mTvName = null;
    target.mTvUpdateTime = null;
    target.mTvCount = null;
    target.mBtnStop = null;
    target.mBtnStart = null;
    target.mBtnReset = null;

    // Detaching each listener removes the views' reference to the fragment.
    nameView.setOnClickListener(null);
    nameView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    startView.setOnClickListener(null);
    startView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
