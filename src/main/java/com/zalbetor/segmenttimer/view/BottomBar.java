/*
 * Lays out tabs in one horizontal row of equal width and turns taps on them into selection
 * callbacks. addItem gives each tab the next index as its position and a click handler that calls
 * setCurrentItem with that position. setCurrentItem moves the selected state from the current tab
 * to the tapped one and tells the listener, or reports only a reselect when the current tab is
 * tapped again. Position 0 is current from the start.
 */
package com.zalbetor.segmenttimer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of BottomBarTabs. A tap on a tab selects it, and a tap on the selected one reselects it.
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(tab.getTabPosition());
            }
        });
        // The position is the tab's index in mTabs, read before the add: the first tab gets 0, the
        // next 1, and so on.
        tab.setTabPosition(mTabs.size());
        // Width 0 with weight 1 splits the row evenly among all the tabs.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        addView(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * position must be the index of an added tab, and setOnTabSelectedListener must be called
     * before the first tap, since every path here calls mListener.
     */
    public void setCurrentItem(int position) {
        if (position == mCurrentPosition) {
            mListener.onTabReselected(position);
            return;
        }
        // Going from 0 to 2 selects tab 2, clears tab 0, then calls onTabSelected(2, 0) before
        // onTabUnselected(0).
        int prePosition = mCurrentPosition;
        mCurrentPosition = position;
        mTabs.get(position).setSelected(true);
        mTabs.get(prePosition).setSelected(false);
        mListener.onTabSelected(position, prePosition);
        mListener.onTabUnselected(prePosition);
    }

    public interface OnTabSelectedListener {
        /**
         * The new tab comes first.
         */
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
