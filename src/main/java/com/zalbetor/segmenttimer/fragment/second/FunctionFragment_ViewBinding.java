/*
 * Looks up the status label and the radio group by id and stores them in a FunctionFragment's
 * fields, throwing if either is missing or has another type. No listeners are attached here.
 * unbind only nulls the two fields, and a second call throws IllegalStateException.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class FunctionFragment_ViewBinding implements Unbinder {
  private FunctionFragment target;

  public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
    this.target = target;

    target.mTvBluetoothStatus = Utils.findRequiredViewAsType(source, R.id.bluetooth_connect_status, "field 'mTvBluetoothStatus'", TextView.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    FunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBluetoothStatus = null;
    target.mRg = null;
  }
}
