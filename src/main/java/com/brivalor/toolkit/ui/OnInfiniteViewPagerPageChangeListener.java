package com.brivalor.toolkit.ui;

/**
 * Page changes of an InfiniteViewPager: the direction of the move, then the page selected.
 */
public interface OnInfiniteViewPagerPageChangeListener {
    void onPageScrollLeft();

    void onPageScrollRight();

    void onLoopPageSelected(int position);
}
