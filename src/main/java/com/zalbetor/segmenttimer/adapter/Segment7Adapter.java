/*
 * Shows a list of Segment7Bean entries, one row each with the order number, a time and a break
 * time. Taps are reported to an optional OnItemClickListener. The list is held by reference from
 * the caller, so binds and the row count follow its current contents.
 */
package com.zalbetor.segmenttimer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.bean.Segment7Bean;
import com.zalbetor.segmenttimer.listener.OnItemClickListener;

import java.util.List;

public class Segment7Adapter extends RecyclerView.Adapter {

    Context mContext;
    LayoutInflater mInflater;
    List<Segment7Bean> mList;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    OnItemClickListener mClickListener;

    public Segment7Adapter(Context context, List<Segment7Bean> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_segment7, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Segment7Bean bean = mList.get(position);
        ((ItemViewHolder) holder).setData(position, bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Reports the position captured when this row was bound, plus the view and the
                    // holder.
                    mClickListener.onItemClick(position, v, holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mClickListener = onItemClickListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_segment7_order)
        TextView mTvOrder;

        @BindView(R.id.item_segment7_time_count)
        TextView mTvTimeCount;

        @BindView(R.id.item_segment7_break_count)
        TextView mTvBreakCount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, Segment7Bean bean) {
            mTvOrder.setText(String.valueOf(bean.getOrder()));
            // Minutes and seconds are joined with ' and " as returned, with no padding added here,
            // so minutes 2 and seconds 30 show as 2'30".
            mTvTimeCount.setText(bean.getTimeMM() + "'" + bean.getTimeSS() + "\"");
            mTvBreakCount.setText(bean.getBreakMM() + "'" + bean.getBreakSS() + "\"");
        }

    }
}
