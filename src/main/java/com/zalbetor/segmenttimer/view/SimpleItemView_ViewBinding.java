/*
 * Assigns the three child-view fields of SimpleItemView by id, looking them up in source, or in
 * the target itself when only the target is given. findRequiredViewAsType fails on a missing or
 * mistyped view. unbind nulls the fields and throws if it is called a second time.
 */
package com.zalbetor.segmenttimer.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class SimpleItemView_ViewBinding implements Unbinder {
  private SimpleItemView target;

  public SimpleItemView_ViewBinding(SimpleItemView target) {
    this(target, target);
  }

  public SimpleItemView_ViewBinding(SimpleItemView target, View source) {
    this.target = target;

    target.leftHintView = Utils.findRequiredViewAsType(source, R.id.simple_item_name, "field 'leftHintView'", TextView.class);
    target.rightHintView = Utils.findRequiredViewAsType(source, R.id.simple_item_des, "field 'rightHintView'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.simple_item_icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SimpleItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the check above and throw.
    this.target = null;

    target.leftHintView = null;
    target.rightHintView = null;
    target.icon = null;
  }
}
