/*
 * Draws one stroked arc with round caps, centered in the largest square that fits inside the
 * padding. Stroke width, color, start and sweep angles come from XML attributes or setters, and
 * each change to color or width reapplies them to the shared Paint through initPaint. Bounds are
 * recalculated on every measure pass so the stroke stays inside the view.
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

public class ArcView extends View {
    private static final String TAG = "ArcView";

    private Paint arcPaint = new Paint();

    protected RectF arcBounds = new RectF();

    /**
     * Default color, used unless XML or setStrokeColor overrides it.
     */
    private int strokeColor = 0xFF00AEDB;

    private int strokeWidth = 1;

    /**
     * Angles are in degrees as Canvas.drawArc uses them: 0 points to three o'clock and positive
     * values turn clockwise.
     */
    private int sweepAngle = 0;

    private int startAngle = 0;

    public ArcView(Context context) {
        super(context);

        initPaint();
    }

    /**
     * Any attribute that is absent keeps its field default. The TypedArray is recycled here, so it
     * must not be read after this call.
     */
    private void readAttributes(TypedArray styleAttributes) {
        strokeWidth = styleAttributes.getDimensionPixelSize(R.styleable.ArcView_arc_stroke_width, strokeWidth);
        strokeColor = styleAttributes.getColor(R.styleable.ArcView_arc_stroke_color, strokeColor);
        sweepAngle = styleAttributes.getInt(R.styleable.ArcView_arc_sweep_angle, sweepAngle);
        startAngle = styleAttributes.getInt(R.styleable.ArcView_arc_start_angle, startAngle);

        styleAttributes.recycle();
    }

    private void initPaint() {
        arcPaint.setColor(strokeColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Example: width 200, height 100, no padding, stroke 10 gives a diameter of 100, left 50, top
     * 0 and a deflate of 5, so the rect is (55, 5, 145, 95). Insetting by half the stroke keeps
     * the stroke from being clipped at the edges.
     */
    protected void updateBounds(int width, int height) {
        int arcDiameter = Math.min((width - getPaddingLeft() - getPaddingRight()), height - getPaddingTop() - getPaddingBottom());
        int left = ((width - getPaddingLeft() - getPaddingRight()) - arcDiameter) / 2 + getPaddingLeft();
        int top = ((height - getPaddingTop() - getPaddingBottom()) - arcDiameter) / 2 + getPaddingTop();

        int deflate = strokeWidth / 2;

        arcBounds = new RectF(
                left + deflate,
                top + deflate,
                left + arcDiameter - deflate,
                top + arcDiameter - deflate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, arcPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Bounds depend on the measured size, so they are set only after super.onMeasure has
        // stored it.
        updateBounds(getMeasuredWidth(), getMeasuredHeight());
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read before initPaint so the Paint gets the XML values rather than the
        // defaults.
        TypedArray styleAttributes = context.obtainStyledAttributes(attrs, R.styleable.ArcView);

        readAttributes(styleAttributes);
        initPaint();
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;

        initPaint();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;

        initPaint();
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
    }
}
