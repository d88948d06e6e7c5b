/*
 * Opens album info from an album icon. On click, unless the album id is -1, it asks the permission
 * manager to check code 2. If the check passes, FragmentContentActivity starts with the
 * AlbumInfoFragment class name and an "album_id" Bundle as extras. If it fails, the activity shows
 * a login dialog, and that dialog's callback runs the whole check again.
 */
package com.brivalor.ui.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.activity.FragmentContentActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.fragment.AlbumInfoFragment;

public class AlbumIconViewClickListener implements View.OnClickListener {
	private int albumId;
	private BrivaLorActivity activity;

	public AlbumIconViewClickListener(int albumId, BrivaLorActivity activity) {
		this.albumId = albumId;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// -1 marks an icon with no album, so the click does nothing.
		if (albumId != -1) {
			browseAlbumInfoFragment();
		}
	}

	private void browseAlbumInfoFragment() {
		BrivaLorService.permissionManager.check(2, new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(activity, FragmentContentActivity.class);

				AlbumInfoFragment albumInfoFragment = new AlbumInfoFragment();
				Bundle arguments = new Bundle();
				arguments.putInt("album_id", albumId);
				albumInfoFragment.setArguments(arguments);

				// The receiving activity gets the arguments and the class name as separate extras,
				// so the fragment built here only supplies its class name.
				intent.putExtra("fragment_arguments", arguments);
				intent.putExtra("fragment_name", albumInfoFragment.getClass().getName());

				activity.startActivity(intent);
			}
		}, new Runnable() {
			@Override
			public void run() {
				// The login callback calls back into this method, so after a login the permission
				// check runs again instead of opening the screen directly.
				activity.showNeedLoginDialog(new Runnable() {
					@Override
					public void run() {
						browseAlbumInfoFragment();
					}
				});
			}
		});

	}
}
