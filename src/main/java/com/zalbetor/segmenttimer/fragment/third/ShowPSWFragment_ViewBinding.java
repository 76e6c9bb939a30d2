/*
 * Binds ShowPSWFragment's title and passcode TextViews and its toolbar back button from source,
 * and calls backSetting when the back button is tapped. unbind clears both text fields and
 * detaches the back listener, and it throws if it is called a second time.
 */
package com.zalbetor.segmenttimer.fragment.third;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class ShowPSWFragment_ViewBinding implements Unbinder {
  private ShowPSWFragment target;

  private View backButtonView;

  public ShowPSWFragment_ViewBinding(final ShowPSWFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check in one step, so a missing id or a
    // view that is not a TextView throws here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mTvPSW = Utils.findRequiredViewAsType(source, R.id.frg_setting_show_psw, "field 'mTvPSW'", TextView.class);
    // The back button is bound for clicks only, so it is held in backButtonView and not in a
    // fragment field.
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
    ShowPSWFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind fails the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvPSW = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
