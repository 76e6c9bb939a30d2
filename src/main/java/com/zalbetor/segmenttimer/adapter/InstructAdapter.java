/*
 * Shows a fixed array of drawable resource IDs as image rows. Each image is loaded into the row's
 * image view through Glide, tied to the given InstructionFragment. The array is kept by reference
 * and indexed by adapter position, so its length sets the row count.
 */
package com.zalbetor.segmenttimer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.fragment.fourth.InstructionFragment;

public class InstructAdapter extends RecyclerView.Adapter<InstructAdapter.ItemViewHolder> {

    InstructionFragment mFragment;
    Context mContext;
    LayoutInflater mInflater;
    int[] resIds;

    public InstructAdapter(InstructionFragment fragment, Context context, int[] resIds) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.resIds = resIds;
        mFragment = fragment;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_instruction, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Assumes position < resIds.length, which getItemCount guarantees for a non-null array.
        holder.setIv(resIds[position]);
    }

    @Override
    public int getItemCount() {
        // A null array and an empty array both give zero rows.
        if (resIds != null && resIds.length > 0) {
            return resIds.length;
        }
        return 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.root_view);
        }

        private void setIv(int resId) {
            // Glide.with(fragment) ties the request to the fragment's lifecycle. into(iv) replaces
            // any earlier load on the recycled view.
            Glide.with(mFragment).load(resId).into(iv);
        }
    }
}
