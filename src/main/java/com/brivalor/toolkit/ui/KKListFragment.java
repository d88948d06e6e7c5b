package com.brivalor.toolkit.ui;

import android.view.View;

import com.brivalor.library.widget.KKListView;

/**
 * A KKFragment around a KKListView, the view with the id listview in its layout.
 */
public abstract class KKListFragment extends KKFragment {
    private KKListView listView;
    private int savedPosition = -1;
    private int savedTop;

    @Override
    protected void initView(View view) {
        super.initView(view);
        listView = (KKListView) view.findViewById(com.brivalor.library.R.id.listview);
    }

    public KKListView getKKListView() {
        return listView;
    }

    /**
     * Keeps the first visible row and its offset, so that the next onLoadUI, which sets a new
     * adapter after a refresh or a further page, puts the list back there.
     */
    public void saveListViewPosition() {
        if (listView != null && listView.getChildCount() > 0) {
            savedPosition = listView.getFirstVisiblePosition();
            savedTop = listView.getChildAt(0).getTop();
        }
    }

    @Override
    protected void onLoadUI() {
        super.onLoadUI();
        if (listView != null && savedPosition >= 0) {
            listView.setSelectionFromTop(savedPosition, savedTop);
            savedPosition = -1;
        }
    }
}
