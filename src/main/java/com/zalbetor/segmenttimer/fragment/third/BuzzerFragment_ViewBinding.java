/*
 * Connects BuzzerFragment to its layout. It binds the title, seek bar, level label, switch and
 * seek-bar row, each required to exist with the declared type. It also wires the toolbar back and
 * upload views to backSetting and upLoadBuzzer through debouncing click listeners. unbind nulls
 * all five fields and detaches both listeners, and throws if it runs twice.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class BuzzerFragment_ViewBinding implements Unbinder {
  private BuzzerFragment target;

  /**
   * Toolbar back view, kept so unbind can detach its listener.
   */
  private View view2131231049;

  /**
   * Upload button, kept for the same reason.
   */
  private View view2131230888;

  public BuzzerFragment_ViewBinding(final BuzzerFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    // Throws if the view under light_seekBar is missing or is not a SeekBar.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.light_seekBar, "field 'seekBar'", SeekBar.class);
    target.mTvLightSize = Utils.findRequiredViewAsType(source, R.id.light_size, "field 'mTvLightSize'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.fragment_setting_buzzer_switch, "field 'mSwitch'", Switch.class);
    // Row whose visibility the fragment uses as the on/off state; it must be a RelativeLayout.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.seek_bar_layout, "field 'mLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'backSetting'");
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_setting_buzzer_upload, "method 'upLoadBuzzer'");
    view2131230888 = view;
    // Debouncing drops rapid repeat taps, so one tap sends one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoadBuzzer();
      }
    });
  }

  @Override
  public void unbind() {
    BuzzerFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.seekBar = null;
    target.mTvLightSize = null;
    target.mSwitch = null;
    target.mLayout = null;

    // Detaches the listeners so the views no longer call into the fragment after unbinding.
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
  }
}
