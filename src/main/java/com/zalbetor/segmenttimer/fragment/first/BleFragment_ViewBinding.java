/*
 * Connects a BleFragment to its inflated layout. The constructor stores three required views in
 * the fragment's fields and makes the loading background view call searchAdapterBle when tapped.
 * Both the fragment and that view are kept so unbind can detach them later, and unbind works only
 * once.
 */
package com.zalbetor.segmenttimer.fragment.first;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class BleFragment_ViewBinding implements Unbinder {
  private BleFragment target;

  private View mLoadingBgView;

  /**
   * Each required lookup throws, naming the field, if its id is missing from source or the view
   * has the wrong class, so the layout and the fields must agree.
   */
  public BleFragment_ViewBinding(final BleFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.equipment_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingPoint = Utils.findRequiredViewAsType(source, R.id.fragment_bluetooth_loading_point, "field 'mLoadingPoint'", ImageView.class);
    target.connectStatus = Utils.findRequiredViewAsType(source, R.id.fragment_bluetooth_status, "field 'connectStatus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_bluetooth_loading_bg, "method 'searchAdapterBle'");
    mLoadingBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchAdapterBle();
      }
    });
  }

  @Override
  public void unbind() {
    BleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingPoint = null;
    target.connectStatus = null;

    // Removing the listener stops taps on a view that outlives the binding from reaching the
    // fragment after its fields are nulled.
    mLoadingBgView.setOnClickListener(null);
    mLoadingBgView = null;

  }
}
