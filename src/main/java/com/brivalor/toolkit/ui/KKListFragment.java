package com.brivalor.toolkit.ui;

import android.view.View;

import com.brivalor.library.widget.KKListView;

/**
 * A KKFragment around a KKListView, the view with the id listview in its layout.
 */
public abstract class KKListFragment extends KKFragment {
    private KKListView listView;

    @Override
    protected void initView(View view) {
        super.initView(view);
        listView = (KKListView) view.findViewById(com.brivalor.library.R.id.listview);
    }

    public KKListView getKKListView() {
        return listView;
    }
}
