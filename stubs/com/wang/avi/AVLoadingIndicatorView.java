// Stand-in for AVLoadingIndicatorView (not served from Maven Central): a small view that draws
// five bars pulsing out from the centre while it is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private static final int BARS = 5;
    private static final long PERIOD = 900;
    private static final long FRAME = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private boolean running;
    private long startTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (running) {
                invalidate();
                postDelayed(this, FRAME);
            }
        }
    };

    public AVLoadingIndicatorView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    /**
     * Only the pulsing-bars style is drawn; the name is kept as the view's description.
     */
    public void setIndicator(String indicatorName) {
        setContentDescription(indicatorName);
    }

    public void show() {
        setVisibility(VISIBLE);
        start();
    }

    public void hide() {
        setVisibility(GONE);
        stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            postDelayed(frame, FRAME);
        }
    }

    private void stop() {
        running = false;
        removeCallbacks(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() / (BARS * 2f - 1);
        float centre = getHeight() / 2f;
        double time = 2 * Math.PI * (SystemClock.uptimeMillis() - startTime) / PERIOD;
        for (int i = 0; i < BARS; i++) {
            // The middle bar leads and the outer ones follow, so the pulse runs outwards.
            double phase = time - Math.abs(i - BARS / 2) * 0.8;
            float half = centre * (0.3f + 0.7f * (float) (0.5 + 0.5 * Math.sin(phase)));
            float left = i * 2 * width;
            bar.set(left, centre - half, left + width, centre + half);
            canvas.drawRoundRect(bar, width / 2, width / 2, paint);
        }
    }
}
