/*
 * Shows one EventRow of the car mode list as a title and a cover image taken from its
 * DiscoverCard, then hands the row to the adapter's listener on a tap. Only the first cover in the
 * card's list is ever loaded; a URL template lets the cover be fetched at the list's cover size,
 * and without one the cover's plain URL is used.
 */
package com.brivalor.feature.carmode.v4.view.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import app.menu.EventRow;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.feature.carmode.v4.view.adapter.CarModeAdapter;
import com.brivalor.service.image.GlideImageLoader;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class OnlinePlaylistViewHolder extends RecyclerView.ViewHolder {
	private CarModeAdapter.CarModeItemListener listener;
	private ImageView coverView;
	private TextView titleView;

	private OnlinePlaylistViewHolder(View itemView, CarModeAdapter.CarModeItemListener listener) {
		super(itemView);
		this.listener = listener;
		this.coverView = (ImageView) itemView.findViewById(AppResources.Id.view_cover);
		this.titleView = (TextView) itemView.findViewById(AppResources.Id.label_title);
	}

	public static OnlinePlaylistViewHolder create(LayoutInflater inflater, ViewGroup parent, CarModeAdapter.CarModeItemListener listener) {
		// Inflated without attaching, so the RecyclerView can add the row to the parent itself.
		View itemView = inflater.inflate(AppResources.Layout2.listview_item_carmode_online_playlist, parent, false);
		return new OnlinePlaylistViewHolder(itemView, listener);
	}

	public void bind(List<CarModeItem> dataSource, int position) {
		// The item at this position must be an EventRow, or the cast throws ClassCastException.
		final EventRow eventRow = (EventRow) dataSource.get(position);
		DiscoverCard eventCard = eventRow.eventCard;

		// The card's subtitle, not its title, is shown as the row title.
		titleView.setText(eventCard.subtitle);

		// With no covers the cover is cleared, so a recycled view keeps no previous image.
		if (!eventCard.covers.isEmpty()) {
			// Prefer a cover sized for the list when one is available
			if (!TextUtils.isEmpty(eventCard.covers.get(0).urlTemplate)) {
				// getDimensionPixelSize turns the dimension resource into whole pixels for this
				// screen's density, and that pixel size is used to pick the sized cover URL.
				int sizedImageSize = itemView
						.getContext()
						.getResources()
						.getDimensionPixelSize(AppResources.DimenIds.carmode_listview_cover_size);
				// The template is filled in for the computed size, so the image requested matches
				// the cover view rather than a full-size original.
				GlideImageLoader.forContext(itemView.getContext())
						.loadUrl(eventCard.covers.get(0).getUrlForSize(sizedImageSize))
						.build()
						.loadInto(coverView);
			} else {
				// Without a template there is no size to request, so the cover's fixed URL is
				// loaded as is.
				GlideImageLoader.forContext(itemView.getContext())
						.loadUrl(eventCard.covers.get(0).getUrl())
						.build()
						.loadInto(coverView);
			}
		} else {
			coverView.setImageDrawable(null);
		}

		// A new listener on each bind keeps clicks tied to the row currently shown.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(eventRow);
				}
			}
		});
	}
}
