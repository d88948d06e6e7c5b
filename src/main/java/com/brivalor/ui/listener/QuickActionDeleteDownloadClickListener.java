/*
 * Handles the delete-download quick action for one track: it closes the popup, finds the track by
 * the index in the tapped view's tag, clears its cache and sets library status 1 when its status
 * is 3, removes it from the downloader, then redraws the list.
 */
package com.brivalor.ui.listener;

import android.view.View;
import android.widget.BaseAdapter;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.ui.customUI.KKPopupWindow;

import java.util.ArrayList;

public class QuickActionDeleteDownloadClickListener implements View.OnClickListener {

	private KKPopupWindow kkPopupWindow;
	private ArrayList<Track> tracks;
	private BaseAdapter adapter;

	public QuickActionDeleteDownloadClickListener(KKPopupWindow kkPopupWindow, ArrayList<Track> tracks, BaseAdapter adapter) {

		this.kkPopupWindow = kkPopupWindow;
		this.tracks = tracks;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		kkPopupWindow.dismiss();

		// The tag must be an Integer index into tracks.
		Track deleteTrack = tracks.get((Integer) v.getTag());

		if (deleteTrack.status == 3) {
			CacheUtils.removeCacheTrack(deleteTrack, true);
			BrivaLorService.library.updateTrackStatus(deleteTrack, 1);
		}
		BrivaLorService.downloader.deleteDownloadTrack(deleteTrack);

		adapter.notifyDataSetChanged();
	}
}
