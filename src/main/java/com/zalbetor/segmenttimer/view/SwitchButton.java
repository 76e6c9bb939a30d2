/*
 * A two-state toggle drawn as one of two bitmaps decoded from mipmap resources, with the view
 * sized to the "on" bitmap. Each finger lift flips the state, requests a redraw and reports the
 * new value, SWITCH_OFF or SWITCH_ON, to the registered listener. setStatus changes the state
 * without redrawing or notifying anyone.
 */
package com.zalbetor.segmenttimer.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalbetor.segmenttimer.R;

public class SwitchButton extends View {

    public static final int SWITCH_OFF = 0; //关
    public static final int SWITCH_ON = 1;  //开
    Bitmap mSwitch_on, mSwitch_off;
    /**
     * Holds only SWITCH_OFF (0) or SWITCH_ON (1), which lets onTouchEvent flip it with arithmetic.
     */
    private int mSwitchStatus = SWITCH_OFF;
    private int mBmpWidth = 0;
    private int mBmpHeight = 0;
    private OnSwitchChangedListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        Resources mResources = getResources();
        mSwitch_off = BitmapFactory.decodeResource(mResources,
                R.mipmap.turn_off);
        mSwitch_on = BitmapFactory.decodeResource(mResources,
                R.mipmap.turn_on);
        // The size comes from the "on" image alone; the "off" image is drawn at its own size from
        // the top-left corner.
        mBmpWidth = mSwitch_on.getWidth();
        mBmpHeight = mSwitch_on.getHeight();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Replaces any width and height the caller supplies with the bitmap size, so the layout
        // box always matches the image.
        params.width = mBmpWidth;
        params.height = mBmpHeight;
        super.setLayoutParams(params);
    }

    public void setStatus(boolean switchStatus) {
        // Only the field changes: no redraw is requested and the listener is not called.
        mSwitchStatus = switchStatus ? SWITCH_ON : SWITCH_OFF;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP toggles, so one tap gives one change; returning true for every action
        // keeps the view receiving the rest of the gesture, including the up event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // |0 - 1| = 1 and |1 - 1| = 0, so this swaps between the two constants.
            mSwitchStatus = Math.abs(mSwitchStatus - 1);
            postInvalidate();
            if (listener != null) {
                listener.onSwitchChanged(this, mSwitchStatus);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = mSwitchStatus == SWITCH_OFF ? mSwitch_off : mSwitch_on;
        drawBitmap(canvas, null, null, bitmap);
    }

    private void drawBitmap(Canvas canvas, Rect src, Rect dest, Bitmap bitmap) {
        // A null source rect draws the whole bitmap, and this default destination matches its size
        // at the origin, so no scaling happens.
        if (dest == null) {
            dest = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        Paint mPaint = new Paint();
        canvas.drawBitmap(bitmap, src, dest, mPaint);
    }

    public static interface OnSwitchChangedListener {
        void onSwitchChanged(SwitchButton view, int switchState);
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        // A null argument is ignored, so this method cannot clear a listener once one is set.
        if (listener != null) {
            this.listener = listener;
        }
    }
}
