/*
 * Keeps a crop rectangle in image coordinates (cropRect) and its rounded screen projection
 * (displayRect) through displayMatrix, and paints the dimmed surroundings, outline, optional grid,
 * ellipse and edge handles onto the host view's canvas. Styling comes from the theme at
 * construction, and setup must run before drawing, hit testing or growing, since it sets the
 * matrix, bounds and paints. getHitFlags turns a touch point into an edge bit mask, which growBy
 * accepts with screen deltas to either translate or resize cropRect inside imageRect before
 * invalidating the view.
 */
package com.brivalor.ui.util.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import com.tortenia.brivalor.android.R;
import com.tortenia.brivalor.android.AppResources.StyleableIds;

/**
 * HighlightView renders the highlighted crop area of an image.
 */
class HighlightView {

    /**
     * Bit flags combined by getHitFlags; NONE is itself a set bit, so "no edge" is the value 1,
     * not 0.
     */
    public static final int NONE   = 1 << 0;
    public static final int LEFT   = 1 << 1;
    public static final int RIGHT  = 1 << 2;
    public static final int TOP    = 1 << 3;
    public static final int BOTTOM = 1 << 4;
    public static final int MOVE   = 1 << 5;

    private static final int DEFAULT_OUTLINE_COLOR = 0xFF33B5E5;
    private static final float STROKE_WIDTH_DP = 2f;
    private static final float HANDLE_SIZE_DP = 12f;

    private View view;
    private final Paint dimPaint = new Paint();
    private final Paint outlinePaint = new Paint();
    private final Paint handlePaint = new Paint();

    private boolean fixedAspect;
    private boolean hidden;

    private int outlineColor;
    private boolean showCircle;
    private boolean showGrid;
    private ModifyMode modifyMode = ModifyMode.None;
    private HandleMode handleMode = HandleMode.Changing;

    // display
    RectF cropRect;
    /**
     * Cached screen projection of cropRect, recomputed after each change made here or through
     * updateDisplayRect.
     */
    Rect displayRect;
    Matrix displayMatrix;

    // image
    private RectF imageRect;
    /**
     * Width over height of the rectangle passed to setup, e.g. 400 by 300 gives 1.333;
     * fixed-aspect resizing keeps it.
     */
    private float aspectRatio;
    private float strokeWidth;
    private float handleSize;

    /** Different types of handles to show for the cropping rectangle. */
    enum HandleMode {
        Changing,
        Always,
        Never
    }

    /** Different modes while cropping. */
    enum ModifyMode {
        None,
        Move,
        Grow
    }

    public HighlightView(View context) {
        view = context;
        loadStyle(context.getContext());
    }

    private void loadStyle(Context context) {
        TypedValue value = new TypedValue();
        // Resolves the theme's CropImageStyle attribute to a style resource and reads the
        // CropImageView attributes from it; the finally block recycles the TypedArray even if a
        // read throws.
        context.getTheme().resolveAttribute(R.attr.CropImageStyle, value, true);
        TypedArray a = context.obtainStyledAttributes(value.resourceId, StyleableIds.CropImageView);

        try {
            showGrid = a.getBoolean(1, false);
            showCircle = a.getBoolean(2, false);
            outlineColor = a.getColor(0, DEFAULT_OUTLINE_COLOR);
            // The stored integer indexes HandleMode.values(), so 0 is Changing, 1 Always and 2
            // Never.
            handleMode = HandleMode.values()[a.getInt(3, 0)];
        }
        finally {
            a.recycle();
        }
    }

    public void setup(Matrix m, Rect imageRect, RectF r, boolean fixedAspectRatio) {
        // The matrix is copied, so later changes to m do not move the highlight; r itself is kept,
        // not copied, so resizing edits the caller's rectangle.
        displayMatrix = new Matrix(m);

        cropRect = r;
        this.imageRect = new RectF(imageRect);
        fixedAspect = fixedAspectRatio;
        aspectRatio = cropRect.width() / cropRect.height();
        displayRect = computeDisplayRect();

        // Semi-transparent dark grey for the area outside the crop.
        dimPaint.setARGB(0x7D, 0x32, 0x32, 0x32);

        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        // dp are scaled by display density, e.g. 2 dp at density 3 is 6 px.
        strokeWidth = dpToPx(STROKE_WIDTH_DP);

        handlePaint.setColor(outlineColor);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setAntiAlias(true);
        handleSize = dpToPx(HANDLE_SIZE_DP);

        modifyMode = ModifyMode.None;
    }

    private float dpToPx(float dp) {
        return view.getResources().getDisplayMetrics().density * dp;
    }

