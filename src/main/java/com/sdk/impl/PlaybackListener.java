/*
 * Forwards each click on the view it is set on to the activity's handleClick method.
 */
package com.sdk.impl;

import android.view.View;

class PlaybackListener implements android.view.View.OnClickListener {

    final IncentiveVideoPlayActivity activity;

    PlaybackListener(IncentiveVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick();
    }
}
