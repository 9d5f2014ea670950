/*
 * Draws 28 index labels in equal horizontal bands down its height and maps each touch's y to a
 * band. Entering a new band highlights it, shows its label in the optional TextView and calls the
 * optional listener, once per change rather than per move. Lifting or cancelling the touch clears
 * both through dismissLetter; chosen is the one piece of state that touch handling and drawing
 * share.
 */
package com.fenvonix.im.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引："↑"、A–Z、"#"。按住滑动时回调所在的字母，并在 setTextView 给的 TextView 里显示它
 */
public class SlideBar extends View {
    private static final String[] LETTERS = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * -1 means nothing highlighted; otherwise an index into LETTERS, 0 to 27.
     */
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideBar(Context context) {
        super(context);
        init();
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // scaledDensity makes the 12 sp labels follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 结束触摸：去掉选中与字母提示
     */
    public void dismissLetter() {
        chosen = -1;
        if (textView != null) {
            textView.setVisibility(View.INVISIBLE);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal share, e.g. a 560 px view gives 20 px cells.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            // The baseline sits a third of the text size below the cell middle, roughly centring
            // the glyphs: cell 20, size 36, i = 2 gives 40 + 10 + 12 = 62.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Returning true for every event, the down included, keeps the rest of the gesture coming
        // to this view.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dismissLetter();
            return true;
        }
        // Example: y = 130 on a 560 px view gives 6.5, truncated to 6, which is "F". Slightly
        // above the top truncates to 0 ("↑"); past the bottom gives 28 or more and is ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (index >= 0 && index < LETTERS.length && index != chosen) {
            chosen = index;
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            invalidate();
        }
        return true;
    }
}
