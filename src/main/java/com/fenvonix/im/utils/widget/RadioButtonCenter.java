/*
 * Draws a RadioButton's button image centred over the view instead of at its start.
 * setButtonDrawable keeps the image for itself and gives the parent null, so the parent draws
 * none; onDraw then paints the kept image after the normal drawing, and state changes are
 * forwarded so checked and pressed images still switch.
 */
package com.fenvonix.im.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 按钮图（android:button）画在中间的 RadioButton
 */
public class RadioButtonCenter extends RadioButton {
    /**
     * Giving this field an initializer would reset it after the superclass constructor, which may
     * already have passed android:button through setButtonDrawable.
     */
    private Drawable centerDrawable;

    public RadioButtonCenter(Context context) {
        super(context);
    }

    public RadioButtonCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButtonCenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setButtonDrawable(Drawable drawable) {
        // 不让父类画在左边，由 onDraw 画在中间
        if (centerDrawable != null) {
            // The old image's callback is dropped so it can no longer invalidate this view.
            centerDrawable.setCallback(null);
        }
        centerDrawable = drawable;
        if (drawable != null) {
            // The callback lets the image ask for redraws, which verifyDrawable must accept;
            // applying the current state at once shows e.g. the checked image straight away.
            drawable.setCallback(this);
            drawable.setState(getDrawableState());
        }
        super.setButtonDrawable((Drawable) null);
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // The parent no longer knows this image, so without this check its invalidation requests
        // would be ignored.
        return who == centerDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (centerDrawable != null) {
            centerDrawable.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerDrawable != null) {
            int w = centerDrawable.getIntrinsicWidth();
            int h = centerDrawable.getIntrinsicHeight();
            // Centring example: a 48 px view with a 24 px image gives left = top = 12 and bounds
            // 12..36.
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            centerDrawable.setBounds(left, top, left + w, top + h);
            centerDrawable.draw(canvas);
        }
    }
}
