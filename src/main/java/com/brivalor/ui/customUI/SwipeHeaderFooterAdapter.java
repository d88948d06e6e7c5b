/*
 * Adds swipe-to-reveal row handling to the header and footer adapter by handing every
 * swipe-manager and swipe-adapter call to a single SwipeItemRecyclerMangerImpl built around this
 * adapter. Open and closed row state lives in that manager, so calls such as openItem, closeItem
 * and isOpen all read and change the same state. Subclasses get a swipeEnabled flag whose setter
 * refreshes the whole list.
 */
package com.brivalor.ui.customUI;

import androidx.fragment.app.FragmentActivity;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public abstract class SwipeHeaderFooterAdapter extends HeaderFooterAdapter implements com.daimajia.swipe.interfaces.SwipeItemMangerInterface,
        com.daimajia.swipe.interfaces.SwipeAdapterInterface {

    /**
     * The manager is created with this adapter, so it can refresh rows when their open state
     * changes.
     */
    protected com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl swipeManager = new com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl(this);
    protected boolean swipeEnabled = false;

    public SwipeHeaderFooterAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void closeAllExcept(SwipeLayout swipeLayout) {
        swipeManager.closeAllExcept(swipeLayout);
    }

    @Override
    public List<Integer> getOpenItems() {
        return swipeManager.getOpenItems();
    }

    /**
     * Notifying the adapter rebinds every row so bound views pick up the new setting.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        notifyDataSetChanged();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return swipeManager.getOpenLayouts();
    }

    @Override
    public void setMode(com.daimajia.swipe.util.Attributes.Mode mode) {
        swipeManager.setMode(mode);
    }

    @Override
    public void removeShownLayouts(SwipeLayout swipeLayout) {
        swipeManager.removeShownLayouts(swipeLayout);
    }

    @Override
    public void openItem(int position) {
        swipeManager.openItem(position);
    }

    @Override
    public void closeAllItems() {
        swipeManager.closeAllItems();
    }

    @Override
    public void closeItem(int position) {
        swipeManager.closeItem(position);
    }

    @Override
    public boolean isOpen(int position) {
        return swipeManager.isOpen(position);
    }

    /**
     * Any manager mode other than Multiple, including null, is reported as Single.
     */
    @Override
    public com.daimajia.swipe.util.Attributes.Mode getMode() {
        // The manager keeps its mode as a SwipeMode; the interface answers in the library's Mode.
        return swipeManager.getMode() == swipeutil.SwipeAttributes.SwipeMode.Multiple
                ? com.daimajia.swipe.util.Attributes.Mode.Multiple
                : com.daimajia.swipe.util.Attributes.Mode.Single;
    }
}
