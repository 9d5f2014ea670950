/*
 * Animates falling red envelopes. start sizes the parallel x, y and speed arrays to level × 8,
 * scatters the envelopes above the top and posts frame, which every 16 ms moves each one down by
 * its own speed and redraws. An envelope fully past the bottom comes back just above the top with
 * a new x and speed. The loop ends itself once the view is not VISIBLE or running is cleared, as
 * detaching does, and only another start resumes it.
 */
package com.fenvonix.im.utils.widget.snow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.Random;

/**
 * 红包雨：全屏落下的红包，显示（VISIBLE）时一直循环落下
 */
public class SnowView extends View {
    private static final int PACKS_PER_LEVEL = 8;
    private static final long FRAME_MILLIS = 16;

    private final Random random = new Random();
    private final Paint packPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sealPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Empty until start, so step, onDraw and onSizeChanged do nothing before it.
     */
    private float[] x = new float[0];
    private float[] y = new float[0];
    private float[] speed = new float[0];
    private final float packWidth;
    private boolean running;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Showing the view again later does not restart a loop that has ended here.
            if (running && getVisibility() == VISIBLE) {
                step();
                invalidate();
                postDelayed(this, FRAME_MILLIS);
            } else {
                running = false;
            }
        }
    };

    public SnowView(Context context) {
        super(context);
        packWidth = 36 * context.getResources().getDisplayMetrics().density;
        packPaint.setColor(Color.parseColor("#E53935"));
        sealPaint.setColor(Color.parseColor("#FFD54F"));
    }

    /**
     * 开始下红包；level 越大红包越多
     */
    public void start(int level) {
        // Levels below 1 count as 1; level 3 gives 24 envelopes.
        int count = Math.max(1, level) * PACKS_PER_LEVEL;
        x = new float[count];
        y = new float[count];
        speed = new float[count];
        for (int i = 0; i < count; i++) {
            reset(i, true);
        }
        // Dropping a pending frame first keeps a second start from running two loops, which would
        // move everything twice per frame.
        removeCallbacks(frame);
        running = true;
        post(frame);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // If start ran before layout, positions were spread over a 1 px area, so the first real
        // size scatters them again.
        if (oldw == 0 || oldh == 0) {
            for (int i = 0; i < y.length; i++) {
                reset(i, true);
            }
        }
    }

    private void reset(int i, boolean anywhere) {
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        // Keeps the envelope inside the width: 1080 px wide with a 108 px envelope gives x in [0,
        // 972).
        x[i] = random.nextFloat() * Math.max(width - packWidth, 1);
        // A first scatter spreads envelopes up to one view height above the top so they arrive
        // staggered; a recycled one starts exactly its own height (1.4 × width) above, just out of
        // sight.
        y[i] = anywhere ? -random.nextFloat() * height : -packWidth * 1.4f;
        // 2 to 6 dp per frame, e.g. 6 to 18 px at density 3.
        speed[i] = (2 + random.nextFloat() * 4) * getResources().getDisplayMetrics().density;
    }

    private void step() {
        for (int i = 0; i < y.length; i++) {
            y[i] += speed[i];
            // Tested against the top edge, so an envelope resets only once entirely below the
            // view.
            if (y[i] > getHeight()) {
                reset(i, false);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = packWidth * 1.4f;
        for (int i = 0; i < y.length; i++) {
            rect.set(x[i], y[i], x[i] + packWidth, y[i] + height);
            canvas.drawRoundRect(rect, packWidth / 8, packWidth / 8, packPaint);
            // The seal is a circle a sixth of the width wide in radius, centred at 45% of the
            // envelope's height.
            canvas.drawCircle(x[i] + packWidth / 2, y[i] + height * 0.45f, packWidth / 6, sealPaint);
        }
    }
}
