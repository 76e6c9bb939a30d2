/*
 * Shows the app usage guide on the shared instruction layout. It sets the toolbar texts,
 * configures the web view and loads a bundled HTML page, and the back label returns through the
 * hosting activity's back handling.
 */
package com.zalbetor.segmenttimer.fragment.fourth;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.base.BaseFragment;
import com.zalbetor.segmenttimer.utils.WebSettingsUtil;

public class InstructionAppFragment extends BaseFragment{

    @BindView(R.id.toolbar_title)
    TextView mTvTitle;

    @BindView(R.id.toolbar_back)
    TextView mTvBack;

    @BindView(R.id.guide_web)
    WebView mWebView;


    public static InstructionAppFragment getInstance(){
        return new InstructionAppFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instruction;
    }

    @Override
    protected void getFragmentArguments() {

    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("App Instruction");
        mTvBack.setText("BACK");
        mWebView.setWebChromeClient(new WebChromeClient());
        // A WebViewClient keeps link navigation inside this WebView instead of handing URLs to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        // Settings are applied before loadUrl so the first page load already uses them.
        WebSettingsUtil.initSettings(getContext(), mWebView);
        // The android_asset path reads the page from the app's packaged assets, so no network is
        // needed.
        mWebView.loadUrl("file:///android_asset/app.html");
    }

    @OnClick(R.id.toolbar_back)
    public void backSetting(){
        _mActivity.onBackPressed();
    }

}
