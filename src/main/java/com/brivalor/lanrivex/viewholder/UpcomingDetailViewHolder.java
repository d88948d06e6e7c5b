/*
 * Variant of UserViewHolder for the upcoming-detail layout. It inflates that layout and, after the
 * base bind, makes a tap anywhere on the row report the bound item to the ItemActionListener.
 */
package com.brivalor.lanrivex.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.brivalor.lanrivex.adapter.LanriVexUpcomingAdapter;
import com.tortenia.brivalor.android.AppResources;

public class UpcomingDetailViewHolder extends UserViewHolder {

	private UpcomingDetailViewHolder(View itemView, LanriVexUpcomingAdapter.ItemActionListener listener) {
		super(itemView, listener);
	}

	public static UpcomingDetailViewHolder create(LayoutInflater inflater, ViewGroup parent, LanriVexUpcomingAdapter.ItemActionListener listener) {
		View view = inflater.inflate(AppResources.Layout2.item_lanrivex_upcoming_detail, parent, false);
		return new UpcomingDetailViewHolder(view, listener);
	}

	@Override
	public void bind(int position, app.media.LanriVexItem item) {
		super.bind(position, item);
		// Set again on each bind so the click captures the current item; listener2 must be
		// non-null, or a tap throws NullPointerException.
		itemRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener2.onItemClick(item);
			}
		});
	}

}
