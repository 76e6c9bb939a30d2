/*
 * A RelativeLayout row that inflates R.layout.simple_item into itself and fills it from
 * SimpleItemLayout attributes: name text, description text, an icon resource and an arrow flag.
 * The three-argument constructor reads these attributes, recycles the TypedArray, and then calls
 * initView. initView binds the four child views through ButterKnife before applying each value,
 * because the setters use those bound fields. After construction, only the description can be
 * changed, through setRightHint(String).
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

public class SimpleItemNoIconView extends RelativeLayout {

    @BindView(R.id.simple_item_name)
    TextView leftHintView;
    @BindView(R.id.simple_item_des)
    TextView rightHintView;
    @BindView(R.id.simple_item_icon)
    ImageView icon;
    @BindView(R.id.simple_item_arrow)
    ImageView arrow;

    private Context mContext;

    private String leftHint;
    private String rightHint;
    private int resId;
    private boolean isArrow;

    public SimpleItemNoIconView(Context context) {
        this(context, null);
    }

    public SimpleItemNoIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleItemNoIconView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;

        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.SimpleItemLayout, defStyleAttr, 0);
        leftHint = a.getString(R.styleable.SimpleItemLayout_sivName);
        rightHint = a.getString(R.styleable.SimpleItemLayout_sivDes);
        // The arrow defaults to true, so it is shown when the attribute is left out.
        isArrow = a.getBoolean(R.styleable.SimpleItemLayout_sivArrow, true);
        // 0 stands for no icon, and setIcon checks for it.
        resId = a.getResourceId(R.styleable.SimpleItemLayout_sivIcon, 0);
        a.recycle();
        initView();
    }

    private void initView() {
        // With this as the root, the layout is attached to this view, and the call returns this
        // same view, so the binding searches this view's children.
        View view = View.inflate(mContext, R.layout.simple_item, this);

        ButterKnife.bind(this, view);

        setLeftHint();
        setRightHint();
        setIcon();
        setArrow();
    }

    private void setArrow() {
        // GONE, unlike INVISIBLE, also frees the space the arrow would take.
        arrow.setVisibility(isArrow ? VISIBLE : GONE);
    }

    private void setIcon() {
        if (resId != 0) {
            // The resource is set as the icon's background, not as its image source.
            icon.setBackgroundResource(resId);
        }
    }

    private void setRightHint() {
        // A missing or empty attribute leaves the text that the layout already gives.
        if (!TextUtils.isEmpty(rightHint)) {
            rightHintView.setText(rightHint);
        }
    }

    /**
     * Unlike the private setter, this one has no empty check, so it overwrites the text with
     * whatever is passed.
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
