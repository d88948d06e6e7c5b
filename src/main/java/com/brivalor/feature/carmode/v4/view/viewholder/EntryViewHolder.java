/*
 * Shows one CarModeEntryItem of the car mode list as an icon and a title in a row inflated by the
 * static create factory, and passes that entry to the adapter's listener when the row is tapped.
 */
package com.brivalor.feature.carmode.v4.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.CarModeEntryItem;
import com.brivalor.feature.carmode.model.object.CarModeItem;
import com.brivalor.feature.carmode.v4.view.adapter.CarModeAdapter;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class EntryViewHolder extends RecyclerView.ViewHolder {
	private CarModeAdapter.CarModeItemListener listener;
	private ImageView iconView;
	private TextView titleView;

	private EntryViewHolder(View itemView, CarModeAdapter.CarModeItemListener listener) {
		super(itemView);
		this.listener = listener;
		this.iconView = (ImageView) itemView.findViewById(AppResources.Id.view_icon);
		this.titleView = (TextView) itemView.findViewById(AppResources.Id.label_title);
	}

	public static EntryViewHolder create(LayoutInflater inflater, ViewGroup parent, CarModeAdapter.CarModeItemListener listener) {
		// The parent lends only its layout params; the RecyclerView adds the inflated view itself
		// because attachToRoot is false.
		View itemView = inflater.inflate(AppResources.Layout2.listview_item_carmode_entry, parent, false);
		return new EntryViewHolder(itemView, listener);
	}

	public void bind(List<CarModeItem> dataSource, int position) {
		// A ClassCastException follows if the item at this position is not a CarModeEntryItem, so
		// the adapter must route only those entries here.
		final CarModeEntryItem entryItem = (CarModeEntryItem) dataSource.get(position);

		iconView.setImageResource(entryItem.iconRes);
		titleView.setText(entryItem.title);

		// Rebinding sets a fresh listener that captures this entry, so a reused view never reports
		// an entry it showed earlier.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(entryItem);
				}
			}
		});
	}
}
