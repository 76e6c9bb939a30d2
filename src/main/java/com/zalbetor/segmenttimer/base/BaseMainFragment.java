package com.zalbetor.segmenttimer.base;

import android.content.Context;

/**
 * Root of a tab other than the first: back on it returns to the first tab.
 */
public abstract class BaseMainFragment extends BaseFragment {

    protected OnBackToFirstListener _mBackToFirstListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mBackToFirstListener = (OnBackToFirstListener) context;
    }

    public void onBackPressedSupport() {
        _mBackToFirstListener.onBackToFirstFragment();
    }

    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }
}
