/*
 * Two list callbacks: onItemClick gets the position, the view and the RecyclerView holder, while
 * onReNameClick gets only the position.
 */
package com.zalbetor.segmenttimer.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener {
    void onItemClick(int position, View view, RecyclerView.ViewHolder holder);
    void onReNameClick(int position);
}
