/*
 * Connects BluetoothFragment to its layout. It binds the device-name row and routes the toolbar
 * back, passcode and forget views to backSetting, checkPassword and forgetBle through debouncing
 * click listeners. Each lookup requires the view to exist. unbind nulls the bound field and
 * detaches the three listeners, and throws if called a second time.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.view.SimpleItemNoIconView;

public class BluetoothFragment_ViewBinding implements Unbinder {
  private BluetoothFragment target;

  /**
   * Toolbar back view, kept so unbind can detach its listener.
   */
  private View view2131231049;

  /**
   * Passcode row, kept for the same reason.
   */
  private View view2131230828;

  /**
   * Forget-device row, kept for the same reason.
   */
  private View view2131230825;

  public BluetoothFragment_ViewBinding(final BluetoothFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a SimpleItemNoIconView.
    target.mSIVName = Utils.findRequiredViewAsType(source, R.id.frag_set_ble_name, "field 'mSIVName'", SimpleItemNoIconView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'backSetting'");
    view2131231049 = view;
    // Debouncing drops rapid repeat taps, so one tap triggers one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_set_ble_passcode, "method 'checkPassword'");
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_this_ble, "method 'forgetBle'");
    view2131230825 = view;
    // A double tap on forget opens one dialog, since repeats are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetBle();
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothFragment target = this.target;
    // Clearing target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSIVName = null;

    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
  }
}
