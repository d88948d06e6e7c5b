/*
 * An ImageView that draws its content inside a circle or rectangle, with separate looks for
 * interactive and ambient display. In the default mode, onDraw first renders the normal ImageView
 * output into an off-screen mask bitmap the size of the view. A BitmapShader over that bitmap then
 * paints the chosen shape, on top of a fill in circleColor. In bitmap mode, the drawable's bitmap
 * is drawn centred at its own size instead. In ambient mode, the shape is only stroked in white,
 * or filled when displaySelected is set, and a selected bitmap is drawn through a colour-matrix
 * filter. onSizeChanged must run before onDraw, because it creates the mask bitmap, its canvas and
 * shaderPaint.
 */
package com.brivalor.wear.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tortenia.brivalor.android.R;

public final class CircleMaskImageView extends ImageView {

    /**
     * A 4x5 matrix in ColorMatrix's row-major layout, used only by filterPaint for the selected
     * bitmap in ambient mode.
     */
    final private static float[] colorMatrix = {
            -1.0f,     0.0f,     0.0f,    1.0f,     1.0f,
            0.0f,    -1.0f,     0.0f,    1.0f,     1.0f,
            0.0f,     0.0f,    -1.0f,    1.0f,     1.0f,
            0.0f,     0.0f,     0.0f,    1.0f,     0.0f};

    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private BitmapShader bitmapShader;
    private Paint shaderPaint;
    private Paint strokePaint;
    private Paint fillPaint;
    private Paint filterPaint;
    private boolean ambient;
    private boolean displaySelected;
    private int circleColor;
    private int drawingMode = DrawingModeConstants.MODE_DEFAULT;
    private int shapeType = ShapeTypeConstants.SHAPE_CIRCLE;


    public CircleMaskImageView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleMaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleMaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }


    public void setAmbient(boolean ambient) {
        this.ambient = ambient;
        invalidate();
    }

    public void setDisplaySelected(boolean selected) {
        this.displaySelected = selected;
        invalidate();
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * Updates fillPaint directly but does not invalidate, so the new colour appears on the next
     * redraw. The same is true of setShapeType and setDrawingMode.
     */
    public void setCircleColor(int color) {
        this.circleColor = color;
        this.fillPaint.setColor(color);
    }

    public int getDrawingMode() {
        return drawingMode;
    }

    public void setDrawingMode(int drawingMode) {
        this.drawingMode = drawingMode;
    }

    private void init(Context context, AttributeSet attrs) {
        setScaleType(ScaleType.CENTER_CROP);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(Color.WHITE);

        // Attributes are read before fillPaint is created, so the paint takes the XML colour.
        // Without attrs, circleColor stays 0, which is a fully transparent fill.
        if (attrs != null) {
            readAttributes(context, attrs);
        }

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(circleColor);

        filterPaint = new Paint();
        ColorFilter filter = new ColorMatrixColorFilter(new ColorMatrix(colorMatrix));
        filterPaint.setColorFilter(filter);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = obtainAttributes(context, attrs, R.styleable.CircleMaskImageView);

        if (typedArray != null) {
            try {
                // Indices 0, 1 and 2 must match the order of entries in
                // R.styleable.CircleMaskImageView.
                circleColor = typedArray.getColor(0,
                        resolveColor(R.color.brivalor_blue));

                // The shape is read from index 2 and the mode from index 1. The default colour
                // applies only when index 0 is absent from the XML.
                shapeType = typedArray.getInt(2, ShapeTypeConstants.SHAPE_CIRCLE);

                drawingMode = typedArray.getInt(1,
                        DrawingModeConstants.MODE_DEFAULT);

            } finally {
                // Recycled in finally so the TypedArray is returned even if a lookup throws.
                typedArray.recycle();
            }
        }
    }

    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] attrsInt) {
        return context.obtainStyledAttributes(attrs, attrsInt, 0, 0);
    }

    private int resolveColor(@ColorRes int res) {
        return getResources().getColor(res);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // all calculations are based on padding-out view


        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        // For a 200x180 view with 10 px padding on every side, the content is 180x160, the radius
        // is 80 and the centre is (100, 90).
        int radius = Math.min(viewWidth, viewHeight) / 2;

        int centerX = getPaddingLeft() + viewWidth / 2;
        int centerY = getPaddingTop() + viewHeight / 2;
        if (!ambient) {

            // draw the image into the mask bitmap used by the shader paint

            if (drawingMode == DrawingModeConstants.MODE_DEFAULT) {
                maskBitmap.eraseColor(Color.TRANSPARENT);
                super.onDraw(maskCanvas);
            }

            // Any shapeType other than SHAPE_RECTANGLE falls through to the circle branch.
            if(shapeType == ShapeTypeConstants.SHAPE_RECTANGLE ){
                canvas.drawRect(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + viewWidth, getPaddingTop() + viewHeight, fillPaint);
                canvas.drawRect(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + viewWidth, getPaddingTop() + viewHeight, shaderPaint);
            } else {
                // The fill goes down first, so transparent parts of the image show circleColor.
                canvas.drawCircle(centerX, centerY, radius, fillPaint);

                if (drawingMode == DrawingModeConstants.MODE_BITMAP
                        && getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable)getDrawable()).getBitmap();
                    // The bitmap is centred but not scaled. A 48x48 bitmap at centre (100, 90)
                    // gets left 76 and top 66, and can extend past the circle if it is larger than
                    // the circle.
                    int left = centerX - bitmap.getWidth() / 2;
                    int top = centerY - bitmap.getHeight() / 2;
                    canvas.drawBitmap(bitmap, null/*src rect*/,
                            new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight())/*dest rect*/, null);
                } else {
                    canvas.drawCircle(centerX, centerY, radius, shaderPaint);
                }
            }

        } else {
            // FILL_AND_STROKE turns the white outline into a solid white shape to mark selection.
            strokePaint.setStyle(displaySelected ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);

            if(shapeType == ShapeTypeConstants.SHAPE_RECTANGLE) {
                canvas.drawRect(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + viewWidth, getPaddingTop() + viewHeight, strokePaint);
            }else{
                canvas.drawCircle(centerX, centerY, radius, strokePaint);
            }

            if (drawingMode == DrawingModeConstants.MODE_BITMAP
                    && getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable)getDrawable()).getBitmap();
                int left = centerX - bitmap.getWidth() / 2;
                int top = centerY - bitmap.getHeight() / 2;
                // The filter paint applies only when selected; otherwise the bitmap is drawn
                // unchanged.
                canvas.drawBitmap(bitmap, null/*src rect*/,
                        new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight())/*dest rect*/,
                        displaySelected ? filterPaint : null);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // shaderPaint is replaced on every size change, but it is given the shader only inside the
        // reallocation branch below.
        shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Reallocates only when the size differs, e.g. from 200x200 to 240x240, so repeated
        // layouts at the same size keep the existing bitmap.
        if (maskBitmap == null
                || w != maskBitmap.getWidth()
                || h != maskBitmap.getHeight()) {
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);

            bitmapShader = new BitmapShader(maskBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shaderPaint.setShader(bitmapShader);
        }
    }
}
