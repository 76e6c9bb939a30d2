/*
 * Binds an InstructionRemoteFragment to its layout. The back view fills the mTvBack field and
 * calls backSetting on debounced taps, and the title and web view are required lookups. unbind
 * clears the fields and the listener, and because the fragment reference is dropped first, a
 * second call throws.
 */
package com.zalbetor.segmenttimer.fragment.fourth;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class InstructionRemoteFragment_ViewBinding implements Unbinder {
  private InstructionRemoteFragment target;

  private View mBackView;

  public InstructionRemoteFragment_ViewBinding(final InstructionRemoteFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves the field and the click. castView then insists on a TextView, and a
    // missing id or another class throws.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mTvBack' and method 'backSetting'");
    target.mTvBack = Utils.castView(view, R.id.toolbar_back, "field 'mTvBack'", TextView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSetting();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.guide_web, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    InstructionRemoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mWebView = null;

    // Detaching the listener prevents taps from reaching the fragment after its views have been
    // nulled.
    mBackView.setOnClickListener(null);
    mBackView = null;

  }
}
