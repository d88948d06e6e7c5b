package com.brivalor.ui.viewPagerIndicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivalor.service.ResourceIds;

/**
 * One icon per page in a row; the icon of the current page is the selected one.
 */
public class IconPageIndicator extends LinearLayout {

    private final int iconPadding;
    private final int iconSize;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.IconPageIndicator);
        iconPadding = a.getDimensionPixelSize(ResourceIds.StyleableIds.IconPageIndicator_iconPadding, 0);
        iconSize = a.getDimensionPixelSize(ResourceIds.StyleableIds.IconPageIndicator_iconSizes, LayoutParams.WRAP_CONTENT);
        a.recycle();
    }

    public void setPageCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            icon.setPadding(iconPadding, 0, iconPadding, 0);
            addView(icon, new LayoutParams(iconSize, iconSize));
        }
    }

    public void setAdapter(IndicatorProvider provider, int count) {
        for (int i = 0; i < count && i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(provider.getIndicatorIconRes(i));
        }
    }

    public void setCurrentItem(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
