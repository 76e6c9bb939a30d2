/*
 * Copies the four views of an EquipmentAdapter row into its ItemViewHolder fields by ID and nulls
 * them again on unbind. No signal description view is bound here, unlike the BleAdapter row. Each
 * lookup throws if the view is absent or has another type.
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

public class EquipmentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated call is detected.
   */
  private EquipmentAdapter.ItemViewHolder target;

  @UiThread
  public EquipmentAdapter$ItemViewHolder_ViewBinding(EquipmentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.order = Utils.findRequiredViewAsType(source, R.id.item_equipment_order, "field 'order'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.item_equipment_line, "field 'line'");
    target.name = Utils.findRequiredViewAsType(source, R.id.item_equipment_name, "field 'name'", TextView.class);
    target.signal = Utils.findRequiredViewAsType(source, R.id.item_equipment_signal, "field 'signal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentAdapter.ItemViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order = null;
    target.line = null;
    target.name = null;
    target.signal = null;
  }
}
