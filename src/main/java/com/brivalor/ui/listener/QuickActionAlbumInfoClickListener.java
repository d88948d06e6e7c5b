/*
 * Popup action that opens album info for one track. The view tag gives the track's index, and that
 * track's album id and name are passed on. The popup is closed, then the permission manager checks
 * code 2. If it passes, FragmentContentActivity starts with AlbumInfoFragment and a Bundle holding
 * "album_id" and "title". If it fails, a login dialog is shown, and its callback retries.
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
import com.brivalor.ui.fragment.AlbumInfoFragment;

import java.util.ArrayList;

public class QuickActionAlbumInfoClickListener implements View.OnClickListener {
	private KKPopupWindow kkPopupWindow;
	private ArrayList<Track> tracks;
	private BrivaLorActivity activity;

	public QuickActionAlbumInfoClickListener(KKPopupWindow kkPopupWindow, ArrayList<Track> tracks,
			BrivaLorActivity activity) {
		this.kkPopupWindow = kkPopupWindow;
		this.tracks = tracks;
		this.activity = activity;
	}

	@Override
	public void onClick(View selectItem) {
		// The tag is read twice, but both reads give the same index, so the id and name come from
		// one track. It must be an Integer.
		browseAlbumInfo(tracks.get((Integer) selectItem.getTag()).album.id,
				tracks.get((Integer) selectItem.getTag()).album.name);
	}

	private void browseAlbumInfo(final int albumId, final String albumName) {
		// Closing happens inside the method, so the retry after login closes the popup again.
		kkPopupWindow.dismiss();
		BrivaLorService.permissionManager.check(2, new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(activity, FragmentContentActivity.class);

				Bundle arguments = new Bundle();
				arguments.putInt("album_id", albumId);
				// Unlike AlbumIconViewClickListener, this passes the album name as the title too.
				arguments.putString("title", albumName);

				intent.putExtra("fragment_arguments", arguments);
				intent.putExtra("fragment_name", AlbumInfoFragment.class.getName());

				activity.startActivity(intent);
			}
		}, new Runnable() {
			@Override
			public void run() {
				activity.showNeedLoginDialog(new Runnable() {
					@Override
					public void run() {
						// Calling this method again repeats the permission check after login.
						browseAlbumInfo(albumId, albumName);
					}
				});
			}
		});
	}
}
