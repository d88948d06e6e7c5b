/*
 * Opens the add-to-playlist screen for one track on click. It captures the current activity as a
 * half-scale bitmap for the sliding screen. It hands over the one-track list through a static
 * setter on AddPlaylistActivity instead of the intent, and passes a suggested playlist name as an
 * extra.
 */
package com.brivalor.ui.listener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brivalor.library.utils.BitmapUtils;
import com.brivalor.service.R;
import com.brivalor.service.object.Track;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.activity.SlideUpActivity;
import com.brivalor.ui.util.TrackUrlHelper;

import java.util.ArrayList;

public class AddToPlaylistClickListener implements View.OnClickListener {
    private Track song;
    private FragmentActivity activity;

    public AddToPlaylistClickListener(Track song, FragmentActivity activity) {
        this.song = song;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<Track> tracks = new ArrayList<>();
	    tracks.add(song);
	    SlideUpActivity.setPendingBitmap(BitmapUtils.captureActivity(activity, 0.5f));
	    AddPlaylistActivity.Companion.setTracks(tracks);
        Intent intent = new Intent(activity, AddPlaylistActivity.class);
        intent.putExtra("new_playlist_name", TrackUrlHelper.getTrackDisplayName(song, activity.getString(R.string.new_playlist)));
        // Request code 1 marks the result when it returns to the calling activity.
        activity.startActivityForResult(intent, 1);
        // Setting both animations to 0 replaces the default window transition with none.
        activity.overridePendingTransition(0, 0);
    }
}
