/*
 * Binds an AboutFragment to its layout. The version item view goes into the fragment's field, and
 * two required views get debounced click listeners that forward to the fragment's instruction
 * handlers. Both views are kept so unbind can remove their listeners, and the fragment reference
 * is dropped so a second unbind throws.
 */
package com.zalbetor.segmenttimer.fragment.fourth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.view.SimpleItemView;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View mRemoteInstructionView;

  private View mAppInstructionView;

  /**
   * Every lookup throws if its id is absent from source or has the wrong class, so construction
   * either binds all views or fails.
   */
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    target.mSimpleItemView = Utils.findRequiredViewAsType(source, R.id.current_version, "field 'mSimpleItemView'", SimpleItemView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.frg_remote_instruction, "method 'checkRemoteInstruction'");
    mRemoteInstructionView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap does not open the same
    // page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkRemoteInstruction();
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_app_instruction, "method 'checkAppInstruction'");
    mAppInstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAppInstruction();
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleItemView = null;

    // Without clearing these, later taps would call handlers on a fragment whose bound fields are
    // already null.
    mRemoteInstructionView.setOnClickListener(null);
    mRemoteInstructionView = null;
    mAppInstructionView.setOnClickListener(null);
    mAppInstructionView = null;

  }
}
