/*
 * Logs a failed Realm transaction with its throwable under the Segmentimer8Fragment tag, then pops
 * the hosting activity's back stack anyway, so the editor closes even though nothing was saved.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.util.Log;

import io.realm.Realm;

class SaveErrorCallback implements Realm.Transaction.OnError {
    final Segmentimer8Fragment fragment;

    SaveErrorCallback(Segmentimer8Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable error) {
        Log.e("Segmentimer8Fragment", "Failed to save data", error);

        // 保存失败时也返回上一个页面
        if (fragment.getActivity() != null) {
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
