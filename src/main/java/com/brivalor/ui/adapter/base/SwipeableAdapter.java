/*
 * Adds swipe-open tracking to the load-more adapter by creating one SwipeItemRecyclerMangerImpl
 * bound to this adapter. Each SwipeListCallback and IndexResolver method is then forwarded to that
 * manager.
 */
package com.brivalor.ui.adapter.base;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import java.util.List;

import ui.swipe.IndexResolver;
import ui.swipe.SwipeListCallback;
import swipeutil.SwipeAttributes;

public abstract class SwipeableAdapter extends LoadMoreAdapter implements SwipeListCallback, IndexResolver {

    protected SwipeItemRecyclerMangerImpl swipeManager;

    protected SwipeableAdapter(List<?> items) {
        super(items);
        // Created right after super, so the manager exists before any subclass binds rows;
        // subclasses reach it through this protected field.
        swipeManager = new SwipeItemRecyclerMangerImpl(this);
    }

    @Override
    public void closeLayout(SwipeLayout swipeLayout) {
        // Closes every open row except the one given.
        swipeManager.closeAllExcept(swipeLayout);
    }

    @Override
    public List<Integer> getOpenPositions() {
        return swipeManager.getOpenItems();
    }

    @Override
    public List<SwipeLayout> isResumed() {
        return swipeManager.getOpenLayouts();
    }

    @Override
    public void setListener(SwipeAttributes.SwipeMode swipeMode) {
        swipeManager.setMode(swipeMode);
    }

    @Override
    public void openLayout(SwipeLayout swipeLayout) {
        swipeManager.removeShownLayouts(swipeLayout);
    }

    @Override
    public void onItemRemoved(int position) {
        swipeManager.openItem(position);
    }

    @Override
    public void clearSelection() {
        swipeManager.closeAllItems();
    }

    @Override
    public void deselectPosition(int position) {
        swipeManager.closeItem(position);
    }

    @Override
    public boolean isSelected(int position) {
        // A row counts as selected here when the manager reports it swiped open.
        return swipeManager.isOpen(position);
    }

    @Override
    public SwipeAttributes.SwipeMode getListener() {
        return swipeManager.getMode();
    }
}
