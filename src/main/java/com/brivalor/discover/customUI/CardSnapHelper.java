/*
 * Snaps a linear RecyclerView so the chosen card's leading edge lines up with the list's start
 * padding, where the base LinearSnapHelper would center it. findSnapView picks the horizontal or
 * vertical OrientationHelper from the layout manager's scroll direction and passes it to
 * findFirstSnapView, which picks either the first visible child or the one after it.
 * calculateDistanceToFinalSnap then measures how far that view sits from the start. Each helper is
 * created on first use and cached for the life of this instance.
 */
package com.brivalor.discover.customUI;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardSnapHelper extends LinearSnapHelper {

    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    /**
     * Decorated start minus start padding: a card starting at 40px with 16px padding gives 24, so
     * the list scrolls 24px forward; a card partly off the start gives a negative value and
     * scrolls back.
     */
    private int getDistanceFromStart(View targetView, OrientationHelper helper) {

        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View findFirstSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChild = linearLayoutManager.findFirstVisibleItemPosition();
            // When the last item is fully visible, no view is returned and no snap happens, so the
            // end of the list can rest without the final cards being pulled back to the start.
            boolean isLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1;
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            }
            View child = layoutManager.findViewByPosition(firstChild);
            // Keeps the first child if at least half its decorated size is still on screen. For a
            // 300px card, an end at 160 keeps it (160 >= 150), while an end at 120 moves on to the
            // next position.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                    && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1) {
                    return null;
                }
                // findViewByPosition gives null if the next position has no laid-out view, and
                // null means no snap.
                return layoutManager.findViewByPosition(firstChild + 1);
            }
        }

        return super.findSnapView(layoutManager);
    }
    @NonNull
    private OrientationHelper getHorizontalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 0 holds the x distance and index 1 the y distance. An axis the layout manager
        // cannot scroll gets 0, so the snap moves only along the list's own axis.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = getDistanceFromStart(targetView,
                    getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = getDistanceFromStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findFirstSnapView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findFirstSnapView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }
}
