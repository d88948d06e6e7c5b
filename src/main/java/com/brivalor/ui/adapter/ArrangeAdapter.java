package com.brivalor.ui.adapter;

import android.view.View;

/**
 * Supplies AutoArrangeView with its child views, the spacing between them in dp, and the row
 * limit (-1 for none).
 */
public interface ArrangeAdapter {
    int getCount();

    View getView(int position);

    float getHorizontalSpacing();

    float getVerticalSpacing();

    int getMaxLines();
}
