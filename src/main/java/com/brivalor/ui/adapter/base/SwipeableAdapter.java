package com.brivalor.ui.adapter.base;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.c_2;

import java.util.List;

import ui.swipe.IndexResolver;
import ui.swipe.SwipeListCallback;
import swipeutil.SwipeAttributes;

/**
 * A load-more adapter whose swipe calls all forward to swipeManager, which is built with this
 * adapter.
 */
public abstract class SwipeableAdapter extends LoadMoreAdapter implements SwipeListCallback, IndexResolver {

    protected c_2 swipeManager;

    protected SwipeableAdapter(List<?> items) {
        super(items);
        // Created in the constructor, so swipeManager is set before any subclass constructor body
        // runs.
        swipeManager = new c_2(this);
    }

    @Override
    public void closeLayout(SwipeLayout swipeLayout) {
        swipeManager.E(swipeLayout);
    }

    @Override
    public List<Integer> getOpenPositions() {
        return swipeManager.G();
    }

    @Override
    public List<SwipeLayout> isResumed() {
        return swipeManager.j();
    }

    @Override
    public void setListener(SwipeAttributes.SwipeMode swipeMode) {
        swipeManager.m(swipeMode);
    }

    @Override
    public void openLayout(SwipeLayout swipeLayout) {
        swipeManager.o(swipeLayout);
    }

    @Override
    public void onItemRemoved(int position) {
        swipeManager.q(position);
    }

    @Override
    public void clearSelection() {
        swipeManager.t();
    }

    @Override
    public void deselectPosition(int position) {
        swipeManager.u(position);
    }

    @Override
    public boolean isSelected(int position) {
        return swipeManager.w(position);
    }

    @Override
    public SwipeAttributes.SwipeMode getListener() {
        return swipeManager.y();
    }
}
