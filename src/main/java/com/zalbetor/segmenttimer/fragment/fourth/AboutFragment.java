/*
 * Shows an about screen with the installed app's version name written into a bound item view. Two
 * click handlers open the remote and app instruction pages through the base class's start.
 */
package com.zalbetor.segmenttimer.fragment.fourth;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.base.BaseMainFragment;
import com.zalbetor.segmenttimer.view.SimpleItemView;

public class AboutFragment extends BaseMainFragment{

    @BindView(R.id.current_version)
    SimpleItemView mSimpleItemView;

    public static AboutFragment getInstance(){
        return new AboutFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void getFragmentArguments() {

    }

    @Override
    protected void initEventAndData() {
        try {
            // Flag 0 requests no optional package details, since only versionName is read. If the
            // app's own package lookup fails, the stack trace is printed and the version hint
            // stays unset.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            mSimpleItemView.setRightHint(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.frg_remote_instruction)
    public void checkRemoteInstruction(){
        // Each tap builds a fresh page instance.
        start(InstructionRemoteFragment.getInstance());
    }

    @OnClick(R.id.frg_app_instruction)
    public void checkAppInstruction(){
        start(InstructionAppFragment.getInstance());
    }
}
