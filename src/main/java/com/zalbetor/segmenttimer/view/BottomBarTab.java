/*
 * A bottom-navigation tab that shows an icon above a title, tinted white when idle and with the
 * primary colour when selected. Every constructor funnels into init, which sets a borderless
 * ripple background, inflates the item layout and fills in the icon and text. setTabPosition
 * records the tab's index and selects the tab at index 0, so the first tab starts highlighted.
 */
package com.zalbetor.segmenttimer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalbetor.segmenttimer.R;

public class BottomBarTab extends FrameLayout {

    /**
     * All three constructors end here, so init runs once for each instance whichever constructor
     * is used.
     */
    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int resId, String text) {
        super(context, attrs, defStyleAttr);
        init(context, resId, text);
    }

    public BottomBarTab(Context context, int resId, String text) {
        this(context, null, resId, text);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int resId, String text) {
        this(context, attrs, 0, resId, text);
    }

    private ImageView mIcon;
    TextView mTvTitle;
    private int mTabPosition = -1;
    private Context mContext;

    private void init(Context context, int resId, String text) {
        mContext = context;

        // Reads the theme's borderless selectable background to give touch feedback; the
        // TypedArray is recycled as soon as the drawable is taken.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        setBackgroundDrawable(typedArray.getDrawable(0));
        typedArray.recycle();

        // Inflated without a parent and then added as this FrameLayout's only child.
        View v = LayoutInflater.from(context).inflate(R.layout.bottom_item, null);
        mIcon = v.findViewById(R.id.bottom_item_icon);
        mTvTitle = v.findViewById(R.id.bottom_item_title);
        // Starts in the unselected white colour, matching the false branch of setSelected.
        mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        mIcon.setImageResource(resId);
        mTvTitle.setText(text);

        addView(v);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(selected) {
            // The colour filter tints the whole icon image, so one icon resource serves both
            // states.
            mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.colorWhite));
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }
    }

    /**
     * Position 0 also selects the tab; any other position leaves selection unchanged, and -1 means
     * no position was set.
     */
    public void setTabPosition(int position) {
        mTabPosition = position;
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
