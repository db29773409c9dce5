// Stand-in for the liulishuo MagicProgressWidget circle: a small working view that draws a ring
// and an arc for its percent (0..1), optionally animated.
package com.liulishuo.magicprogresswidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressCircle extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float percent;
    private float fromPercent;
    private float toPercent;
    private long startTime;
    private long duration;
    // Steps the animation on the main looper by elapsed time (so it also runs where the
    // system animator scale is 0).
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
            applyPercent(fromPercent + (toPercent - fromPercent) * t);
            if (t < 1f) handler.postDelayed(this, 16);
        }
    };

    public MagicProgressCircle(Context context) {
        this(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads nothing from attrs, so the ring colour, arc colour and stroke width are
     * fixed in code, whereas the library's widget takes its percent, colours and stroke width from
     * its own XML attributes.
     */
    public MagicProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0x33000000);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFFFF9800);
        setStrokeWidth((int) (4 * getResources().getDisplayMetrics().density));
    }

    public void setStrokeWidth(int width) {
        ringPaint.setStrokeWidth(width);
        arcPaint.setStrokeWidth(width);
        invalidate();
    }

    public float getPercent() {
        return percent;
    }

    /** Sets the percent at once (clamped to 0..1), stopping any running animation. */
    public void setPercent(float percent) {
        stopAnimation();
        applyPercent(percent);
    }

    /** Moves linearly from the current percent to the given one over durationMs. */
    public void setSmoothPercent(float percent, long durationMs) {
        stopAnimation();
        fromPercent = this.percent;
        toPercent = percent;
        startTime = SystemClock.uptimeMillis();
        duration = Math.max(1, durationMs);
        handler.postDelayed(step, 16);
    }

    private void stopAnimation() {
        handler.removeCallbacks(step);
    }

    private void applyPercent(float value) {
        percent = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arcPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        canvas.drawArc(oval, -90, 360 * percent, false, arcPaint);
    }
}
