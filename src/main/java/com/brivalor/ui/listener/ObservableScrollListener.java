/*
 * Callback for scroll changes on an ObservableScrollView that passes l and t with the previous
 * oldl and oldt.
 */
package com.brivalor.ui.listener;

import com.brivalor.ui.customUI.ObservableScrollView;

public interface ObservableScrollListener {
    void onScrollChanged(ObservableScrollView scrollView, final int l, final int t,
                         final int oldl, final int oldt);
}
