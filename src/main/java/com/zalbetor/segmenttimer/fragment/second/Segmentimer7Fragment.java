/*
 * Lists the segments stored in Realm for one item name and lets the user add, edit or clear them.
 * The list shown is mList, a copy of the Realm query results. Adding and item clicks open
 * Segmentimer8Fragment for a result, with request codes 1001 and 1002. onFragmentResult either
 * appends the returned segment or reloads mList from Realm. Clearing deletes the matching rows and
 * empties mList, and onDestroyView closes the Realm opened in initEventAndData.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.adapter.Segment7Adapter;
import com.zalbetor.segmenttimer.base.BaseFragment;
import com.zalbetor.segmenttimer.bean.Segment7Bean;
import com.zalbetor.segmenttimer.key.K;
import com.zalbetor.segmenttimer.listener.OnItemClickListener;
import com.zalbetor.segmenttimer.view.DividerItemDecoration;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class Segmentimer7Fragment extends BaseFragment {

    @BindView(R.id.fragment_segment_timer_7_name)
    TextView mTvName;
    @BindView(R.id.fragment_segment_item_7_rc)
    RecyclerView mRecyclerView;

    Realm mRealm;
    Segment7Adapter mAdapter;
    List<Segment7Bean> mList;
    String name;

    public static Segmentimer7Fragment getInstance(String item) {
        Segmentimer7Fragment fragment = new Segmentimer7Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(K.ARG_ITEM, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getFragmentArguments() {
        // The name shown, and used in every query, falls back to K.DEFALUT_NAME when no argument
        // was given.
        name = getArguments().getString(K.ARG_ITEM, K.DEFALUT_NAME);
        mTvName.setText(name);
    }

    @Override
    protected void initEventAndData() {

        mList = new ArrayList<>();

        mRealm = Realm.getDefaultInstance();
        RealmResults<Segment7Bean> results = mRealm.where(Segment7Bean.class).equalTo("name", name).findAll();
        // Copies the results into mList so the adapter works on a plain list that this fragment
        // can append to and clear.
        for (Segment7Bean result : results) {
            mList.add(result);
        }
        mAdapter = new Segment7Adapter(mContext, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider_bg), 1));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, RecyclerView.ViewHolder holder) {
                // Editing passes the listed object itself; on return the list is re-read from
                // Realm, not patched.
                startForResult(Segmentimer8Fragment.getInstance(mList.get(position)), 1002);
            }

            @Override
            public void onReNameClick(int position) {

            }
        });
    }

    @OnClick(R.id.fragment_segment_item_7_add)
    public void addSegment() {
        Segment7Bean bean = new Segment7Bean();
        // The new segment goes after the current list: with 3 listed, its order is 4. It is not
        // written here but passed to Segmentimer8Fragment.
        bean.setOrder(mList.size() + 1);
        bean.setTimeMM(0);
        bean.setTimeSS(0);
        bean.setBreakMM(0);
        bean.setBreakSS(0);
        bean.setName(name);
        bean.setCreatedTimer(System.currentTimeMillis());
        startForResult(Segmentimer8Fragment.getInstance(bean), 1001);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                // The added segment comes back as a parcelable under K.ARG_ITEM and is appended as
                // it is, without re-reading Realm.
                Segment7Bean bean = data.getParcelable(K.ARG_ITEM);
                mList.add(bean);
                mAdapter.notifyDataSetChanged();
            }
            if (requestCode == 1002) {
                // Reloads the whole list so that edits made in the editor appear.
                RealmResults<Segment7Bean> results = mRealm.where(Segment7Bean.class).equalTo("name", name).findAll();
                mList.clear();
                for (Segment7Bean bean : results) {
                    mList.add(bean);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.fragment_segment_timer_7_back)
    public void clickBack() {
        _mActivity.onBackPressed();
    }


    MaterialDialog dialog;

    @OnClick(R.id.fragment_segment_timer_7_clear)
    public void clearRealm() {
        if (dialog != null)
            dialog.dismiss();
        dialog = new MaterialDialog.Builder(getContext()).title(mContext.getResources().getString(R.string.hint)).cancelable(false)
                .content(mContext.getResources().getString(R.string.clear_this_segment)).positiveText(mContext.getResources().getString(R.string.sure))
                .negativeText(mContext.getResources().getString(R.string.cancel)).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        deletedSegment();
                    }
                }).show();
    }

    private void deletedSegment() {
        // Queries before the transaction. The synchronous transaction runs on this thread's Realm,
        // so these results can be deleted inside it. Unlike the delete in Segmentimer6Fragment, no
        // placeholder segment is written, and mList is emptied only after the commit.
        final RealmResults<Segment7Bean> results = mRealm.where(Segment7Bean.class).equalTo("name", name).findAll();

        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null)
            dialog.dismiss();
        // Closes the Realm opened in initEventAndData.
        mRealm.close();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_segment_timer_7;
    }
}
