package com.zalbetor.segmenttimer.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalbetor.segmenttimer.R;

/**
 * Every screen: inflates getLayoutId, binds its views, reads its arguments, then initEventAndData.
 * start and startForResult put a new screen over this one on the activity's back stack; a screen
 * started for a result hands setFragmentResult's values to its starter's onFragmentResult when it
 * leaves.
 */
public abstract class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Activity mActivity;
    protected FragmentActivity _mActivity;
    private Unbinder mUnbinder;
    private int mResultCode;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        _mActivity = (FragmentActivity) context;
        mActivity = _mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        getFragmentArguments();
        initEventAndData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void getFragmentArguments();

    protected abstract void initEventAndData();

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onSupportVisible();
        }
    }

    /**
     * Runs each time this screen becomes visible.
     */
    public void onSupportVisible() {
    }

    public void start(BaseFragment toFragment) {
        String tag = toFragment.getClass().getName();
        getFragmentManager().beginTransaction()
                .add(R.id.fr_main_content, toFragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commit();
    }

    public void startForResult(BaseFragment toFragment, int requestCode) {
        toFragment.setTargetFragment(this, requestCode);
        start(toFragment);
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        // Removed by a pop, not by the activity going away: the starter hears the result.
        if (isRemoving() && getTargetFragment() instanceof BaseFragment) {
            ((BaseFragment) getTargetFragment()).onFragmentResult(getTargetRequestCode(), mResultCode, mResultData);
        }
    }
}
