/*
 * Shows one IconRow of the car mode list as an icon and a title, in a row inflated by the static
 * create factory. A tap on the row hands that same row back to the adapter's listener.
 */
package com.brivalor.feature.carmode.v4.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import app.menu.IconRow;
import com.brivalor.feature.carmode.v4.view.adapter.CarModeAdapter;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class ActionViewHolder extends RecyclerView.ViewHolder {
	private CarModeAdapter.CarModeItemListener listener;
	private ImageView iconView;
	private TextView titleView;

	private ActionViewHolder(View itemView, CarModeAdapter.CarModeItemListener listener) {
		super(itemView);
		this.listener = listener;
		this.iconView = (ImageView) itemView.findViewById(AppResources.Id.view_icon);
		this.titleView = (TextView) itemView.findViewById(AppResources.Id.label_title);
	}

	public static ActionViewHolder create(LayoutInflater inflater, ViewGroup parent, CarModeAdapter.CarModeItemListener listener) {
		// With attachToRoot false, the parent only supplies layout params and the RecyclerView
		// attaches the view itself.
		View itemView = inflater.inflate(AppResources.Layout2.listview_item_carmode_entry_action, parent, false);
		return new ActionViewHolder(itemView, listener);
	}

	public void bind(List<CarModeItem> dataSource, int position) {
		// The item at this position must be an IconRow; any other CarModeItem subtype throws
		// ClassCastException, so the adapter may use this holder only for such rows.
		final IconRow actionItem = (IconRow) dataSource.get(position);

		iconView.setImageResource(actionItem.iconRes);
		titleView.setText(actionItem.title);

		// The click listener is replaced on every bind, so a recycled row reports the item it now
		// shows, not the one it showed before.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(actionItem);
				}
			}
		});
	}
}
