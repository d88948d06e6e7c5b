package com.brivalor.wear.ui.callback;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivalor.wear.ui.model.PlaylistCollection;

/**
 * DataCallback for a page: by default a reset and a playlist group change nothing, and a status text
 * sent by the phone is shown as a toast on the activity. Pages override what they handle.
 */
public class ActivityErrorHandler implements DataCallback {
    private final Activity activity;

    public ActivityErrorHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void showMessage(String status) {
        if (!TextUtils.isEmpty(status)) {
            Toast.makeText(activity, status, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPlaylistGroup(PlaylistCollection pGroup) {
    }
}
