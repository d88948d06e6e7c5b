package com.brivalor.ui.viewPagerIndicator;

import androidx.annotation.DrawableRes;

/**
 * A pager adapter that gives IconPageIndicator the icon of each page, usually a selector whose
 * selected state marks the current page.
 */
public interface IndicatorProvider {
    @DrawableRes
    int getIndicatorIconRes(int position);
}
