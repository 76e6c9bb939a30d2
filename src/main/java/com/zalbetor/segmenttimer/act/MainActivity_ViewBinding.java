package com.zalbetor.segmenttimer.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.view.BottomBar;

/**
 * Binds MainActivity's bottom tab bar and the hint shown on a phone without BLE. ButterKnife.bind
 * on the activity uses the (target, source) constructor with the window's decor view.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", BottomBar.class);
    target.mTvSupportHint = Utils.findRequiredViewAsType(source, R.id.support_hint, "field 'mTvSupportHint'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mTvSupportHint = null;
  }
}
