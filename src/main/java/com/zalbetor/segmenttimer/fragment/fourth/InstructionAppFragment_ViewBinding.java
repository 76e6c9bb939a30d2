/*
 * Binds an InstructionAppFragment to its layout. The back view serves both as the mTvBack field
 * and as the click source for backSetting, and the title and web view are looked up as required
 * views. unbind nulls those fields and clears the listener, throwing if it is called a second
 * time.
 */
package com.zalbetor.segmenttimer.fragment.fourth;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class InstructionAppFragment_ViewBinding implements Unbinder {
  private InstructionAppFragment target;

  private View mBackView;

  public InstructionAppFragment_ViewBinding(final InstructionAppFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup covers both the field and the click binding. castView then checks that the
    // view is a TextView before storing it, and a missing id or a wrong class throws.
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
    InstructionAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mWebView = null;

    // Clearing the listener keeps a late back tap from reaching a fragment whose fields are now
    // null.
    mBackView.setOnClickListener(null);
    mBackView = null;

  }
}
