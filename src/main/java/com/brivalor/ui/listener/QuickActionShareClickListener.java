/*
 * Opens the social share screen for one track from the quick action popup. A click closes the
 * popup and picks the track by the Integer index in the view's tag. browseShareActivity then
 * checks permission 0, and if it is allowed, starts SnsShareActivity with the track's title,
 * artist, link, album cover URL, id and a default image in the intent extras. If denied, a login
 * dialog is shown whose callback runs the same check again.
 */
package com.brivalor.ui.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Track;
import com.brivalor.ui.activity.SnsShareActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.KKPopupWindow;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class QuickActionShareClickListener implements View.OnClickListener {

	private BrivaLorActivity activity;
	private KKPopupWindow kkPopupWindow;
	private ArrayList<Track> tracks;

	/**
	 * Create {@code QuickActionShareClickListener}.
	 * 
	 * @param kkPopupWindow
	 *            the quick action window.
	 * @param tracks
	 *            the track list.
	 * @param activity
	 *            the activity for showing dialog.
	 */
	public QuickActionShareClickListener(KKPopupWindow kkPopupWindow, ArrayList<Track> tracks, BrivaLorActivity activity) {

		this.kkPopupWindow = kkPopupWindow;
		this.tracks = tracks;
		this.activity = activity;
	}

	@Override
	public void onClick(View selectItem) {

		kkPopupWindow.dismiss();

		final Track track = tracks.get((Integer) selectItem.getTag());
		browseShareActivity(track);
	}
	
	private void browseShareActivity(final Track track) {
		
		Runnable allow = new Runnable() {
			
			@Override
			public void run() {

				Intent shareIntent = new Intent(activity, SnsShareActivity.class);
				Bundle bundle = new Bundle();
				// track.album and its artist must be non-null here, since both are dereferenced.
				String[] titleInfo = { track.name, track.album.artist.name };
				bundle.putStringArray("title_info", titleInfo);
				bundle.putString("share_link", track.introUrl);
				bundle.putString("image_url",
						BrivaLorAPIBase.getAlbumCoverUrl(track.album.id, 300));
				bundle.putInt("song_id", track.id);
				bundle.putInt("default_image", R.drawable.icon_default_album_big);

				shareIntent.putExtras(bundle);
				activity.startActivity(shareIntent);
			}
		};
		
		Runnable deny = new Runnable() {
			
			@Override
			public void run() {
				
				activity.showNeedLoginDialog(new Runnable() {
					
					@Override
					public void run() {

						// Retries with the same track by repeating the permission check, not by
						// starting the activity directly.
						browseShareActivity(track);
					}
				});
			}
		};
		
		BrivaLorService.permissionManager.check(0, allow, deny);
	}
}
