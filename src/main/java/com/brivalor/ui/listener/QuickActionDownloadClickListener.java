/*
 * Starts a download of one track from the quick action popup. A click closes the popup and stores
 * the tapped view, then permission 5 is checked. If allowed, the user either gets a no-SD-card
 * notification or picks a storage path, after which downloadRunnable queues the track, resumes the
 * downloader and redraws the list. If denied, a login dialog is shown whose callback repeats the
 * whole check.
 */
package com.brivalor.ui.listener;

import android.view.View;
import android.widget.BaseAdapter;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.KKPopupWindow;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class QuickActionDownloadClickListener implements View.OnClickListener {

	private BrivaLorActivity activity;
	private KKPopupWindow kkPopupWindow;
	private ArrayList<Track> tracks;
	private BaseAdapter adapter;
	private View selectItem;

	public QuickActionDownloadClickListener(KKPopupWindow kkPopupWindow, ArrayList<Track> tracks,
			BaseAdapter adapter, BrivaLorActivity activity) {

		this.kkPopupWindow = kkPopupWindow;
		this.tracks = tracks;
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View selectItem) {

		kkPopupWindow.dismiss();

		// downloadRunnable reads the tag from this field only after the dialogs finish, so it must
		// be set first; a later click overwrites it.
		this.selectItem = selectItem;
		
		downloadTrack();
	}
	
	private void downloadTrack() {

		Runnable allow = new Runnable() {

			@Override
			public void run() {

				if (CacheUtils.getSDCacheDir() == null) {
					BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(
							R.id.notification_no_sd_card, null, null));
					return;
				}
				CacheUtils.showSelectSDcardPathDialog(downloadRunnable);
			}
		};

		Runnable deny = new Runnable() {

			@Override
			public void run() {

				activity.showNeedLoginDialog(new Runnable() {

					@Override
					public void run() {
						
						// Restarts from the permission check rather than downloading directly.
						downloadTrack();
					}
				});
			}
		};

		BrivaLorService.permissionManager.check(5, allow, deny);
	}
	
	private Runnable downloadRunnable = new Runnable() {

		@Override
		public void run() {

			BrivaLorService.downloader.addTrack(tracks.get((Integer) selectItem.getTag()));
			BrivaLorService.downloader.resumeDownloader();
			adapter.notifyDataSetChanged();
		}
	};
}
