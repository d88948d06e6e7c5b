package com.brivalor.wear.ui.adapter;

/** Asked for one more page of a list. */
public interface PageRequestListener {
    void onPageRequested(int pageIndex);
}
