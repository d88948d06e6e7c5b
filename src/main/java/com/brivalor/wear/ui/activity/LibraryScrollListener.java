package com.brivalor.wear.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves the header up with the list. When the list reaches its loading row, asks for the next page
 * unless a request is already waiting.
 */
class LibraryScrollListener extends RecyclerView.OnScrollListener {
    final MyLibraryPlaylistActivity activity;
    final View headerView;

    LibraryScrollListener(MyLibraryPlaylistActivity activity, View headerView) {
        this.activity = activity;
        this.headerView = headerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        headerView.setTranslationY(Math.max(-headerView.getHeight(), Math.min(0, headerView.getTranslationY() - dy)));
        if (!recyclerView.canScrollVertically(1) && activity.adapter.isLoadingEnabled() && !activity.autoRefreshEnabled) {
            activity.pageLoader.requestPlaylists(activity.currentPage);
            activity.scheduleRefresh(true);
        }
    }
}
