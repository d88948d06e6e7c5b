/*
 * Shows one QueueItem of the car mode track list as an album cover, the track name and an artist
 * and album line, and marks the row the player is currently playing. Unlike the other car mode
 * rows, a tap reports the bound position to a TrackSelectListener rather than the item, and the
 * now-playing state is read from BRIVALORService on each bind.
 */
package com.brivalor.feature.carmode.v4.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.feature.carmode.v4.view.adapter.CarModeTrackAdapter;
import com.brivalor.library.media.QueueItem;
import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.Track;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class TrackViewHolder extends RecyclerView.ViewHolder {
	private final CarModeTrackAdapter.TrackSelectListener listener;
	private final ImageView coverView;
	private final NowPlayingAnimationView nowPlayingView;
	private final View indicatorMaskView;
	private final TextView titleView;
	private final TextView subtitleView;

	private TrackViewHolder(View itemView, CarModeTrackAdapter.TrackSelectListener listener) {
		super(itemView);
		this.listener = listener;
		this.coverView = itemView.findViewById(AppResources.Id.view_cover);
		this.nowPlayingView = itemView.findViewById(AppResources.Id.view_nowplaying_indicator);
		this.indicatorMaskView = itemView.findViewById(AppResources.Id.view_indicator_mask);
		this.titleView = itemView.findViewById(AppResources.Id.label_title);
		this.subtitleView = itemView.findViewById(AppResources.Id.label_subtitle);
	}

	/**
	 * The view argument is not used; only the position reaches the listener, which may be null, in
	 * which case the tap does nothing.
	 */
	private void onItemClick(int position, View v) {
		if (listener != null) {
			listener.onTrackSelected(position);
		}
	}

	public static TrackViewHolder create(LayoutInflater inflater, ViewGroup parent, CarModeTrackAdapter.TrackSelectListener listener) {
		View itemView = inflater.inflate(AppResources.Layout2.listview_item_carmode_track, parent, false);
		return new TrackViewHolder(itemView, listener);
	}

	public void bind(List<QueueItem> dataSource, final int position) {
		final QueueItem queueItem = dataSource.get(position);
		// The queue item's track must be a Track, since its name and album fields are read
		// directly; another type throws ClassCastException.
		Track track = (Track) queueItem.getTrack();

		titleView.setText(track.name);
		// Joins artist and album with a dash, so an artist "A" on album "B" shows as "A - B".
		subtitleView.setText(String.format("%s - %s", track.album.artist.artistName, track.album.name));
		GlideImageLoader.forContext(itemView.getContext())
				.loadAlbum(track.album, 160)
				.build()
				.setPlaceholderResource(itemView.getContext(), ResourceIds.Drawables.bg_default_image_small)
				.loadInto(coverView);

		// The lambda captures the position given to this bind, so a tap reports that index until
		// the row is bound again.
		itemView.setOnClickListener(v -> {
			onItemClick(position, v);
		});

		// Show the now-playing indicator only on the item currently being played
		if (BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getQueueCount() != 0 && queueItem.equals(BRIVALORService.getCurrentPlayer().getPlayingTrackWithIndex())) {
			// Both branches set visibility explicitly so a recycled row does not keep the
			// indicator of the item it showed before.
			indicatorMaskView.setVisibility(View.VISIBLE);
			nowPlayingView.setVisibility(View.VISIBLE);
			// The animation is refreshed only for the visible indicator, so it reflects the
			// player's current state when the row is bound.
			nowPlayingView.updatePlaybackState();
		} else {
			indicatorMaskView.setVisibility(View.GONE);
			nowPlayingView.setVisibility(View.GONE);
		}
	}
}
