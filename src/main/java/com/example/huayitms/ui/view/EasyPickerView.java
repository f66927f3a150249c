/*
 * Draws the rows centered on the view's middle. curIndex is the committed selection and offsetY is
 * the live drag shift applied to every row. On release a drag snaps through nearestIndex, while a
 * tap moves the selection by the number of rows between the finger and the center. setDataList
 * resets both values. Height is maxShowNum rows plus padding, and the width is the widest text at
 * the selected size when the parent leaves it unspecified.
 */
package com.example.huayitms.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical text picker. maxShowNum rows are visible and the middle one is the selection; drag to
 * scroll (it snaps to a row on release) or tap a row to select it.
 */
public class EasyPickerView extends View {
    /**
     * A copy of the caller's list, so later changes to that list do not reach the picker.
     */
    private final List<String> dataList = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 44dp per row; rows are drawn at 15sp, and the row nearest the center at 18sp.
     */
    private final float itemHeight;
    private final float textSize;
    private final float selectedTextSize;
    private final int touchSlop;
    /**
     * Never below 1 once set through setMaxShowNum.
     */
    private int maxShowNum = 3;
    /**
     * Stays within 0..size-1 for a non-empty list and is 0 for an empty one.
     */
    private int curIndex;
    /**
     * Drag distance since the touch went down, in pixels; positive moves the rows down.
     */
    private float offsetY;
    private float downY;
    /**
     * Turns true only once the finger has moved past the touch slop; it separates a drag from a
     * tap on release.
     */
    private boolean dragging;

    public EasyPickerView(Context context) {
        this(context, null);
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    /**
     * Every new list starts at its first row with no drag shift. Layout is requested because the
     * measured width can depend on the text.
     */
    public void setDataList(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        curIndex = 0;
        offsetY = 0;
        requestLayout();
        invalidate();
    }

    public void setMaxShowNum(int maxShowNum) {
        this.maxShowNum = Math.max(1, maxShowNum);
        requestLayout();
        invalidate();
    }

    /**
     * Gives the committed row only; a drag in progress is not reflected until the finger lifts.
     */
    public int getCurIndex() {
        return curIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Measures at the larger selected size so the highlighted row also fits; onDraw sets
            // the size again for each row.
            textPaint.setTextSize(selectedTextSize);
            float max = 0;
            for (String s : dataList) {
                max = Math.max(max, textPaint.measureText(s));
            }
            width = (int) max + getPaddingLeft() + getPaddingRight();
        }
        // Example: three rows at 44dp are 132dp tall, plus padding, then limited by the parent's
        // spec.
        int height = (int) (itemHeight * maxShowNum) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The two lines bracket the middle row, one row height apart.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int nearest = nearestIndex();
        for (int i = 0; i < dataList.size(); i++) {
            // Example: with curIndex 2 and no drag, row 3 sits one row height below the center,
            // and row 0 sits two row heights above it.
            float rowCenter = centerY + (i - curIndex) * itemHeight + offsetY;
            // Rows more than one row height outside the view are skipped.
            if (rowCenter < -itemHeight || rowCenter > getHeight() + itemHeight) {
                continue;
            }
            boolean selected = i == nearest;
            textPaint.setTextSize(selected ? selectedTextSize : textSize);
            textPaint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifting the baseline by minus half of ascent plus descent centers the glyphs
            // vertically on rowCenter.
            canvas.drawText(dataList.get(i), centerX, rowCenter - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    private int nearestIndex() {
        // Example: with a row height of 132px, curIndex 2 and a drag of +150px, 150/132 is about
        // 1.14, and 2 - 1.14 rounds to row 1. Dragging down brings earlier rows to the center. The
        // clamp keeps the result in range, and with an empty list it returns 0.
        int index = Math.round(curIndex - offsetY / itemHeight);
        return Math.max(0, Math.min(dataList.size() - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty picker has nothing to select and takes the default handling.
        if (dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Measured from the down point rather than from the last move, and not limited
                    // here; dragging past either end is clamped only by nearestIndex.
                    offsetY = event.getY() - downY;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    curIndex = nearestIndex();
                } else {
                    // A tap selects the row under the finger.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    curIndex = Math.max(0, Math.min(dataList.size() - 1, curIndex + rows));
                    performClick();
                }
                // With the index committed, the shift is dropped so rows redraw around the new
                // curIndex.
                offsetY = 0;
                dragging = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the old selection and only discards the drag shift.
                offsetY = 0;
                dragging = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
