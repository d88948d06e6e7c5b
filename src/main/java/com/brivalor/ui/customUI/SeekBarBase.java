package com.brivalor.ui.customUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The range seek bar a subclass (YearsRangeSeekBar) builds on: a line between absoluteMinValue and
 * absoluteMaxValue with a thumb for the selected minimum and one for the selected maximum. A press
 * on a thumb picks it (pressedThumb) and a move drags it; the thumbs never pass each other.
 */
public abstract class SeekBarBase extends View implements RangeSeekBar {

    public enum Thumb {
        MIN, MAX
    }

    protected float absoluteMinValue = 0;
    protected float absoluteMaxValue = 1;
    /**
     * The room at each end of the line, so a thumb at an end is drawn whole.
     */
    protected float padding;
    protected Thumb pressedThumb;
    protected boolean isDragging;
    protected OnRangeSeekBarChangeListener listener;

    private final float thumbRadius;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float selectedMinValue = 0;
    private float selectedMaxValue = 1;

    public SeekBarBase(Context context) {
        this(context, null);
    }

    public SeekBarBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
        padding = thumbRadius;
        linePaint.setColor(0xFFBDBDBD);
        linePaint.setStrokeWidth(thumbRadius / 3);
        thumbPaint.setColor(0xFF1E88E5);
    }

    public void setRange(float min, float max) {
        absoluteMinValue = min;
        absoluteMaxValue = max;
        selectedMinValue = min;
        selectedMaxValue = max;
        invalidate();
    }

    public float getSelectedMinValue() {
        return selectedMinValue;
    }

    public float getSelectedMaxValue() {
        return selectedMaxValue;
    }

    public void setSelectedMinValue(float value) {
        selectedMinValue = Math.max(absoluteMinValue, Math.min(value, selectedMaxValue));
        invalidate();
    }

    public void setSelectedMaxValue(float value) {
        selectedMaxValue = Math.min(absoluteMaxValue, Math.max(value, selectedMinValue));
        invalidate();
    }

    @Override
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float valueToX(float value) {
        float range = absoluteMaxValue - absoluteMinValue;
        float fraction = range == 0 ? 0 : (value - absoluteMinValue) / range;
        return padding + fraction * (getWidth() - 2 * padding);
    }

    private float xToValue(float x) {
        float width = getWidth() - 2 * padding;
        float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - padding) / width));
        return absoluteMinValue + fraction * (absoluteMaxValue - absoluteMinValue);
    }

    /**
     * The thumb a press at x lands on, the nearer one when both are in reach; null for neither.
     */
    protected Thumb evalPressedThumb(float x) {
        float toMin = Math.abs(x - valueToX(selectedMinValue));
        float toMax = Math.abs(x - valueToX(selectedMaxValue));
        if (toMin > thumbRadius && toMax > thumbRadius) {
            return null;
        }
        return toMin < toMax || (toMin == toMax && selectedMaxValue >= absoluteMaxValue) ? Thumb.MIN : Thumb.MAX;
    }

    protected void onStartTrackingTouch() {
        isDragging = true;
    }

    protected void onStopTrackingTouch() {
        isDragging = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = evalPressedThumb(event.getX());
                if (pressedThumb == null) {
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                onStartTrackingTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == Thumb.MIN) {
                    setSelectedMinValue(xToValue(event.getX()));
                } else if (pressedThumb == Thumb.MAX) {
                    setSelectedMaxValue(xToValue(event.getX()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onStopTrackingTouch();
                setPressed(false);
                pressedThumb = null;
                break;
        }
        return true;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (2 * thumbRadius + padding));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() - thumbRadius - padding / 2;
        canvas.drawLine(padding, y, getWidth() - padding, y, linePaint);
        canvas.drawCircle(valueToX(selectedMinValue), y, thumbRadius, thumbPaint);
        canvas.drawCircle(valueToX(selectedMaxValue), y, thumbRadius, thumbPaint);
    }
}
