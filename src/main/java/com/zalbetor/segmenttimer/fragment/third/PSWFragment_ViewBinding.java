/*
 * Binds PSWFragment's title view and routes clicks on the change-passcode and back views to
 * changePsw and backSetting. unbind clears the field, removes both listeners and refuses a second
 * call.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class PSWFragment_ViewBinding implements Unbinder {
  private PSWFragment target;

  private View frgSettingPswChangeView;

  private View toolbarBackView;

  public PSWFragment_ViewBinding(final PSWFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks toolbar_title or it is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frg_setting_psw_change, "method 'changePsw'");
    frgSettingPswChangeView = view;
    // Debounced, so a quick double tap opens the dialog once rather than dismissing and rebuilding
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'backSetting'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSetting();
      }
    });
  }

  @Override
  public void unbind() {
    PSWFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    frgSettingPswChangeView.setOnClickListener(null);
    frgSettingPswChangeView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
