/*
 * Binds Segmentimer5Fragment's recycler field and three debounced click targets for add, clear and
 * home, keeping those views so unbind can detach their listeners. unbind clears the fragment's
 * field and may run only once; a second call throws IllegalStateException.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.segmenttimer.R;

public class Segmentimer5Fragment_ViewBinding implements Unbinder {
    private Segmentimer5Fragment target;
    private View viewAdd;
    private View viewClear;
    private View viewHome;

    public Segmentimer5Fragment_ViewBinding(final Segmentimer5Fragment target, View source) {
        this.target = target;
        // Throws, quoting the given description, if the id is absent from source or the view is
        // not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_segment_recycler, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.fragment_segment_add, "method 'addSegment'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.addSegment();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.fragment_segment_timer_5_clear, "method 'clearSegment'");
        viewClear = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clearSegment();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.fragment_segment_timer_5_home, "method 'clickHome'");
        viewHome = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickHome();
            }
        });
    }

    @Override
    public void unbind() {
        Segmentimer5Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        // Detaching the listeners keeps clicks on these views from reaching the fragment after
        // unbinding.
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
    }
}
