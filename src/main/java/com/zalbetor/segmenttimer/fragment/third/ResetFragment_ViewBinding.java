/*
 * Binds ResetFragment's title view and sends clicks on three views to resetApp, resetAll and
 * backSetting. Each clicked view is kept in a field so unbind can detach its listener. unbind may
 * run once: it clears target first, then the fragment's field and the listeners.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class ResetFragment_ViewBinding implements Unbinder {
  private ResetFragment target;

  private View resetAppSettingView;

  private View resetAppSettingAndBleView;

  private View toolbarBackView;

  public ResetFragment_ViewBinding(final ResetFragment target, View source) {
    this.target = target;

    View view;
    // Like every lookup here, this throws IllegalStateException naming the field or method when
    // the id is missing from the inflated layout, so the layout must define all four ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_app_setting, "method 'resetApp'");
    resetAppSettingView = view;
    // Debounced so a rapid second tap is ignored instead of starting a second reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_app_setting_and_ble, "method 'resetAll'");
    resetAppSettingAndBleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetAll();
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
    ResetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    resetAppSettingView.setOnClickListener(null);
    resetAppSettingView = null;
    resetAppSettingAndBleView.setOnClickListener(null);
    resetAppSettingAndBleView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
