/*
 * Shows the remote usage guide on the shared instruction layout. It sets the toolbar texts,
 * prepares the web view with a chrome client, a navigation client and shared settings, and loads a
 * bundled HTML page. The back label routes through the activity's back handling.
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

public class InstructionRemoteFragment extends BaseFragment{

    @BindView(R.id.toolbar_title)
    TextView mTvTitle;

    @BindView(R.id.toolbar_back)
    TextView mTvBack;

    @BindView(R.id.guide_web)
    WebView mWebView;

    public static InstructionRemoteFragment getInstance(){
        return new InstructionRemoteFragment();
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
        mTvTitle.setText("Remote Instruction");
        mTvBack.setText("BACK");
        mWebView.setWebChromeClient(new WebChromeClient());
        // Without a WebViewClient, following a link could open an external browser instead of
        // staying in this view.
        mWebView.setWebViewClient(new WebViewClient());
        WebSettingsUtil.initSettings(getContext(), mWebView);
        // The page is read from the app's packaged assets, so it loads without a network
        // connection.
        mWebView.loadUrl("file:///android_asset/remote.html");
    }

    @OnClick(R.id.toolbar_back)
    public void backSetting(){
        _mActivity.onBackPressed();
    }

}
