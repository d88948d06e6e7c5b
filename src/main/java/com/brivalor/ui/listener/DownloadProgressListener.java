/*
 * Keeps a download list in step with track download events. Queue additions, queue clears and
 * finished tracks refresh whichever adapter was given. Progress updates go straight to the
 * progress bars of the rows mapped to that track id. The adapter is held weakly, so this listener
 * does not keep a discarded list alive.
 */
package com.brivalor.ui.listener;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.listener.TrackEventAdapter;

import com.brivalor.service.object.Track;
import com.tortenia.brivalor.android.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class DownloadProgressListener extends TrackEventAdapter {
    /**
     * Only one of these two references is set, depending on which constructor ran. The other stays
     * null, and notifyAdapters skips it.
     */
    private WeakReference<BaseAdapter> adapter;
	private WeakReference<RecyclerView.Adapter<?>> recyclerAdapter;
    private HashMap<View, Long> viewMap;
    private ProgressBar progressBar;

    public DownloadProgressListener(BaseAdapter adapter, HashMap<View, Long> viewMap) {
        this.adapter = new WeakReference<>(adapter);
        this.viewMap = viewMap;
    }

	public DownloadProgressListener(RecyclerView.Adapter<?> adapter, HashMap<View, Long> viewMap) {
		this.recyclerAdapter = new WeakReference<>(adapter);
		this.viewMap = viewMap;
	}

	private void notifyAdapters() {
		if (adapter != null && adapter.get() != null) {
			adapter.get().notifyDataSetChanged();
		}
		if (recyclerAdapter != null && recyclerAdapter.get() != null) {
			recyclerAdapter.get().notifyDataSetChanged();
		}
    }

    @Override
    public void onTrackAdded(Track track) {
        notifyAdapters();
    }

    @Override
    public void onQueueCleared() {
        notifyAdapters();
    }

    @Override
    public void onTrackProgress(long trackId, int progress) {
        // Each row view mapped to the track id gets the progress, so several views for one track
        // are all updated. Each such view must contain progress_download.
        for (Map.Entry<View, Long> entry : viewMap.entrySet()) {
            if (trackId == entry.getValue()) {
                progressBar = entry.getKey().findViewById(R.id.progress_download);
                progressBar.setProgress(progress);
            }
        }
    }

    @Override
    public void onTrackFinished(Track track) {
        notifyAdapters();
    }
}
