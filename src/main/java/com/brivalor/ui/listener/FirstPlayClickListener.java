/*
 * Plays a single track like its parent. On the user's first such click it also turns auto play on
 * and marks first play as done, so later clicks skip that step.
 */
package com.brivalor.ui.listener;

import android.view.View;

import com.brivalor.service.object.Track;
import com.brivalor.service.preferences.PreferenceManager2;

public class FirstPlayClickListener extends SongPlayClickListener {

    public FirstPlayClickListener(Track song, String source) {
        super(song, source);
    }

    @Override
    public void onClick(View view) {
        if (!PreferenceManager2.getUserScopedStoreN().isFirstPlayDone()) {
            PreferenceManager2.getUserScopedStoreN().setAutoPlay(true);
            PreferenceManager2.getUserScopedStoreN().setFirstPlayDone(true);
        }
        super.onClick(view);
    }
}
