/*
 * Copies a Segment7Adapter row's three text views into its ItemViewHolder fields by ID and nulls
 * them on unbind. Each lookup throws if the view is absent or is not a TextView.
 */
package com.zalbetor.segmenttimer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class Segment7Adapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; that null is how a repeated call is detected.
   */
  private Segment7Adapter.ItemViewHolder target;

  @UiThread
  public Segment7Adapter$ItemViewHolder_ViewBinding(Segment7Adapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.item_segment7_order, "field 'mTvOrder'", TextView.class);
    target.mTvTimeCount = Utils.findRequiredViewAsType(source, R.id.item_segment7_time_count, "field 'mTvTimeCount'", TextView.class);
    target.mTvBreakCount = Utils.findRequiredViewAsType(source, R.id.item_segment7_break_count, "field 'mTvBreakCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Segment7Adapter.ItemViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.mTvOrder = null;
    target.mTvTimeCount = null;
    target.mTvBreakCount = null;
  }
}