    protected void draw(Canvas canvas) {
        canvas.save();

        Path path = new Path();
        outlinePaint.setStrokeWidth(strokeWidth);

        // A hidden highlight shows only a black outline, with no dimming, grid or handles.
        if (isHidden()) {
            outlinePaint.setColor(Color.BLACK);
            canvas.drawRect(displayRect, outlinePaint);
        }
        else {
            Rect viewDrawingRect = new Rect();
            view.getDrawingRect(viewDrawingRect);

            path.addRect(new RectF(displayRect), Path.Direction.CW);
            outlinePaint.setColor(outlineColor);

            // Dims everything outside displayRect, either by clipping out the crop path with
            // DIFFERENCE or, where clipping is skipped, with four rectangles.
            if (supportsClipPath(canvas)) {
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawRect(viewDrawingRect, dimPaint);
            }
            else {
                drawOutside(canvas);
            }

            // Ends the clip so the outline, grid, ellipse and handles are drawn over the crop area
            // itself.
            canvas.restore();
            canvas.drawPath(path, outlinePaint);

            // grid and ellipse outline are drawn over the given drawable
            if (showGrid) {
                drawGrid(canvas);
            }

            if (showCircle) {
                drawEllipse(canvas);
            }

            // Handles are shown always in Always mode, and in Changing mode only while growing.
            if (handleMode == HandleMode.Always || (handleMode == HandleMode.Changing && modifyMode == ModifyMode.Grow)) {
                drawHandles(canvas);
            }
        }
    }

    private void drawOutside(Canvas canvas) {
        // Full-width bands above and below, then left and right strips limited to the crop's
        // height, so no area is dimmed twice.
        canvas.drawRect(0, 0, canvas.getWidth(), displayRect.top, dimPaint);
        canvas.drawRect(0, displayRect.bottom, canvas.getWidth(), canvas.getHeight(), dimPaint);
        canvas.drawRect(0, displayRect.top, displayRect.left, displayRect.bottom, dimPaint);
        canvas.drawRect(displayRect.right, displayRect.top, canvas.getWidth(), displayRect.bottom, dimPaint);
    }

