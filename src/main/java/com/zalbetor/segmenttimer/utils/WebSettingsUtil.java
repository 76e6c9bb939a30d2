package com.zalbetor.segmenttimer.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Settings for the guide pages, which are HTML files in the app's assets.
 */
public class WebSettingsUtil {

    /**
     * Lets the page run its scripts and keep DOM storage, load from file:///android_asset, and fit
     * its viewport to the screen. Call it before loadUrl. The context is not needed for these
     * settings.
     */
    public static void initSettings(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
