package com.brivalor.wear.ui.activity;

import android.app.Activity;

import com.brivalor.wear.ui.callback.ActivityErrorHandler;

/**
 * Replaces the listed genres with the ones the loader holds and hides the loading view. The status
 * text is not used.
 */
class GenreStationsDataListener extends ActivityErrorHandler {
    final GenreStationsActivity activity;

    GenreStationsDataListener(GenreStationsActivity activity, Activity toastActivity) {
        super(toastActivity);
        this.activity = activity;
    }

    @Override
    public void showMessage(String status) {
        activity.genres.clear();
        activity.genres.addAll(activity.pageLoader.getGenres());
        activity.adapter.notifyDataSetChanged();
        activity.pageLayout.setLoading(false);
    }
}
