/*
 * Lays out child views in rows from left to right, starting a new row when the next child would
 * pass the available width. Spacing and a row limit come from an ArrangeAdapter. setArrangeAdapter
 * adds the children, sets the three layout fields and requests layout. onMeasure and onLayout then
 * walk the children with the same row-breaking steps: the first totals the height and the second
 * places each child. Spacing is added only between columns and between rows, and children that are
 * GONE are skipped in both walks.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.ui.adapter.ArrangeAdapter;

public class AutoArrangeView extends ViewGroup {

    /**
     * Gap in pixels between neighbours in a row, converted from the adapter's dp value; it stays 0
     * until an adapter is set.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Row limit from the adapter, where -1 means no limit; otherwise measuring stops and the
     * overflowing child is hidden once the row count reaches it.
     */
    private int maxLines;
    private Context context;

    public AutoArrangeView(Context context) {
        super(context);
        setContext(context);
    }

    public AutoArrangeView(Context context, AttributeSet attrs){
        super(context, attrs);
        setContext(context);
    }

    public AutoArrangeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED lets each child report its natural size, so wrapping is decided here rather
        // than by the child.
        final int childMaxWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.UNSPECIFIED);
        final int childMaxHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.UNSPECIFIED);

        final int childCount = getChildCount();
        int contentHeight = 0;
        int currentRow = 0;
        int currentColumn = 0;
        int maxRowHeight = 0;
        int currentRowWidth = 0;
        int currentRowHorizontalSpacing;
        int currentVerticalSpacing;

        for (int i=0; i<childCount; i++) {

            currentRowHorizontalSpacing =  (currentColumn == 0) ? 0 : horizontalSpacing;
            currentVerticalSpacing =  (currentRow == 0) ? 0 : verticalSpacing;
            final View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                child.measure(childMaxWidthMeasureSpec, childMaxHeightMeasureSpec);
                currentRowWidth += child.getMeasuredWidth() + currentRowHorizontalSpacing;

                // The child does not fit in the current row. For example, with maxWidth 300,
                // spacing 10 and widths 100, 150 and 80, the row width runs 100, then 260, then
                // 350; 350 exceeds 300, so the third child moves to a new row.
                if (currentRowWidth > maxWidth) {

                    // A child wider than the whole row takes a row by itself. Otherwise the
                    // finished row's tallest height is added and i is stepped back, so the same
                    // child is measured again as the first of the next row.
                    if (currentColumn == 0) {
                        contentHeight += child.getMeasuredHeight() + currentVerticalSpacing;
                    } else {
                        contentHeight += maxRowHeight + currentVerticalSpacing;
                        i--;
                    }

                    currentRow++;
                    // With a row limit set, measuring stops here, so rows past the limit add no
                    // height.
                    if (maxLines != -1 && currentRow >= maxLines) {
                        break;
                    }

                    currentColumn = 0;
                    currentRowWidth = 0;
                    maxRowHeight = 0;

                } else {

                    maxRowHeight = Math.max(maxRowHeight, child.getMeasuredHeight());
                    currentColumn++;
                    // The last row is never closed by an overflow, so its height is added when the
                    // final child fits.
                    if (i == childCount - 1) {
                        contentHeight += maxRowHeight + currentVerticalSpacing;
                    }

                }

            }

        } // end traversing children

        // An extra 10dp is added below the content. When no height was counted, for example with
        // no visible children, View's default measuring is used instead.
        if (contentHeight > 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (contentHeight + dpToPx(10)));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        int currentRow = 0;
        int currentColumn = 0;
        int maxRowHeight = 0;
        int currentRowWidth = 0;
        int currentRowHorizontalSpacing;
        int currentVerticalSpacing;
        int contentHeight = 0;

        for (int i=0; i<childCount; i++) {
            currentRowHorizontalSpacing =  (currentColumn == 0) ? 0 : horizontalSpacing;
            currentVerticalSpacing =  (currentRow == 0) ? 0 : verticalSpacing;

            final View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                // Overflow is checked against the view's own width, r - l.
                if (childWidth + currentRowWidth + currentRowHorizontalSpacing > r - l) {

                    if (currentColumn == 0) {
                        // A lone oversized child is laid out across the full width from 0 to r - l.
                        child.layout(0, contentHeight + currentVerticalSpacing, r - l, contentHeight + childHeight + currentVerticalSpacing);
                        contentHeight += childHeight  + currentVerticalSpacing;
                    } else {
                        // Stepping i back lays out the same child at column 0 of the next row,
                        // matching the measure pass.
                        contentHeight += maxRowHeight + currentVerticalSpacing;
                        --i;
                    }

                    currentRow++;

                    // The child that overflows at the row limit is hidden with GONE, so later
                    // measure and layout passes skip it.
                    if (maxLines != -1 && currentRow >= maxLines) {
                        child.setVisibility(GONE);
                    }

                    currentColumn = 0;
                    currentRowWidth = 0;
                    maxRowHeight = 0;

                } else { // fill this row

                    maxRowHeight = Math.max(maxRowHeight, childHeight);
                    child.layout(currentRowWidth + currentRowHorizontalSpacing, contentHeight + currentVerticalSpacing, currentRowWidth + childWidth + currentRowHorizontalSpacing, contentHeight + childHeight + currentVerticalSpacing);
                    child.setVisibility(VISIBLE);
                    currentRowWidth += childWidth + currentRowHorizontalSpacing;
                    currentColumn++;

                }
            }

        }
    }

    public void setArrangeAdapter(ArrangeAdapter adapter) {
        // Old children are removed before the null check, so passing null clears the view while
        // spacing and maxLines keep their previous values.
        removeAllViews();

        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i< count; i++) {
            addView(adapter.getView(i));
        }

        horizontalSpacing = (int) dpToPx(adapter.getHorizontalSpacing());
        verticalSpacing = (int) dpToPx(adapter.getVerticalSpacing());
        maxLines = adapter.getMaxLines();
        requestLayout();
    }

    /**
     * Converts dp to pixels with the stored context's display metrics; for example, 10dp at
     * density 2 gives 20px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

}
