package com.brivalor.wear.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped station asks the phone to play it, then closes the page with RESULT_OK.
 */
class MoodItemClickListener implements AdapterView.OnItemClickListener {
    final MoodStationsActivity activity;

    MoodItemClickListener(MoodStationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.pageLoader.requestPlayStation(activity.moods.get(position));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
