/*
 * Runs after a Realm transaction commits. It hands the bean it was built with back to the previous
 * screen as a RESULT_OK fragment result under K.ARG_ITEM, then pops the back stack. The result is
 * set before the pop, and no pop happens once the fragment has lost its activity.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.zalbetor.segmenttimer.bean.Segment7Bean;
import com.zalbetor.segmenttimer.key.K;

import io.realm.Realm;

class SaveSuccessCallback implements Realm.Transaction.OnSuccess {
    final Segmentimer8Fragment fragment;
    final Segment7Bean bean;

    SaveSuccessCallback(Segmentimer8Fragment fragment, Segment7Bean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onSuccess() {
        Log.d("Segmentimer8Fragment", "Transaction success");

        Bundle bundle = new Bundle();
        bundle.putParcelable(K.ARG_ITEM, bean);
        // Same key and result code as Segmentimer8Fragment.clickDone, so a receiver reads either
        // path the same way.
        fragment.setFragmentResult(Activity.RESULT_OK, bundle);

        // 返回上一个页面
        if (fragment.getActivity() != null) {
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
