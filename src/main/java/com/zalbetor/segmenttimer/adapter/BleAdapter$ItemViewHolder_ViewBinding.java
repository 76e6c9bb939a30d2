/*
 * Copies the five views of a BleAdapter row into the matching ItemViewHolder fields, looking each
 * one up by ID in the row view. unbind clears those fields again. ButterKnife's Utils lookups
 * throw if a required view is missing or has the wrong type.
 */
package com.zalbetor.segmenttimer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class BleAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields are filled. It is set to null once unbind runs, and that null is
   * how a repeated unbind is detected.
   */
  private BleAdapter.ItemViewHolder target;

  @UiThread
  public BleAdapter$ItemViewHolder_ViewBinding(BleAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.order = Utils.findRequiredViewAsType(source, R.id.item_equipment_order, "field 'order'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.item_equipment_line, "field 'line'");
    target.name = Utils.findRequiredViewAsType(source, R.id.item_equipment_name, "field 'name'", TextView.class);
    target.signal = Utils.findRequiredViewAsType(source, R.id.item_equipment_signal, "field 'signal'", ImageView.class);
    target.signalDes = Utils.findRequiredViewAsType(source, R.id.item_equipment_signal_des, "field 'signalDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleAdapter.ItemViewHolder target = this.target;
    // unbind may run only once. A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order = null;
    target.line = null;
    target.name = null;
    target.signal = null;
    target.signalDes = null;
  }
}
