/*
 * Shows a list of strings in single-text rows and reports taps and long presses to an optional
 * OnItemClickListener. A tap passes the bound position, the tapped view and the holder; a long
 * press passes only the position to onReNameClick. The listener is read when the event fires, so
 * setting it after binding still takes effect.
 */
package com.zalbetor.segmenttimer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.listener.OnItemClickListener;

import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter {

    Context mContext;
    /**
     * Null until setOnItemClickListener is called; events are dropped while it is null.
     */
    OnItemClickListener mClickListener;
    LayoutInflater mInflater;
    List<String> mEquipmentBeanList;

    public EventsAdapter(Context context, List<String> names) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mEquipmentBeanList = names;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_no_icon, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String name = mEquipmentBeanList.get(position);
        // The holder keeps no view fields, so the text view is looked up again on every bind.
        TextView textView = holder.itemView.findViewById(R.id.item_name);
        textView.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Uses the position captured when this row was bound.
                    mClickListener.onItemClick(position, v, holder);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onReNameClick(position);
                }
                // Returns false, reporting the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (mEquipmentBeanList != null && mEquipmentBeanList.size() > 0) {
            return mEquipmentBeanList.size();
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mClickListener = onItemClickListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
