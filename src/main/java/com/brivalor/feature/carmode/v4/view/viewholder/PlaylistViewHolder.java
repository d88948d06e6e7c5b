/*
 * Shows one PlaylistRow of the car mode list as a cover, the playlist name and its song count,
 * then gives the row to the adapter's listener on a tap. The cover comes from the album of the
 * playlist's first track, with a small default image as placeholder while it loads.
 */
package com.brivalor.feature.carmode.v4.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import app.menu.PlaylistRow;
import com.brivalor.feature.carmode.v4.view.adapter.CarModeAdapter;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.CplPlaylist;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class PlaylistViewHolder extends RecyclerView.ViewHolder {
	private CarModeAdapter.CarModeItemListener listener;
	private ImageView coverView;
	private TextView titleView;
	private TextView subtitleView;

	private PlaylistViewHolder(View itemView, CarModeAdapter.CarModeItemListener listener) {
		super(itemView);
		this.listener = listener;
		this.coverView = (ImageView) itemView.findViewById(AppResources.Id.view_cover);
		this.titleView = (TextView) itemView.findViewById(AppResources.Id.label_title);
		this.subtitleView = (TextView) itemView.findViewById(AppResources.Id.label_subtitle);
	}


	public static PlaylistViewHolder create(LayoutInflater inflater, ViewGroup parent, CarModeAdapter.CarModeItemListener listener) {
		// attachToRoot is false; the parent only provides layout params and the RecyclerView adds
		// the view.
		View itemView = inflater.inflate(AppResources.Layout2.listview_item_carmode_client_playlist, parent, false);
		return new PlaylistViewHolder(itemView, listener);
	}

	public void bind(List<CarModeItem> dataSource, int position) {
		// Positions handled here must hold a PlaylistRow; other item types throw
		// ClassCastException at this cast.
		final PlaylistRow playlistRow = (PlaylistRow) dataSource.get(position);
		CplPlaylist playlist = playlistRow.playlist;

		// The cover of the first track stands for the playlist
		if (playlist.size() > 0) {
			// An empty playlist has no first track to read an album from, so loading is skipped
			// for it.
			GlideImageLoader.forContext(itemView.getContext())
					.loadAlbum(playlist.get(0).album, 160)
					.build()
					.setPlaceholderResource(itemView.getContext(), ResourceIds.Drawables.bg_default_image_small)
					.loadInto(coverView);
		}

		titleView.setText(playlist.name);
		// The playlist size picks the plural form and fills it in, so a playlist with 3 tracks
		// gets the plural song string formatted with 3, and an empty one passes 0 to both.
		subtitleView.setText(itemView.getResources().getQuantityString(ResourceIds.PluralIds.song, playlist.size(), playlist.size()));

		// Replacing the listener on every bind keeps a recycled view from reporting an earlier
		// playlist.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(playlistRow);
				}
			}
		});
	}
}
