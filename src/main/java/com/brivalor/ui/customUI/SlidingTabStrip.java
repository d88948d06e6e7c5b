/*
 * A horizontal tab container that draws a coloured indicator bar under the selected tab and a
 * bottom border line. Its owner reports paging progress through setSelectedPositionAndOffset, and
 * onDraw then places the bar between the selected tab and the next one in proportion to that
 * offset, blending their colours. Indicator colours come from a custom colorizer when one is set,
 * otherwise from a default colorizer that cycles through a colour array. The border colour is the
 * theme foreground colour with a fixed alpha.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Draws the selected-tab indicator and the bottom border for a {@link SlidingTabLayout}.
 */
class SlidingTabStrip extends LinearLayout {

    /**
     * Replaces the alpha of the theme foreground colour to make the bottom border colour.
     */
    private static final byte DEFAULT_BORDER_ALPHA = 0x26;
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33B5E5;
    private static final int DEFAULT_SELECTED_INDICATOR_HEIGHT_DP = 3;
    /**
     * A thickness of zero gives the border rectangle no height, so no border is drawn at these
     * defaults.
     */
    private static final int DEFAULT_BOTTOM_BORDER_THICKNESS_DP = 0;

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;
    private final int bottomBorderColor;

    private final int selectedIndicatorThickness;
    private final Paint indicatorPaint;

    private final SimpleTabColorizer defaultColorizer;

    private SlidingTabLayout.TabColorizer colorizer;
    private int selectedPosition;
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default when it has no background; clearing this flag makes
        // the indicator and border draw.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        // The resolved value's data is used directly as an ARGB colour, which holds when the
        // attribute resolves to a colour.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        bottomBorderColor = setColorAlpha(themeForegroundColor,
                DEFAULT_BORDER_ALPHA);

        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setIndicatorColors(DEFAULT_SELECTED_INDICATOR_COLOR);

        bottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DP * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        // Converts dp to whole pixels by truncating: 3 dp at density 2.0 is 6 pixels, and at
        // density 1.5 it is 4 pixels after truncating 4.5.
        selectedIndicatorThickness = (int) (DEFAULT_SELECTED_INDICATOR_HEIGHT_DP * density);
        indicatorPaint = new Paint();
    }

    /**
     * The position is the left-hand tab and the offset is the fraction of the way toward the next
     * tab; invalidate redraws with the new bar placement.
     */
    void setSelectedPositionAndOffset(int position, float offset) {
        this.selectedPosition = position;
        this.selectionOffset = offset;
        invalidate();
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        colorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Clears the custom colorizer so the default colorizer, now using these colours, decides the
     * indicator colour.
     */
    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        colorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();

        SlidingTabLayout.TabColorizer colorizer = this.colorizer != null ? this.colorizer : defaultColorizer;

        if(childCount > 0) {
            // selectedPosition must index an existing child, because getChildAt returns null for
            // an out-of-range index.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int indicatorColor = colorizer.getIndicatorColor(selectedPosition);

            // Interpolation happens only mid-swipe and only when a next tab exists; on the last
            // tab the bar stays on that tab.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {

                int nextColor = colorizer.getIndicatorColor(selectedPosition + 1);

                if (indicatorColor != nextColor) {
                    // Interpolate color
                    indicatorColor = blendColors(nextColor, indicatorColor, selectionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Each edge moves linearly toward the next tab: a left edge of 0, a next left edge
                // of 200 and an offset of 0.25 give 50.
                left = (int) (selectionOffset * nextTitle.getLeft() +
                        (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() +
                        (1.0f - selectionOffset) * right);
            }

            indicatorPaint.setColor(indicatorColor);

            // The bar fills the bottom strip of the view, selectedIndicatorThickness pixels tall.
            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, indicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    /**
     * Set the alpha value of the {@code color} to be the given {@code alpha} value.
     */
    private static int setColorAlpha(int color, byte alpha) {
        // The red, green and blue channels are kept and the alpha is replaced.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio
     *            of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend, 0.0
     *            will return {@code color2}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        // Each channel is blended separately and truncated, and Color.rgb makes the result fully
        // opaque: red 255 and 0 at ratio 0.5 give 127.
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] colors;

        @Override
        public final int getIndicatorColor(int position) {
            // The colours repeat when there are more tabs than colours: with 3 colours, position 4
            // uses colors[1]. The array must be non-empty, since a zero length makes the modulo
            // throw ArithmeticException.
            return colors[position % colors.length];
        }

        void setIndicatorColors(int... colors) {
            this.colors = colors;
        }
    }
}
