/*
 * Leaves a gap after every item but the last and paints the divider drawable into that gap.
 * getItemOffsets reserves the drawable's intrinsic height below a row in a vertical list, or its
 * intrinsic width to the right in a horizontal one. onDraw then walks the attached children and
 * places the drawable just past each child's bottom or right edge, margin and translation,
 * spanning the parent inside its padding. Both methods pick out the last item by comparing adapter
 * positions with the item count minus one.
 */
package com.zalbetor.segmenttimer.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable between the rows of a list: under each row but the last in a vertical list
 * (orientation 1, LinearLayoutManager.VERTICAL), right of each column but the last in a
 * horizontal one (0). The drawable's intrinsic height, or width, is the divider's thickness.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;

    public DividerItemDecoration(Drawable divider, int orientation) {
        mDivider = divider;
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, position 4 gets no gap; a view that has no adapter position gets none
        // either.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Children are visited in layout order, and only the one whose adapter position is this
        // last index is skipped.
        int last = state.getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == last) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation keeps the divider under a row while it moves; bottom 200,
                // margin 8 and translationY 3.4 give a top of 211.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The divider spans the list's width inside its left and right padding and is one
                // drawable-height thick.
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                // The divider spans the list's height inside its top and bottom padding and is one
                // drawable-width wide.
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
