/*
 * Binds LightFragment's title, seek bar and level label from the layout, and sends clicks on the
 * upload and back views to upLoadLight and backSetting. unbind clears those fields and listeners.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class LightFragment_ViewBinding implements Unbinder {
  private LightFragment target;

  /**
   * Held so unbind can remove its listener.
   */
  private View frgSettingLightUploadView;

  private View toolbarBackView;

  public LightFragment_ViewBinding(final LightFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    // Seek bar events are not bound here; LightFragment attaches itself as the listener in
    // initEventAndData.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.light_seekBar, "field 'seekBar'", SeekBar.class);
    target.mTvLightSize = Utils.findRequiredViewAsType(source, R.id.light_size, "field 'mTvLightSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frg_setting_light_upload, "method 'upLoadLight'");
    frgSettingLightUploadView = view;
    // Debounced so repeated taps in quick succession send a single upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoadLight();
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
    LightFragment target = this.target;
    // Only one unbind is allowed; target is cleared first so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.seekBar = null;
    target.mTvLightSize = null;

    frgSettingLightUploadView.setOnClickListener(null);
    frgSettingLightUploadView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
