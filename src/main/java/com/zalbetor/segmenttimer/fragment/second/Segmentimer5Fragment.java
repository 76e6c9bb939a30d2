/*
 * Lists the distinct program names held in Realm as Segment7Bean rows and lets the user open, add,
 * rename or wipe them. initEventAndData fills mList from the query and hands it to EventsAdapter,
 * and a tap starts Segmentimer6Fragment with the tapped name. Names carry a numeric prefix taken
 * from the list position, such as "3.Run". Adding changes only the list, while renaming and
 * clearing also write to Realm inside transactions.
 */
package com.zalbetor.segmenttimer.fragment.second;

import android.text.InputType;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.adapter.EventsAdapter;
import com.zalbetor.segmenttimer.base.BaseFragment;
import com.zalbetor.segmenttimer.bean.Segment7Bean;
import com.zalbetor.segmenttimer.listener.OnItemClickListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class Segmentimer5Fragment extends BaseFragment {
    @BindView(R.id.fragment_segment_recycler)
    RecyclerView mRecyclerView;
    private Realm mRealm;
    private EventsAdapter mAdapter;
    /**
     * Names in display order; the adapter shares this list, so every change is followed by a
     * notify call.
     */
    private List<String> mList;
    /**
     * Each builder dismisses the previous dialog first, so at most one is open.
     */
    private MaterialDialog dialog;
    private RealmResults<Segment7Bean> results;

    public static Segmentimer5Fragment getInstance() {
        return new Segmentimer5Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_segment_timer_5;
    }

    @Override
    protected void initEventAndData() {
        mList = new ArrayList<>();
        // This Realm instance is held until the view is destroyed.
        mRealm = Realm.getDefaultInstance();
        results = mRealm.where(Segment7Bean.class).findAll();
        // Rows sharing a name collapse to one entry in first-seen order: rows "1.A", "1.A", "2.B"
        // give ["1.A", "2.B"].
        for (Segment7Bean s : results) {
            if (!mList.contains(s.getName())) mList.add(s.getName());
        }
        mAdapter = new EventsAdapter(getContext(), mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, RecyclerView.ViewHolder holder) {
                // The list entry itself is passed on as the program key, so it has to match the
                // stored name.
                Segmentimer6Fragment fragment = Segmentimer6Fragment.getInstance(mList.get(position));
                start(fragment);
            }

            @Override
            public void onReNameClick(int position) {
                reName(position);
            }
        });
    }

    @Override
    protected void getFragmentArguments() {
    }

    @OnClick(R.id.fragment_segment_add)
    public void addSegment() {
        if (dialog != null) dialog.dismiss();
        dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.input)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .positiveText(R.string.submit)
                .input(R.string.input_hint, R.string.input_hint, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // The prefix is the new entry's 1-based position: with two entries, input
                        // "Run" becomes "3.Run".
                        mList.add(mList.size() + 1 + "." + input.toString());
                        mAdapter.notifyDataSetChanged();
                        // Scrolls so the appended entry is visible.
                        mRecyclerView.scrollToPosition(mList.size() - 1);
                    }
                }).show();
    }

    /**
     * 清空所有事件
     **/
    @OnClick(R.id.fragment_segment_timer_5_clear)
    public void clearSegment() {
        if (dialog != null) dialog.dismiss();
        dialog = new MaterialDialog.Builder(getContext())
                .title(mContext.getResources().getString(R.string.hint))
                .cancelable(false)
                .content(mContext.getResources().getString(R.string.clear_segment))
                .positiveText(mContext.getResources().getString(R.string.sure))
                .negativeText(mContext.getResources().getString(R.string.cancel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        clearRealm();
                    }
                }).show();
    }

    private void clearRealm() {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // deleteAll removes every object of every class in this Realm, not only
                // Segment7Bean rows.
                realm.deleteAll();
            }
        });
        // The list is emptied only after the transaction has returned.
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }


    private void reName(final int position) {
        if (dialog != null) dialog.dismiss();
        dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.input)
                .content(R.string.input_content)
                .inputRangeRes(2, 20, R.color.colorAccent)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
                .positiveText(R.string.submit)
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // The new name reuses the entry's position as prefix: renaming position 0
                        // to "Run" gives "1.Run".
                        final String name = String.valueOf(position + 1) + "." + input.toString();
                        // set returns the replaced name, which the query below needs to find the
                        // stored rows.
                        final String oldName = mList.set(position, name);
                        mAdapter.notifyItemChanged(position);
                        // An entry added this session but never stored matches no row, so in that
                        // case only the list changes.
                        mRealm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Every stored segment of the program takes the new name.
                                for (Segment7Bean segment7Bean : realm.where(Segment7Bean.class).equalTo("name", oldName).findAll()) {
                                    segment7Bean.setName(name);
                                    realm.copyToRealmOrUpdate(segment7Bean);
                                }
                            }
                        });
                    }
                }).show();
    }


    @OnClick(R.id.fragment_segment_timer_5_home)
    public void clickHome() {
        _mActivity.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) dialog.dismiss();
        // Closes the instance opened in initEventAndData; mRealm and results must not be used
        // after this.
        mRealm.close();
    }
}
