/*
 * Assigns and clears the four child-view fields of SimpleItemNoIconView by id, as the Unbinder
 * that ButterKnife.bind gives back. The constructor looks each id up in source, which is the
 * target itself when only the target is passed. findRequiredViewAsType fails when a view is
 * missing or has the wrong type. unbind nulls the fields and may run only once per binding.
 */
package com.zalbetor.segmenttimer.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class SimpleItemNoIconView_ViewBinding implements Unbinder {
  private SimpleItemNoIconView target;

  public SimpleItemNoIconView_ViewBinding(SimpleItemNoIconView target) {
    this(target, target);
  }

  public SimpleItemNoIconView_ViewBinding(SimpleItemNoIconView target, View source) {
    this.target = target;

    target.leftHintView = Utils.findRequiredViewAsType(source, R.id.simple_item_name, "field 'leftHintView'", TextView.class);
    target.rightHintView = Utils.findRequiredViewAsType(source, R.id.simple_item_des, "field 'rightHintView'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.simple_item_icon, "field 'icon'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.simple_item_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SimpleItemNoIconView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields, so the binding no longer holds the
    // view.
    this.target = null;

    target.leftHintView = null;
    target.rightHintView = null;
    target.icon = null;
    target.arrow = null;
  }
}
