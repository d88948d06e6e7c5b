package com.brivalor.wear.ui.activity;

import android.app.Activity;

import com.brivalor.wear.ui.callback.ActivityErrorHandler;

/**
 * Replaces the listed moods with the stations the loader holds and hides the loading view. The
 * status text is not used.
 */
class MoodDataListener extends ActivityErrorHandler {
    final MoodStationsActivity activity;

    MoodDataListener(MoodStationsActivity activity, Activity toastActivity) {
        super(toastActivity);
        this.activity = activity;
    }

    @Override
    public void showMessage(String status) {
        activity.moods.clear();
        activity.moods.addAll(activity.pageLoader.getMoodStations());
        activity.adapter.notifyDataSetChanged();
        activity.pageLayout.setLoading(false);
    }
}
