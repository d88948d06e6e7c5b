package com.brivalor.discover.customUI;

import android.content.Context;
import android.graphics.PointF;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller of SmoothScrollLinearLayoutManager: the direction towards the target position
 * comes from that layout manager.
 */
class SmoothScroller extends LinearSmoothScroller {
    private final LinearLayoutManager layoutManager;

    SmoothScroller(LinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