    // Path clipping is not used on API 17; the outside area is drawn as rectangles instead.
    @SuppressLint("NewApi")
    private boolean supportsClipPath(Canvas canvas) {
        return android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    private void drawHandles(Canvas canvas) {
        // Handle centres sit on the midpoints of the four edges; corners get none.
        int midX = displayRect.left + (displayRect.right - displayRect.left) / 2;
        int midY = displayRect.top  + (displayRect.bottom - displayRect.top) / 2;

        //left, middle
        canvas.drawCircle(displayRect.left, midY, handleSize, handlePaint);
        //top, middle
        canvas.drawCircle(midX, displayRect.top, handleSize, handlePaint);
        //right, middle
        canvas.drawCircle(displayRect.right, midY, handleSize, handlePaint);
        //bottom, middle
        canvas.drawCircle(midX, displayRect.bottom, handleSize, handlePaint);
    }

    private void drawGrid(Canvas canvas) {
        // Thin lines; draw resets the width to strokeWidth on each call.
        outlinePaint.setStrokeWidth(1F);

        // Integer thirds: a rect 100 px wide gives xInc 33, with lines at left + 33 and left + 66.
        int xInc = (displayRect.right - displayRect.left) / 3;
        int yInc = (displayRect.bottom - displayRect.top) / 3;

        canvas.drawLine(displayRect.left + xInc, displayRect.top, displayRect.left + xInc, displayRect.bottom, outlinePaint);

        canvas.drawLine(displayRect.left + xInc * 2, displayRect.top, displayRect.left + xInc * 2, displayRect.bottom, outlinePaint);

        canvas.drawLine(displayRect.left, displayRect.top + yInc, displayRect.right, displayRect.top + yInc, outlinePaint);

        canvas.drawLine(displayRect.left, displayRect.top + yInc * 2, displayRect.right, displayRect.top + yInc * 2, outlinePaint);
    }

    private void drawEllipse(Canvas canvas) {
        outlinePaint.setStrokeWidth(1F);
        canvas.drawOval(new RectF(displayRect), outlinePaint);
    }

    public void setModifyMode(ModifyMode mode) {
        // Redraws only on a real change, since handle visibility depends on the mode.
        if (mode != modifyMode) {
            modifyMode = mode;
            view.invalidate();
        }
    }

    // Determines which edges are hit by the touch point and returns the
    // corresponding value.
    public int getHitFlags(float x, float y) {
        // An edge counts as hit within 20 px, inside a band widened by the same amount. E.g. with
        // left 100, top 50 and bottom 300, a touch at (110, 200) gives NONE | LEFT = 3; a corner
        // adds two edge bits, a touch inside but away from edges gives MOVE alone, and one outside
        // gives NONE.
        float hysteresis = 20F;
        int retval = NONE;

        // Recomputed from cropRect rather than read from the cached displayRect.
        Rect r = computeDisplayRect();

        boolean verticalCheck = (y >= r.top - hysteresis) && (y < r.bottom + hysteresis);

        boolean horizCheck = (x >= r.left - hysteresis) && (x < r.right + hysteresis);

        if (Math.abs(r.left - x) < hysteresis && verticalCheck) {
            retval |= LEFT;
        }

        if (Math.abs(r.right - x) < hysteresis && verticalCheck) {
            retval |= RIGHT;
        }

        if (Math.abs(r.top - y) < hysteresis && horizCheck) {
            retval |= TOP;
        }

        if (Math.abs(r.bottom - y) < hysteresis && horizCheck) {
            retval |= BOTTOM;
        }

        if (retval == NONE && r.contains((int) x, (int) y)) {
            retval = MOVE;
        }

        return retval;
    }

    void growBy(int edge, float dx, float dy) {
        Rect r = computeDisplayRect();

        // Screen deltas are scaled by the image-to-screen ratio, e.g. a cropRect 200 wide shown
        // 400 px wide halves dx.
        if (edge == MOVE) {
            // scale the deltas into the coordinates of the image
            dx *= cropRect.width() / r.width();
            dy *= cropRect.height() / r.height();
            translate(dx, dy);
        } else {
            // Zeroes the delta on each axis whose edges were not hit, so a pure LEFT hit passes no
            // vertical delta.
            if ((edge & (BOTTOM | TOP)) == 0) dy = 0;
            if ((edge & (LEFT | RIGHT)) == 0) dx = 0;

            dx *= cropRect.width() / r.width();
            dy *= cropRect.height() / r.height();

            // Dragging the left or top edge outward is negative motion, so those signs flip;
            // resize then grows both sides by the delta.
            float xDelta = dx * ((edge & LEFT) != 0 ? -1f : 1f);
            float yDelta = dy * ((edge & TOP) != 0 ? -1f : 1f);

            resize(xDelta, yDelta);
        }
    }

    void translate(float dx, float dy) {
        Rect before = new Rect(displayRect);
        // Moves by the delta, then pushes the rect back inside imageRect: the first offset
        // corrects left and top overshoot, the second right and bottom, e.g. left at -15 with
        // image left 0 shifts right by 15.
        cropRect.offset(dx, dy);
        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        displayRect = computeDisplayRect();
        // Invalidates only the union of the old and new positions, widened by the handle size so
        // the circles over the edges are redrawn too.
        before.union(displayRect);
        before.inset(-(int) handleSize, -(int) handleSize);
        view.invalidate(before);
    }

    void resize(float dx, float dy) {
        // With a fixed ratio, the horizontal delta drives the vertical one, e.g. ratio 2 and dx 10
        // give dy 5.
        if (fixedAspect) {
            if (dx != 0) {
                dy = dx / aspectRatio;
            } else if (dy != 0) {
                dx = dy * aspectRatio;
            }
        }

        RectF initRect = new RectF(cropRect);

        // Each side grows by dx, so growth is capped at half the spare width, e.g. a 100-wide rect
        // in a 160-wide image with dx 50 is limited to dx 30.
        if (dx > 0F && initRect.width() + 2F * dx > imageRect.width()) {
            dx = (imageRect.width() - initRect.width()) / 2F;
            if (fixedAspect) {
                dy = dx / aspectRatio;
            }
        }

        if (dy > 0F && initRect.height() + 2F * dy > imageRect.height()) {
            dy = (imageRect.height() - initRect.height()) / 2F;
            if (fixedAspect) {
                dx = dy * aspectRatio;
            }
        }

        // Negative insets grow each side by dx and dy, so width and height change by twice each.
        initRect.inset(-dx, -dy);

        // Minimum width of 25 units, with the matching height when the ratio is fixed; a smaller
        // result is widened back about its centre.
        final float widthCap = 25F;
        if (initRect.width() < widthCap) {
            dx = -(widthCap - initRect.width()) / 2F;
            initRect.inset(dx, 0F);
        }

        float heightCap = fixedAspect ? widthCap / aspectRatio : widthCap;

        if (initRect.height() < heightCap) {
            dy = -(heightCap - initRect.height()) / 2F;
            initRect.inset(0F, dy);
        }
        // Shifts, without shrinking, any side that crosses imageRect back inside.
        if (initRect.left < imageRect.left) {
            initRect.offset(imageRect.left - initRect.left, 0F);
        } else if (initRect.right > imageRect.right) {
            initRect.offset(-(initRect.right - imageRect.right), 0F);
        }
        if (initRect.top < imageRect.top) {
            initRect.offset(0F, imageRect.top - initRect.top);
        } else if (initRect.bottom > imageRect.bottom) {
            initRect.offset(0F, -(initRect.bottom - imageRect.bottom));
        }

        cropRect.set(initRect);
        displayRect = computeDisplayRect();
        view.invalidate();
    }

    // Returns the cropping rectangle in image space.
    public Rect getScaledRect(float scale) {
        // Each edge is multiplied and truncated toward zero, e.g. left 10.7 at scale 2 gives 21.
        return new Rect((int) (cropRect.left * scale), (int) (cropRect.top * scale), (int) (cropRect.right * scale), (int) (cropRect.bottom * scale));
    }

    // Maps the cropping rectangle from image space to screen space.
    private Rect computeDisplayRect() {
        // Works on a copy because mapRect overwrites its argument; edges are rounded to whole
        // pixels.
        RectF r = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        displayMatrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    public void updateDisplayRect() {
        // Needed after displayMatrix or cropRect change outside this class, since displayRect is
        // only a cached projection.
        displayRect = computeDisplayRect();
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        // Takes effect on the next draw; no invalidate is requested here.
        this.hidden = hidden;
    }
}
