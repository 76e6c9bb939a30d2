/*
 * Connects SynFragment to its layout. Five required views are looked up, type-checked and stored
 * in the fragment's title, check mark and label fields. Three clickable views are then wired to
 * synApp, synBle and backSetting through debouncing listeners, and each is remembered here so
 * unbind can detach it. unbind clears the five fragment fields, removes the three listeners, and
 * throws if the binding was already cleared.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class SynFragment_ViewBinding implements Unbinder {
  private SynFragment target;

  private View synAppButtonView;
  private View synBleButtonView;
  private View backButtonView;

  public SynFragment_ViewBinding(final SynFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has the wrong class, and the message
    // names the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mIvSynApp = Utils.findRequiredViewAsType(source, R.id.cb_syn_app, "field 'mIvSynApp'", ImageView.class);
    target.mIvSynBle = Utils.findRequiredViewAsType(source, R.id.cb_syn_ble, "field 'mIvSynBle'", ImageView.class);
    target.mTvSynApp = Utils.findRequiredViewAsType(source, R.id.tv_syn_app, "field 'mTvSynApp'", TextView.class);
    target.mTvSynBle = Utils.findRequiredViewAsType(source, R.id.tv_syn_ble, "field 'mTvSynBle'", TextView.class);
    // The syn_app and syn_ble ids are separate from the cb_ and tv_ ids above, so the check marks
    // and labels get no listener of their own here.
    view = Utils.findRequiredView(source, R.id.syn_app, "method 'synApp'");
    synAppButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.synApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.syn_ble, "method 'synBle'");
    synBleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.synBle();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'backSetting'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSetting();
      }
    });
  }

  @Override
  public void unbind() {
    SynFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a repeated unbind fails the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mIvSynApp = null;
    target.mIvSynBle = null;
    target.mTvSynApp = null;
    target.mTvSynBle = null;

    // The anonymous listeners hold target, so detaching them lets the views stop referencing the
    // fragment.
    synAppButtonView.setOnClickListener(null);
    synAppButtonView = null;
    synBleButtonView.setOnClickListener(null);
    synBleButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
