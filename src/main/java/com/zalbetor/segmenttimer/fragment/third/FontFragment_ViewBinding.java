/*
 * Connects FontFragment to its inflated layout. The constructor fills the fragment's three view
 * fields and routes clicks on four views to selectDefault, selectRL, upLoadFont and backSetting,
 * and unbind undoes all of it. The clicked views are kept in fields so unbind can detach their
 * listeners.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class FontFragment_ViewBinding implements Unbinder {
  private FontFragment target;

  private View frgFontDefaultView;

  private View frgFontRlView;

  private View frgSettingFontUploadView;

  private View toolbarBackView;

  public FontFragment_ViewBinding(final FontFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so the layout must contain every bound id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mCBdefult = Utils.findRequiredViewAsType(source, R.id.cb_font_default, "field 'mCBdefult'", ImageView.class);
    target.mCBrl = Utils.findRequiredViewAsType(source, R.id.cb_font_rl, "field 'mCBrl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frg_font_default, "method 'selectDefault'");
    frgFontDefaultView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap on upload sends a single command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDefault();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_font_rl, "method 'selectRL'");
    frgFontRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRL();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_setting_font_upload, "method 'upLoadFont'");
    frgSettingFontUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoadFont();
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
    FontFragment target = this.target;
    // A second unbind throws. Clearing target first makes that check work, and the nulling below
    // releases the fragment's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCBdefult = null;
    target.mCBrl = null;

    frgFontDefaultView.setOnClickListener(null);
    frgFontDefaultView = null;
    frgFontRlView.setOnClickListener(null);
    frgFontRlView = null;
    frgSettingFontUploadView.setOnClickListener(null);
    frgSettingFontUploadView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
