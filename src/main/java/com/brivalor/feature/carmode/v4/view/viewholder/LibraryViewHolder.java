/*
 * Shows one CountRow of the car mode list as an icon, a title and a song count, then reports the
 * row to the adapter's listener when tapped. Rows come from the static create factory and are
 * filled in by bind.
 */
package com.brivalor.feature.carmode.v4.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import app.menu.CountRow;
import com.brivalor.feature.carmode.v4.view.adapter.CarModeAdapter;
import com.brivalor.service.ResourceIds;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class LibraryViewHolder extends RecyclerView.ViewHolder {
	private CarModeAdapter.CarModeItemListener listener;
	private ImageView iconView;
	private TextView titleView;
	private TextView subtitleView;

	private LibraryViewHolder(View itemView, CarModeAdapter.CarModeItemListener listener) {
		super(itemView);
		this.listener = listener;
		this.iconView = (ImageView) itemView.findViewById(AppResources.Id.view_icon);
		this.titleView = (TextView) itemView.findViewById(AppResources.Id.label_title);
		this.subtitleView = (TextView) itemView.findViewById(AppResources.Id.label_subtitle);
	}


	public static LibraryViewHolder create(LayoutInflater inflater, ViewGroup parent, CarModeAdapter.CarModeItemListener listener) {
		// attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent.
		View itemView = inflater.inflate(AppResources.Layout2.listview_item_carmode_library, parent, false);
		return new LibraryViewHolder(itemView, listener);
	}

	public void bind(List<CarModeItem> dataSource, int position) {
		// Only CountRow items may sit at positions served by this holder; anything else fails this
		// cast with ClassCastException.
		final CountRow countRow = (CountRow) dataSource.get(position);

		iconView.setImageResource(countRow.iconRes);
		titleView.setText(countRow.title);

		// count is passed twice: once to choose the plural form for the locale and once as the
		// format argument, so a count of 1 selects the singular string and 12 selects the plural
		// string formatted with 12.
		subtitleView.setText(itemView.getResources().getQuantityString(
				ResourceIds.PluralIds.song,
				countRow.count,
				countRow.count
		));

		// Set anew on each bind so the captured row always matches what the view currently
		// displays.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(countRow);
				}
			}
		});
	}
}
