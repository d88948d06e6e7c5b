/*
 * Draws a circular progress ring: a full circle in the unfinished color, with a clockwise arc from
 * twelve o'clock in the finished color over it, sized by progress divided by maxProgress. Colors,
 * stroke width and a start angle can come from XML attributes, which both paints receive in
 * initPaint. The ring is fitted to the measured size minus padding and inset by half the stroke
 * width. setProgress and setMaxProgress call invalidate so each change shows on the next frame.
 */
package com.brivalor.recognition.customUI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tortenia.brivalor.android.R;

public class ProgressView extends View {
    private static final String TAG = "ProgressView";

    private Paint unfinishedPaint = new Paint();

    private Paint finishedPaint = new Paint();

    protected RectF progressBounds = new RectF();

    private int strokeWidth = 1;

    private int unfinishedColor = 0xFFD9D9D9;

    private int finishedColor = 0xFF00AEDB;

    private int startAngle = 0;

    /**
     * While this stays 0, only the unfinished ring is drawn.
     */
    private int maxProgress = 0;

    private int progress = 0;

    public ProgressView(Context context) {
        super(context);

        initPaint();
    }

    /**
     * Attributes that are absent keep the field defaults; the TypedArray is recycled and must not
     * be used afterwards.
     */
    private void readAttributes(TypedArray styleAttributes) {
        strokeWidth = styleAttributes.getDimensionPixelSize(R.styleable.ProgressView_progress_stroke_width, strokeWidth);
        unfinishedColor = styleAttributes.getColor(R.styleable.ProgressView_progress_unfinished_color, unfinishedColor);
        finishedColor = styleAttributes.getColor(R.styleable.ProgressView_progress_finished_color, finishedColor);
        startAngle = styleAttributes.getInt(R.styleable.ProgressView_progress_start_angle, startAngle);

        styleAttributes.recycle();
    }

    /**
     * Both paints share one stroke width, so the finished arc lies exactly over the background
     * ring.
     */
    private void initPaint() {
        finishedPaint.setColor(finishedColor);
        finishedPaint.setAntiAlias(true);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(strokeWidth);

        unfinishedPaint.setColor(unfinishedColor);
        unfinishedPaint.setAntiAlias(true);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Same centering as in ArcView: for a 120 by 80 view with no padding and stroke 8, the
     * diameter is 80, left is 20 and the rect is (24, 4, 96, 76).
     */
    private void updateBounds(int width, int height) {
        int arcDiameter = Math.min((width - getPaddingLeft() - getPaddingRight()), height - getPaddingTop() - getPaddingBottom());
        int left = ((width - getPaddingLeft() - getPaddingRight()) - arcDiameter) / 2 + getPaddingLeft();
        int top = ((height - getPaddingTop() - getPaddingBottom()) - arcDiameter) / 2 + getPaddingTop();

        int deflate = strokeWidth / 2;

        progressBounds = new RectF(
                left + deflate,
                top + deflate,
                left + arcDiameter - deflate,
                top + arcDiameter - deflate);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        super.onDraw(canvas);

        // A start of -90 degrees puts the start of the ring at twelve o'clock.
        canvas.drawArc(progressBounds, -90, 360, false, unfinishedPaint);

        // The guard avoids dividing by a zero maxProgress. Example: progress 25 with max 100 gives
        // 360 * 0.25 = 90 degrees, a quarter arc from twelve to three o'clock.
        if (maxProgress > 0 && progress > 0) {
            canvas.drawArc(progressBounds, -90, 360 * ((float) progress / (float) maxProgress), false, finishedPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateBounds(getMeasuredWidth(), getMeasuredHeight());
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray styleAttributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);

        readAttributes(styleAttributes);
        initPaint();
    }

    /**
     * invalidate schedules onDraw, so the new ratio is shown on the next frame.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;

        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;

        invalidate();
    }
}
