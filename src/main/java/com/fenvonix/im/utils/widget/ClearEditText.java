/*
 * Adds a clear button to an EditText through its right compound drawable. The icon comes from the
 * layout's right drawable or a platform default, is sized to the text, and is shown or removed
 * after each text change and focus change. A tap released over the icon's column clears the text,
 * which hides the icon again through afterTextChanged.
 */
package com.fenvonix.im.utils.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 有焦点且有内容时右边显示清除图标，点图标清空内容
 */
public class ClearEditText extends EditText implements TextWatcher {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of the compound drawables is the right one. It is kept in a field because
        // updateClearIcon sets that slot to null while the icon is hidden.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Bounds equal to the text size make the icon a square as tall as the text, so 42 px text
        // gives a 42x42 icon; setCompoundDrawables needs these bounds.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
        addTextChangedListener(this);
    }

    private void updateClearIcon() {
        boolean show = isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Unlike the WithIntrinsicBounds variant, setCompoundDrawables uses the bounds set in
        // init.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the start of the right compound padding to the inner edge of the
        // plain right padding, which is the drawable's column, and it counts only while the icon
        // is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            // Returning true skips EditText's own handling of this release.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Focus changes the show condition, so losing focus hides the icon even when text remains.
        updateClearIcon();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }
}
