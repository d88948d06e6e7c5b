/*
 * Popup action that cancels a track's download: it closes the popup, removes the tagged track from
 * the downloader, resumes the downloader and redraws the list.
 */
package com.brivalor.ui.listener;

import android.view.View;
import android.widget.BaseAdapter;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.Track;
import com.brivalor.ui.customUI.KKPopupWindow;

import java.util.ArrayList;

public class QuickActionCancelDownloadClickListener implements View.OnClickListener {
	private KKPopupWindow kkPopupWindow;
	private ArrayList<Track> tracks;
	private BaseAdapter adapter;

	public QuickActionCancelDownloadClickListener(KKPopupWindow kkPopupWindow,
			ArrayList<Track> tracks, BaseAdapter adapter) {
		this.kkPopupWindow = kkPopupWindow;
		this.tracks = tracks;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		kkPopupWindow.dismiss();
		
		// The view tag must be an Integer index into tracks.
		BrivaLorService.downloader.deleteDownloadTrack(tracks.get((Integer) v.getTag()));
		// resumeDownloader is called right after deleting, the same way
		// DownloadButtonClickListener calls it right after addTrack.
		BrivaLorService.downloader.resumeDownloader();
		// The adapter is told to refresh, so the row redraws after the cancel.
		adapter.notifyDataSetChanged();
	}
	
}
