/*
 * Application subclass that, as the process starts, initialises the crash-reporting SDK and then
 * the BleManager singleton with this application, before any activity can use Bluetooth.
 */
package com.zalbetor.segmenttimer;

import android.app.Application;

import com.clj.fastble.BleManager;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化 Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        BleManager.getInstance().init(this);
    }
}
