/*
 * Binds the name label and RecyclerView fields of Segmentimer7Fragment, and attaches debounced
 * click listeners for add, back and clear that call the fragment's handlers. unbind nulls those
 * fields and detaches the listeners. It may run once; a second call throws because target is
 * already null.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class Segmentimer7Fragment_ViewBinding implements Unbinder {
  private Segmentimer7Fragment target;

  private View addView;
  private View backView;
  private View clearView;

  public Segmentimer7Fragment_ViewBinding(final Segmentimer7Fragment target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.fragment_segment_timer_7_name, "field 'mTvName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_segment_item_7_rc, "field 'mRecyclerView'", RecyclerView.class);
    // Add, back and clear are bound only for clicks, so their views are kept here just to detach
    // the listeners in unbind.
    view = Utils.findRequiredView(source, R.id.fragment_segment_item_7_add, "method 'addSegment'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSegment();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_segment_timer_7_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_segment_timer_7_clear, "method 'clearRealm'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearRealm();
      }
    });
  }

  @Override
  public void unbind() {
    Segmentimer7Fragment target = this.target;
    // Stops a second unbind, when the view references below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mRecyclerView = null;

    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
