package com.brivalor.ui.util.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the image being cropped with its crop rectangle on top; dragging inside the rectangle moves
 * it and dragging an edge resizes it.
 */
public class CropImageView extends AppCompatImageView {

    private HighlightView highlightView;
    private int motionEdge = HighlightView.NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setHighlightView(HighlightView highlightView) {
        this.highlightView = highlightView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlightView != null) {
            highlightView.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (highlightView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                motionEdge = highlightView.getHitFlags(event.getX(), event.getY());
                if (motionEdge != HighlightView.NONE) {
                    highlightView.setModifyMode(motionEdge == HighlightView.MOVE ? HighlightView.ModifyMode.Move : HighlightView.ModifyMode.Grow);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionEdge != HighlightView.NONE) {
                    highlightView.growBy(motionEdge, event.getX() - lastX, event.getY() - lastY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                highlightView.setModifyMode(HighlightView.ModifyMode.None);
                motionEdge = HighlightView.NONE;
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
