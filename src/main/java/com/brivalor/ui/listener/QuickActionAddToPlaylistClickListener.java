/*
 * Popup action that opens AddPlaylistActivity for one track. The view tag gives the track's index
 * in the list. The track goes to the activity through its companion's static setter, and the
 * intent carries a show-all flag and a suggested playlist name. The name is, in order: a non-empty
 * playListName, then "artist - album", then the album name, then the artist name, then the
 * new_playlist string.
 */
package com.brivalor.ui.listener;

import android.content.Intent;
import android.view.View;

import com.brivalor.library.object.Track;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.KKPopupWindow;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class QuickActionAddToPlaylistClickListener implements View.OnClickListener {
	private KKPopupWindow kkPopupWindow;
	private ArrayList<Track> tracks;
	private BrivaLorActivity activity;
	private boolean isLibraryTracks;
	/**
	 * Defaults to empty, so the four-argument constructor always falls through to the names built
	 * from the track.
	 */
	private String playListName = "";

	public QuickActionAddToPlaylistClickListener(KKPopupWindow kkPopupWindow,
			ArrayList<Track> tracks, BrivaLorActivity activity, boolean isLibraryTracks) {
		this.kkPopupWindow = kkPopupWindow;
		this.tracks = tracks;
		this.activity = activity;
		this.isLibraryTracks = isLibraryTracks;
	}

	public QuickActionAddToPlaylistClickListener(KKPopupWindow kkPopupWindow,
			ArrayList<Track> tracks, BrivaLorActivity activity, boolean isLibraryTracks,
			String playListName) {
		this(kkPopupWindow, tracks, activity, isLibraryTracks);
		this.playListName = playListName;
	}

	@Override
	public void onClick(View v) {
		// The popup is closed before anything else, so the menu is gone even if a later step
		// throws.
		kkPopupWindow.dismiss();

		ArrayList<Track> selectTracks = new ArrayList<Track>();
		// The tapped view's tag must be an Integer index into tracks, or the cast or the get
		// throws.
		Track track = tracks.get((Integer) v.getTag());

		selectTracks.add(track);
		// The track is stored statically before the activity starts, since it is passed there, not
		// in the intent.
		AddPlaylistActivity.Companion.setTracks(com.brivalor.library.object.Track.toServiceTracks(selectTracks));
		Intent choosePlaylistIntent = new Intent(activity, AddPlaylistActivity.class);
		// show_all_tracks is always the opposite of isLibraryTracks.
		if (isLibraryTracks) {
			choosePlaylistIntent.putExtra("show_all_tracks", false);
		} else {
			choosePlaylistIntent.putExtra("show_all_tracks", true);
		}

		String newPlaylistName;
		// The null check lets the five-argument constructor accept null and still fall back to
		// built names.
		if (playListName != null && playListName.length() > 0) {
			newPlaylistName = playListName;
		} else if (track.album.name.length() > 0 && track.album.artist.name.length() > 0) {
			newPlaylistName = track.album.artist.name + " - " + track.album.name;

		} else if (track.album.name.length() > 0) {
			newPlaylistName = track.album.name;

		} else if (track.album.artist.name.length() > 0) {
			newPlaylistName = track.album.artist.name;

		} else {
			newPlaylistName = activity.getString(R.string.new_playlist);

		}

		choosePlaylistIntent.putExtra("new_playlist_name", newPlaylistName);
		activity.startActivity(choosePlaylistIntent);

	}
}
