/*
 * Image view that fits its drawable centered in the view, then lets the user pinch to zoom between
 * 1x and 3x of that fitted size and drag to pan. onMeasure computes the fitted base matrix and the
 * content size, and the gesture callbacks change matrix. Every change goes through updateMatrix,
 * which pulls the translation back into bounds before applying it. hasTransformed is reset at each
 * touch down and decides whether onTouchEvent consumes the event or passes it on to normal
 * ImageView handling.
 */
package com.brivalor.service.object;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GestureDetectorCompat;

public class PinchZoomingImageView extends AppCompatImageView implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    private ScaleGestureDetector scaleDetector;
    private GestureDetectorCompat gestureDetector;
    private float minScale = 1.0f;
    private float maxScale = 3.0f;
    /**
     * Zoom relative to the fitted base matrix, not the matrix's absolute scale. It is exactly
     * minScale after resetScale or after a clamp in onScale, which isAtMinScale relies on.
     */
    private float currentScale = 1.0f;
    private Matrix matrix;
    private Matrix baseMatrix;
    private int viewWidth;
    private int viewHeight;
    /**
     * Size of the fitted image at scale 1, set in onMeasure.
     */
    private int contentWidth;
    private int contentHeight;
    private int lastViewWidth;
    private int lastViewHeight;
    private int lastDrawableWidth = 0;
    private int lastDrawableHeight = 0;
    private boolean hasTransformed;

    public PinchZoomingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinchZoomingImageView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Returns the shift that brings translate into the allowed range, or 0 if it is already
     * inside. Smaller content must stay within the view, and larger content must cover it.
     * Example: view 1000 and content 1500 give a range of -500 to 0, so translate 100 returns -100
     * and translate -700 returns 200.
     */
    private float clampTranslation(float translate, float viewSize, float contentSize) {
        float minTranslate, maxTranslate;

        if (contentSize <= viewSize) {
            minTranslate = 0;
            maxTranslate = viewSize - contentSize;
        } else {
            minTranslate = viewSize - contentSize;
            maxTranslate = 0;
        }

        if (translate < minTranslate) {
            return -translate + minTranslate;
        } else if (translate > maxTranslate) {
            return -translate + maxTranslate;
        }

        return 0;
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetectorCompat(context, this);
        matrix = new Matrix();
        baseMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
    }

    private void updateMatrix() {
        float[] data = new float[9];
        matrix.getValues(data);
        float transX = data[Matrix.MTRANS_X];
        float transY = data[Matrix.MTRANS_Y];
        float fixTransX = clampTranslation(transX, viewWidth, contentWidth * currentScale);
        float fixTransY = clampTranslation(transY, viewHeight, contentHeight * currentScale);

        if (fixTransX != 0 || fixTransY != 0) {
            // A bounds correction also counts as a transformation, so the touch is consumed.
            hasTransformed = true;
            matrix.postTranslate(fixTransX, fixTransY);
        }
        setImageMatrix(matrix);
    }

    public boolean isAtMinScale() {
        return currentScale == minScale;
    }

    public void resetScale() {
        currentScale = minScale;
        matrix.set(baseMatrix);
        updateMatrix();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth == 0 || drawableHeight == 0) {
            return;
        }

        // Skips recomputing when neither the view size nor the drawable size changed, so zoom and
        // pan are kept across repeated measure passes.
        if (lastViewWidth == viewWidth && lastViewHeight == viewHeight && lastDrawableWidth == drawableWidth && lastDrawableHeight == drawableHeight) {
            return;
        }

        lastViewWidth = viewWidth;
        lastViewHeight = viewHeight;
        lastDrawableWidth = drawableWidth;
        lastDrawableHeight = drawableHeight;

        // Refits only when not zoomed. Example: a 1080x1920 view and a 2000x1000 drawable give
        // scale min(0.54, 1.92) = 0.54, content 1080x540, deltaX 0 and deltaY 690, which centers
        // the image vertically.
        if (currentScale == minScale) {
            float scaleX = viewWidth / (float) drawableWidth;
            float scaleY = viewHeight / (float) drawableHeight;
            float defaultScale = Math.min(scaleX, scaleY);
            matrix.setScale(defaultScale, defaultScale);
            float deltaY = viewHeight - drawableHeight * defaultScale;
            float deltaX = viewWidth - drawableWidth * defaultScale;
            deltaY = deltaY / 2;
            deltaX = deltaX / 2;
            matrix.postTranslate(deltaX, deltaY);
            // Saved so that resetScale can return to the fitted, centered state.
            baseMatrix.set(matrix);
            contentWidth = (int) (viewWidth - deltaX * 2);
            contentHeight = (int) (viewHeight - deltaY * 2);
        }
        updateMatrix();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float prevScale = currentScale;
        currentScale *= scaleFactor;

        // After clamping, scaleFactor is recomputed so the matrix moves only up to the limit. At
        // scale 2.5 a factor of 1.5 would give 3.75, so the scale becomes 3 and the factor becomes
        // 1.2.
        if (currentScale > maxScale) {
            currentScale = maxScale;
            scaleFactor = maxScale / prevScale;
        } else if (currentScale < minScale) {
            currentScale = minScale;
            scaleFactor = minScale / prevScale;
        }

        PointF focusPoint = new PointF(detector.getFocusX(), detector.getFocusY());

        // On an axis where the zoomed content still fits inside the view, scaling around the view
        // center keeps the image centered on that axis.
        if (contentWidth * currentScale <= viewWidth) {
            focusPoint.x = viewWidth / 2;
        }
        if (contentHeight * currentScale <= viewHeight) {
            focusPoint.y = viewHeight / 2;
        }

        matrix.postScale(scaleFactor, scaleFactor, focusPoint.x, focusPoint.y);

        // A gesture that is pinned at the maximum scale is still consumed. A factor of exactly 1
        // below the maximum does not count as a transformation.
        if (scaleFactor != 1.0f || currentScale == maxScale) {
            hasTransformed = true;
        } else {
            hasTransformed = false;
        }
        updateMatrix();

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float dX = 0;
        float dY = 0;
        // Panning applies only on axes where the zoomed content fills the view. The distances are
        // the previous position minus the current one, which is why they are negated.
        if (viewWidth <= contentWidth * currentScale) {
            dX = -distanceX;
        }

        if (viewHeight <= contentHeight * currentScale) {
            dY = -distanceY;
        }
        matrix.postTranslate(dX, dY);
        updateMatrix();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each new gesture starts as untransformed, so a plain tap falls through to super and its
        // normal click handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hasTransformed = false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        if (hasTransformed) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    /**
     * Returning true lets the scale detector go on to report onScale for this gesture.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
}
