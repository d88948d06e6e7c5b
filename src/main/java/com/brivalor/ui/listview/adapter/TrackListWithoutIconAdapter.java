/*
 * Shows a plain track list in which each row's layout depends on the track's download and playback
 * state. getItemViewType maps each track to one of seven ListType states, and getView always asks
 * for that type first. getView then inflates the matching layout or reuses a recycled row built
 * for the same type, and fills in that state's widgets. The constructor registers a downloader
 * listener that shares the progressViewIndex map, which getView fills for rows in the downloading
 * state. finalize detaches that listener when the adapter is collected.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.media.KKMediaPlayer;
import com.brivalor.library.object.Track;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.listener.DownloadButtonClickListener;
import com.brivalor.ui.listener.TrackListItemMediaDownloaderListener;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TrackListWithoutIconAdapter extends BaseAdapter
{
	/**
	 * Widget cache for one row; only the fields for its own viewType are set, and viewExplicit and
	 * labelTrackName are looked up for every type.
	 */
	class ViewHolder
	{
		TextView labelTrackLength;
		TextView labelProgress;
		TextView labelTrackName;
		TextView labelNotAuthorized;
		ProgressBar progressBar;
		ImageView buttonDownload;
		ImageView viewExplicit;
		RelativeLayout layoutDownload;

		int viewType;
	}

	/**
	 * Values 0 to 6, matching the count returned by getViewTypeCount.
	 */
	public static class ListType
	{
		public static final int NONE = 0;
		public static final int DOWNLOADING = 1;
		public static final int DOWNLOADED = 2;
		public static final int NOT_AUTHORIZED = 3;
		public static final int DOWNLOAD_FAILED = 4;
		public static final int DOWNLOAD_PENDING = 5;
		public static final int PLAYING = 6;
	}

	private ArrayList<Track> items;
	private BrivaLorActivity activity;
	
	/**
	 * Maps a row view to the id of the track it currently shows in the downloading state; the
	 * downloader listener receives the same map.
	 */
	private HashMap<View, Integer> progressViewIndex = new HashMap<View, Integer>();

	private TrackListItemMediaDownloaderListener trackListItemMediaDownloaderListener;

	public TrackListWithoutIconAdapter(BrivaLorActivity activity, ArrayList<Track> items)
	{
		this.activity = activity;
		this.items = items;
		trackListItemMediaDownloaderListener = new TrackListItemMediaDownloaderListener(this, progressViewIndex);
		BrivaLorService.downloader.attachListener(trackListItemMediaDownloaderListener);
	}
	
	@Override
	public void finalize()
	{
		BrivaLorService.downloader.detachListener(trackListItemMediaDownloaderListener);
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent)
	{
		View view = convertView;

		TrackListWithoutIconAdapter.ViewHolder viewHolder;

		final Track track = items.get(index);

		int type = getItemViewType(index);

		// A recycled view is reused only when its holder has the same type, so the type-specific
		// holder fields it uses are never left unset.
		if(view != null && ((TrackListWithoutIconAdapter.ViewHolder)view.getTag()).viewType == type)
			viewHolder = (TrackListWithoutIconAdapter.ViewHolder)view.getTag();
		else
		{
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new TrackListWithoutIconAdapter.ViewHolder();

			if(type == ListType.DOWNLOADED)
			{
				view = inflater.inflate(R.layout.listview_item_track_no_icon_tracklength, parent, false);
				viewHolder.labelTrackLength = (TextView)view.findViewById(R.id.label_track_length);
			}
			else if(type == ListType.DOWNLOADING)
			{
				view = inflater.inflate(R.layout.listview_item_track_no_icon_progressbar, parent, false);
				viewHolder.labelProgress = (TextView)view.findViewById(R.id.label_progress);
				viewHolder.progressBar = (ProgressBar)view.findViewById(R.id.progress_download);
			}
			else if(type == ListType.NOT_AUTHORIZED)
			{
				view = inflater.inflate(R.layout.listview_item_track_no_icon_not_authorized, parent, false);
				viewHolder.labelNotAuthorized = (TextView)view.findViewById(R.id.label_not_authorized);
			}
			else if(type == ListType.DOWNLOAD_FAILED)
			{
				view = inflater.inflate(R.layout.listview_item_track_no_icon_download_failed, parent, false);
				viewHolder.layoutDownload = (RelativeLayout)view.findViewById(R.id.download_status);
			}
			else if(type == ListType.NONE)
			{
				view = inflater.inflate(R.layout.listview_item_track_no_icon_download, parent, false);
				viewHolder.buttonDownload = (ImageView)view.findViewById(R.id.button_download);
			}
			else if(type == ListType.DOWNLOAD_PENDING)
				view = inflater.inflate(R.layout.listview_item_track_no_icon_pending, parent, false);
			else if(type == ListType.PLAYING)
				view = inflater.inflate(R.layout.listview_item_track_no_icon_playing, parent, false);

			// Every row layout is expected to contain these two ids, because they are looked up
			// after every branch.
			viewHolder.viewExplicit = (ImageView)view.findViewById(R.id.view_explicit);
			viewHolder.labelTrackName = (TextView)view.findViewById(R.id.label_track_name);

			viewHolder.viewType = type;

			view.setTag(viewHolder);
		}

		if(type == ListType.DOWNLOADED)
			viewHolder.labelTrackLength.setText(KKMediaPlayer.getNiceCurrentPosition(track.length));
		else if(type == ListType.DOWNLOADING)
		{
			// Live progress is shown only for the track the downloader is working on right now;
			// other queued tracks show the waiting text at 0.
			if(BrivaLorService.downloader.getCurrentTrack() != null && BrivaLorService.downloader.getCurrentTrack().id == track.id)
			{
				viewHolder.labelProgress.setText(BrivaLorService.downloader.getCurrentTrackProgress() + "%");
				viewHolder.progressBar.setProgress(BrivaLorService.downloader.getCurrentTrackProgress());
			}
			else
			{
				viewHolder.labelProgress.setText(R.string.waiting);
				viewHolder.progressBar.setProgress(0);
			}

			// Keyed by view, so a recycled row's entry is overwritten with the new track id.
			progressViewIndex.put(view, track.id);
		}
		else if(type == ListType.NONE)
			viewHolder.buttonDownload.setOnClickListener(new DownloadButtonClickListener(this, track, activity));
		else if(type == ListType.DOWNLOAD_FAILED)
			viewHolder.layoutDownload.setOnClickListener(new DownloadButtonClickListener(this, track, activity));
		else if(type == ListType.NOT_AUTHORIZED)
		{
			// download exception 1: streaming only, 2: unauthorized
			if(track.downloadException == 2)
				viewHolder.labelTrackName.setTextColor(Color.rgb(184, 184, 184));
			else
				viewHolder.labelTrackName.setTextColor(Color.rgb(77, 77, 77));

			// Any downloadException other than 1 or 2 leaves the label text unchanged here.
			if(track.downloadException == 1)
				viewHolder.labelNotAuthorized.setText(R.string.streaming_only);
			else if(track.downloadException == 2)
				viewHolder.labelNotAuthorized.setText(R.string.unauthorized);
		}

		if(track.isExplicit)
			viewHolder.viewExplicit.setVisibility(View.VISIBLE);
		else
			viewHolder.viewExplicit.setVisibility(View.GONE);

		// Runs for every type, so a recycled label never keeps the color chosen for another track.
		if(track.downloadException == 2)
			viewHolder.labelTrackName.setTextColor(Color.rgb(184, 184, 184));
		else
			viewHolder.labelTrackName.setTextColor(Color.rgb(77, 77, 77));

		viewHolder.labelTrackName.setText(track.name);

		return view;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public long getItemId(int index)
	{
		// The row position is used as the id.
		return index;
	}
	
	@Override
	public Track getItem(int index)
	{
		return items.get(index);
	}

	@Override
	public int getItemViewType(int index)
	{
		// Checks run in priority order: playing, then download exceptions 1 and 2, then exception
		// 3, then status. For example, a track with status 3 and downloadException 3 gets
		// DOWNLOAD_FAILED.
		Track track = getItem(index);

		int type;
		int status = track.status;

		// A row is PLAYING only when playback is active, this list is the player's current list,
		// and the row's index is the player's current track index.
		if(BrivaLorService.player.getPlayStatus() != 0 && BrivaLorService.player.isCurrentPlayingList(-1, -1, items) && index == BrivaLorService.player.getCurrentTrackIndex())
			type = ListType.PLAYING;
		else if(track.downloadException == 2 || track.downloadException == 1)
			type = ListType.NOT_AUTHORIZED;
		else if(track.downloadException == 3)
			type = ListType.DOWNLOAD_FAILED;
		else if(status == 3)
			type = ListType.DOWNLOADED;
		else if(status == 2)
		{
			// Status 2 rows show a progress layout only while the downloader runs; otherwise they
			// show as pending.
			if(BrivaLorService.downloader.isDownloaderRunning())
				type = ListType.DOWNLOADING;
			else
				type = ListType.DOWNLOAD_PENDING;
		}
		else
			type = ListType.NONE;

		return type;
	}

	@Override
	public int getViewTypeCount()
	{
		return 7;
	}

	@Override
	public boolean isEmpty()
	{
		return items.size() == 0;
	}
}
