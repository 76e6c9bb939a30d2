package com.zalbetor.segmenttimer.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread from callbacks that may come on another.
 */
public class UIUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
