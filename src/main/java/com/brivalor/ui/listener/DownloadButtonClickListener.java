/*
 * Starts a track download from a button. A click asks the permission manager to check code 5. If
 * it passes and there is no SD cache directory, a no-SD-card notification is posted. If a
 * directory exists, an SD path selection dialog is shown and given downloadRunnable. If the check
 * fails, a login dialog is shown, and its callback retries the whole flow.
 */
package com.brivalor.ui.listener;

import android.view.View;
import android.widget.BaseAdapter;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.tortenia.brivalor.android.R;

public class DownloadButtonClickListener implements View.OnClickListener {
	private BrivaLorActivity activity;
	private BaseAdapter adapter;
	private Track track;
	
	/**
	 * Runnable handed to the SD path dialog. When run, it queues the track, resumes the downloader
	 * and redraws the list. It reads the fields when run, after the constructor has set them.
	 */
	private Runnable downloadRunnable = new Runnable(){
		@Override
		public void run() {
			BrivaLorService.downloader.addTrack(track);
			BrivaLorService.downloader.resumeDownloader();
			// The adapter is told the data changed, so rows redraw after the track is queued.
			adapter.notifyDataSetChanged();
		}
	};
	
	public DownloadButtonClickListener(BaseAdapter adapter, Track track, BrivaLorActivity activity) {
		this.track = track;
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		downloadTrack();
	}
	
	private void downloadTrack(){
		BrivaLorService.permissionManager.check(5, new Runnable(){
			@Override
			public void run() {
				// A null cache directory means there is no SD card to download to, so the user is
				// only notified.
				if (CacheUtils.getSDCacheDir() == null) {
					BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_no_sd_card, null, null));
				} else {
					CacheUtils.showSelectSDcardPathDialog(downloadRunnable);
				}
			}
		}, new Runnable(){
			@Override
			public void run() {
				activity.showNeedLoginDialog(new Runnable(){
					@Override
					public void run() {
						// Retrying by calling downloadTrack again runs the permission check again
						// after login.
						downloadTrack();
					}
					
				});
			}
		});
	}
}
