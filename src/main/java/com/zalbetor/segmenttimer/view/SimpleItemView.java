/*
 * A RelativeLayout row that inflates R.layout.simple_item into itself and sets its name,
 * description and icon from SimpleItemLayout attributes. Construction reads the attributes,
 * recycles the TypedArray, and then initView binds three views through ButterKnife before applying
 * the values. The arrow view in the shared layout is never touched, so it keeps the visibility the
 * layout gives it. Afterward, only the description can be changed, through setRightHint(String).
 */
package com.zalbetor.segmenttimer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.segmenttimer.R;

public class SimpleItemView extends RelativeLayout {

    @BindView(R.id.simple_item_name)
    TextView leftHintView;
    @BindView(R.id.simple_item_des)
    TextView rightHintView;
    @BindView(R.id.simple_item_icon)
    ImageView icon;

    private Context mContext;

    private String leftHint;
    private String rightHint;
    private int resId;

    public SimpleItemView(Context context) {
        this(context, null);
    }

    public SimpleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleItemView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;

        // The arrow flag is not read here.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.SimpleItemLayout, defStyleAttr, 0);
        leftHint = a.getString(R.styleable.SimpleItemLayout_sivName);
        rightHint = a.getString(R.styleable.SimpleItemLayout_sivDes);
        resId = a.getResourceId(R.styleable.SimpleItemLayout_sivIcon, 0);
        a.recycle();
        initView();
    }

    private void initView() {
        // With this as the root, the layout is attached to this view and the call returns this
        // view, which is what ButterKnife binds against.
        View view = View.inflate(mContext, R.layout.simple_item, this);

        ButterKnife.bind(this, view);

        setLeftHint();
        setRightHint();
        setIcon();
    }

    private void setIcon() {
        // A resource id of 0, the default when the attribute is absent, leaves the icon as the
        // layout has it.
        if (resId != 0) {
            icon.setBackgroundResource(resId);
        }
    }

    private void setRightHint() {
        // A null or empty description attribute keeps the layout's default text.
        if (!TextUtils.isEmpty(rightHint)) {
            rightHintView.setText(rightHint);
        }
    }

    /**
     * This public setter has no empty check, so any value passed replaces the text.
     */
    public void setRightHint(String rightHint) {
        rightHintView.setText(rightHint);
    }

    private void setLeftHint() {
        if (!TextUtils.isEmpty(leftHint)) {
            leftHintView.setText(leftHint);
        }
    }
}
