/*
 * Wires a SettingFragment to its layout. The constructor looks up seven required views in source,
 * stores four of them as SimpleItemView rows in the fragment's fields, and routes clicks on all
 * seven to the fragment's selectItem, passing the clicked view. selectItem must therefore tell the
 * rows apart by the view it receives. Each clicked view is also kept in a field here so unbind can
 * detach its listener. unbind may run only once, and after it the fragment's four row fields are
 * null.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.view.SimpleItemView;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null also marks the binding as already cleared.
   */
  private SettingFragment target;

  /**
   * These seven views are kept only so unbind can remove their listeners; four of them are the
   * same objects the fragment holds as SimpleItemView.
   */
  private View bluetoothClickView;
  private View lightClickView;
  private View buzzerClickView;
  private View fontClickView;
  private View synClickView;
  private View appPasswordClickView;
  private View resetAllClickView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.set_bluetooth, "field 'mSIVBluetooth' and method 'selectItem'");
    // castView throws if the found view is not a SimpleItemView, so the fragment field is never
    // given a view of the wrong class.
    target.mSIVBluetooth = Utils.castView(view, R.id.set_bluetooth, "field 'mSIVBluetooth'", SimpleItemView.class);
    bluetoothClickView = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // fast double tap reaches selectItem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_light, "field 'mSIVLight' and method 'selectItem'");
    target.mSIVLight = Utils.castView(view, R.id.set_light, "field 'mSIVLight'", SimpleItemView.class);
    lightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_buzzer, "field 'mSIVBuzzer' and method 'selectItem'");
    target.mSIVBuzzer = Utils.castView(view, R.id.set_buzzer, "field 'mSIVBuzzer'", SimpleItemView.class);
    buzzerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_font, "field 'mSIVFont' and method 'selectItem'");
    target.mSIVFont = Utils.castView(view, R.id.set_font, "field 'mSIVFont'", SimpleItemView.class);
    fontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectItem(p0);
      }
    });
    // The last three rows are bound for clicks only, so the fragment has no field for them and
    // selectItem sees them only as the clicked view.
    view = Utils.findRequiredView(source, R.id.set_syn, "method 'selectItem'");
    synClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_app_pas, "method 'selectItem'");
    appPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_reset_all, "method 'selectItem'");
    resetAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectItem(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second call to unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's row fields drops its references to the torn-down view hierarchy.
    target.mSIVBluetooth = null;
    target.mSIVLight = null;
    target.mSIVBuzzer = null;
    target.mSIVFont = null;

    // Each anonymous listener captures target, so removing the listeners keeps the views from
    // holding the fragment after unbind.
    bluetoothClickView.setOnClickListener(null);
    bluetoothClickView = null;
    lightClickView.setOnClickListener(null);
    lightClickView = null;
    buzzerClickView.setOnClickListener(null);
    buzzerClickView = null;
    fontClickView.setOnClickListener(null);
    fontClickView = null;
    synClickView.setOnClickListener(null);
    synClickView = null;
    appPasswordClickView.setOnClickListener(null);
    appPasswordClickView = null;
    resetAllClickView.setOnClickListener(null);
    resetAllClickView = null;
  }
}
