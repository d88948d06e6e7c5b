/*
 * A text view that shrinks its font after each layout while the text spans more lines than
 * minLineCount, and caps the maximum line count once the size equals minTextSize. Only the
 * two-argument constructor reads the styled attributes; the other constructors leave all three
 * fields at 0.
 */
package com.brivalor.discover.customUI;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortenia.brivalor.android.AppResources;

public class DynamicSizeTextView extends AppCompatTextView {

    private int minTextSize;
    private int decreaseUnit;
    private int minLineCount;

    public DynamicSizeTextView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int lineCount = getLineCount();
        int textSize = (int) getTextSize();

        // Each layout pass shrinks the font by decreaseUnit once, and the size change asks for
        // another layout, so the passes repeat. Example: 40px, unit 4, min 32, three lines: the
        // size goes to 36, then 32, and max lines is then set to 2.
        if (lineCount > minLineCount) {
            textSize -= decreaseUnit;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        if (textSize == minTextSize) {
            setMaxLines(minLineCount);
        }
    }

    public DynamicSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int textSize = (int) getTextSize();
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppResources.StyleableIds.DynamicSizeTextView, 0, 0);
        try {
            // The defaults are minTextSize equal to the current size, decreaseUnit 0 (so the size
            // never shrinks) and minLineCount 2. The finally block recycles the TypedArray even if
            // a read throws.
            minTextSize = a.getDimensionPixelSize(AppResources.StyleableIds.DynamicSizeTextView_minTextSize, textSize);
            decreaseUnit = a.getDimensionPixelSize(AppResources.StyleableIds.DynamicSizeTextView_decreaseUnit, 0);
            minLineCount = a.getInt(AppResources.StyleableIds.DynamicSizeTextView_minLineCount, 2);
        } finally {
            a.recycle();
        }
    }

    public DynamicSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
