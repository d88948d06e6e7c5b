package com.brivalor.wear.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.brivalor.android.R;

/** The views of layout_page_list: a titled list with a loading view. */
public class PageLayout {
    public final View container;
    public final WearableListView listView;
    public final TextView headerView;
    public final View loadingView;
    public final View pullToRefreshView;

    public PageLayout(Activity activity) {
        container = activity.findViewById(R.id.view_container);
        listView = (WearableListView) activity.findViewById(R.id.view_list);
        headerView = (TextView) activity.findViewById(R.id.view_header);
        loadingView = activity.findViewById(R.id.view_loading);
        pullToRefreshView = activity.findViewById(R.id.view_pull_to_refresh);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setTitle(String title) {
        headerView.setText(title);
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void setAmbient(Activity activity, boolean ambient) {
        headerView.setTextColor(ambient ? Color.WHITE : activity.getResources().getColor(R.color.layout_list_item_text));
    }

    /** Stops a running fling when the page goes to the background. */
    public void pause() {
        listView.stopScroll();
    }
}
