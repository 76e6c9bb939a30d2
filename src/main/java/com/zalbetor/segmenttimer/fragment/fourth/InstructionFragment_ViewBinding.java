/*
 * Binds an InstructionFragment to its layout. The back view becomes mTvBack and also triggers
 * backSetting, and the title and list views are looked up as required. unbind nulls the three
 * fields and removes the listener, and it throws if it runs twice because the fragment reference
 * is cleared first.
 */
package com.zalbetor.segmenttimer.fragment.fourth;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class InstructionFragment_ViewBinding implements Unbinder {
  private InstructionFragment target;

  private View mBackView;

  public InstructionFragment_ViewBinding(final InstructionFragment target, View source) {
    this.target = target;

    View view;
    // The id is looked up once for two uses. castView then enforces the TextView type, and either
    // a missing view or a wrong class throws.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mTvBack' and method 'backSetting'");
    target.mTvBack = Utils.castView(view, R.id.toolbar_back, "field 'mTvBack'", TextView.class);
    mBackView = view;
    // The debounced listener drops rapid repeat taps, so one gesture triggers only a single back
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSetting();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frg_instruction_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InstructionFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;

    mBackView.setOnClickListener(null);
    mBackView = null;

  }
}
