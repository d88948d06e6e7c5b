/*
 * Popup action that opens artist info for one track. The artist comes from the album of the track
 * at the view tag's index. The popup is closed, then the permission manager checks code 1. If it
 * passes, FragmentContentActivity starts with ArtistInfoFragment and a Bundle holding "artist_id"
 * and "title". If it fails, a login dialog is shown, and its callback retries.
 */
package com.brivalor.ui.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.Track;
import com.brivalor.ui.activity.FragmentContentActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.KKPopupWindow;
import com.brivalor.ui.fragment.ArtistInfoFragment;

import java.util.ArrayList;

public class QuickActionArtistInfoClickListener implements View.OnClickListener {

	private KKPopupWindow kkPopupWindow;
	private ArrayList<Track> tracks;
	private BrivaLorActivity activity;

	public QuickActionArtistInfoClickListener(KKPopupWindow kkPopupWindow,
			ArrayList<Track> tracks, BrivaLorActivity activity) {
		this.kkPopupWindow = kkPopupWindow;
		this.tracks = tracks;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The artist is taken from the track's album, not from the track, and the tag must be an
		// Integer index.
		startArtistInfo(tracks.get((Integer) v.getTag()).album.artist.id,
				tracks.get((Integer) v.getTag()).album.artist.name);
	}

	private void startArtistInfo(final int id, final String artistName) {
		kkPopupWindow.dismiss();
		BrivaLorService.permissionManager.check(1, new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(activity, FragmentContentActivity.class);

				Bundle arguments = new Bundle();
				arguments.putInt("artist_id", id);
				arguments.putString("title", artistName);

				intent.putExtra("fragment_arguments", arguments);
				intent.putExtra("fragment_name", ArtistInfoFragment.class.getName());

				activity.startActivity(intent);
			}
		}, new Runnable() {
			@Override
			public void run() {
				activity.showNeedLoginDialog(new Runnable() {
					@Override
					public void run() {
						// Calling this method again dismisses the popup and repeats the permission
						// check after login.
						startArtistInfo(id, artistName);
					}
				});
			}
		});
	}
}
