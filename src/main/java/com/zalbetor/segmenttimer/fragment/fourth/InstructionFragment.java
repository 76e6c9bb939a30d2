/*
 * Shows an image-based instruction list on the shared instruction layout. It sets the toolbar
 * texts and fills a RecyclerView from a fixed array of four image resources through
 * InstructAdapter. The back label defers to the hosting activity's back handling.
 */
package com.zalbetor.segmenttimer.fragment.fourth;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.adapter.InstructAdapter;
import com.zalbetor.segmenttimer.base.BaseFragment;

public class InstructionFragment extends BaseFragment{

    @BindView(R.id.toolbar_title)
    TextView mTvTitle;

    @BindView(R.id.toolbar_back)
    TextView mTvBack;

    @BindView(R.id.frg_instruction_rv)
    RecyclerView mRecyclerView;

    /**
     * The array is static and handed to the adapter unchanged, so entries keep this order. Adding
     * a page means adding its mipmap id here.
     */
    private static int[] images = new int[]{
      R.mipmap.instr1,
      R.mipmap.instr2,
      R.mipmap.instr3,
      R.mipmap.instr4,
    };

    public static InstructionFragment getInstance(){
        return new InstructionFragment();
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
        mTvTitle.setText("Instruction");
        mTvBack.setText("BACK");
        // A LinearLayoutManager with default settings stacks the items vertically, one per row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(new InstructAdapter(getInstance(), mContext, images));
    }

    @OnClick(R.id.toolbar_back)
    public void backSetting(){
        _mActivity.onBackPressed();
    }

}
