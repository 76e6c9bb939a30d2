package com.zalbetor.segmenttimer.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds its views, then hands over to initEventAndData. Back pops a started
 * screen; with none stacked, a shown tab root other than the first sends the user to the first tab.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initEventAndData();
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return;
        }
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof BaseMainFragment && !fragment.isHidden()) {
                ((BaseMainFragment) fragment).onBackPressedSupport();
                return;
            }
        }
        super.onBackPressed();
    }
}
