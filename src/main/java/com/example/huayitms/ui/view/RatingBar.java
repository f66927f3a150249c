/*
 * Draws five stars from one reused Path. Each star is painted in the empty color and then, clipped
 * to the fraction of it that the rating covers, in the fill color. The star size is fitted to
 * whichever of the view's height or width is tighter. When the view is clickable, down, move and
 * up events map x to a rating rounded up by the step size, store it through setStar and report
 * changes to the listener.
 */
package com.example.huayitms.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five drawn stars showing a rating from 0 to 5. When clickable, a tap or drag sets the
 * rating, rounded up to a whole or half star by the step size, and reports it to the listener.
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float defaultStarSize;
    private final float starGap;
    /**
     * Always within 0..5, since it is written only through setStar.
     */
    private float star;
    /**
     * With Half, touches give 0.5 steps; with Full they give whole stars.
     */
    private StepSize stepSize = StepSize.Half;
    private OnRatingChangeListener onRatingChangeListener;

    public enum StepSize {
        Half, Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultStarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        starGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        fillPaint.setColor(Color.parseColor("#FFB400"));
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    /**
     * Example: 7 becomes 5 and -1 becomes 0. Setting the rating from code does not notify the
     * listener; only touches do.
     */
    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted width is five 20dp stars and four 4dp gaps, 116dp, plus padding.
        int width = (int) (defaultStarSize * STAR_COUNT + starGap * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) defaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float starSize() {
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a width of 200 with no padding and a 12px gap leaves (200 - 48) / 5 = 30.4 per
        // star.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - starGap * (STAR_COUNT - 1)) / STAR_COUNT;
        // The smaller value makes the stars fit both ways, and it never drops below 0.
        return Math.max(0, Math.min(byHeight, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        // Stars are centered vertically when the height exceeds the star size.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starGap);
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // Example: a rating of 3.5 fills stars 0 to 2 fully, star 3 to one half, and skips the
            // fill on star 4.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                // The clip covers only the left part of the star, which gives a partly filled
                // star.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Builds ten points 36 degrees apart starting straight up, alternating between the outer
     * radius and an inner radius of 0.4 times the outer; the center is moved down by 5% of the
     * size.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2 + size * 0.05f;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A view that is not clickable returns false, so it does not take the gesture.
        if (!isClickable()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float size = starSize();
            float x = event.getX() - getPaddingLeft();
            // Each star owns its width plus the gap after it.
            float raw = size <= 0 ? 0 : x / (size + starGap);
            float rating = stepSize == StepSize.Full ? (float) Math.ceil(raw) : (float) Math.ceil(raw * 2) / 2f;
            // A touch at the very left still gives one step, 0.5 or 1, never 0, and a touch past
            // the last star gives 5.
            rating = Math.max(stepSize == StepSize.Full ? 1 : 0.5f, Math.min(STAR_COUNT, rating));
            // While the finger stays within the same step, the listener is not called again.
            if (rating != star) {
                setStar(rating);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(rating);
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
