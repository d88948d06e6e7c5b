package com.brivalor.ui.listener;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivalor.library.listener.KKMediaDownloaderListener;
import com.tortenia.brivalor.android.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implement the features of {@link KKMediaDownloaderListener}.
 * 
 * Shows the download progress in the views mapped to track ids
 * and refreshes the adapter when a download ends.
 */
public class TrackListItemMediaDownloaderListener extends KKMediaDownloaderListener {


	private TextView labelProgress;
	private ProgressBar progressBar;
	private BaseAdapter adapter;
	/**
	 * Maps each row view to the track id it currently shows. Whoever binds the rows has to keep
	 * this current as views are recycled.
	 */
	private HashMap<View,Integer> progressViewIndex;
	
	public TrackListItemMediaDownloaderListener(BaseAdapter adapter, HashMap<View,Integer> progressMap){
		this.adapter = adapter;
		this.progressViewIndex = progressMap;
	}
	
	/**
	 * Every mapped view whose id matches is updated, so one track can drive several rows. Each
	 * view must contain both progress widgets, and the label shows the raw value, e.g. 42 becomes
	 * "42%".
	 */
	@Override
	public void onProgressUpdate(int trackId, int progress) {

		// Search the views in progressViewIndex by trackId
		Iterator iterator = progressViewIndex.entrySet().iterator();
		while(iterator.hasNext()){

			Map.Entry pairs = (Map.Entry) iterator.next();

			if( trackId == (Integer) pairs.getValue() ){
				// Use the view to show progress
                View viewDownloadTrack = (View) pairs.getKey();
                progressBar = (ProgressBar) viewDownloadTrack.findViewById(R.id.progress_download);
                progressBar.setProgress(progress);
                labelProgress = (TextView) viewDownloadTrack.findViewById(R.id.label_progress);
                labelProgress.setText(progress + "%");

			}
		}
	}

	/**
	 * Redraws the rows so they pick up the finished track's new state.
	 */
	@Override
	public void onComplete(int trackId) {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Redraws the rows here too, since no track id is given.
	 */
	@Override
	public void onDownloadFailed() {
		adapter.notifyDataSetChanged();
	}

}
