/*
 * Builds and drives the content shared by both cast dialogs: a list of targets with this phone
 * first, a cancel button, and a volume slider for the selected route. A GoogleCastConnection
 * supplies routes through a CastSessionListener set in the constructor. Each device update
 * replaces the media-route entries in the list and refreshes the adapter. onCreate must run before
 * start or any callback, because it creates the list, adapter and slider those callbacks use.
 * start and onDetached bracket route discovery, and the attached flag lets a selector change
 * re-register callbacks only while the dialog is on screen.
 */
package com.brivalor.ui.customUI.cast;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.cast.CastDevice2;
import com.brivalor.service.cast.CastSessionListener;
import com.brivalor.service.cast.GoogleCastConnection;
import com.brivalor.service.cast.MediaRouteDevice;
import com.brivalor.service.cast.PhoneCastDevice;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;
import java.util.List;

public class CastDialogHelper {
	private static final int VOLUME_DELAY_MS = 500;
	private Dialog dialog;
	private boolean attached;
	private RouteAdapter adapter;
	private ListView routeList;
	/**
	 * Backing list shared with the adapter. onCreate puts the phone entry at index 0, and route
	 * updates fill the rest.
	 */
	private ArrayList<CastDevice2> routes;
	private GoogleCastConnection castController;
	private Context context;
	private View volumeLayout;
	private SeekBar volumeSlider;
	private VolumeChangeListener volumeListener;
	/**
	 * Slider tag captured when a drag starts. It is cleared a short delay after the drag ends.
	 */
	private Object draggingTag;

	public CastDialogHelper(Dialog dialog) {
		this.dialog = dialog;
		this.context = this.dialog.getContext();
		this.castController = new GoogleCastConnection(context);
		this.castController.setCastCallback(new CastSessionListener() {
			private void removeRouteDevices() {
				// Walks backwards so that removing an entry does not shift indices still to be
				// visited. Example: [phone, A, B] removes B at index 2, then A at index 1, leaving
				// [phone].
				int i = CastDialogHelper.this.routes.size() - 1;
				while (i >= 0) {
					if ((CastDialogHelper.this.routes.get(i) instanceof MediaRouteDevice)) {
						CastDialogHelper.this.routes.remove(i);
					}
					i--;
				}
			}

			@Override
			public void onCastStarted() {
			}

			@Override
			public void onCastStopped() {
			}

			@Override
			public void onDevicesUpdated(List<CastDevice2> brivalorRoutes, List<CastDevice2> routes) {
				// Only MediaRouteDevice entries are removed; entries of other types keep their
				// positions.
				removeRouteDevices();
				// Inserting at index 1 keeps the phone entry first, followed by the brivalor routes,
				// with other routes appended. At least one item must remain after removal, or
				// addAll(1, ...) throws.
				CastDialogHelper.this.routes.addAll(1, brivalorRoutes);
				CastDialogHelper.this.routes.addAll(routes);
				// List changes reach the view only through this call. Since the adapter and list
				// are needed, updates must not arrive before onCreate.
				CastDialogHelper.this.adapter.notifyDataSetChanged();
			}

			@Override
			public void onCastError() {
				// Any cast error closes the dialog.
				CastDialogHelper.this.dialog.dismiss();
			}

			@Override
			public void onCastStateChanged(int state) {
				// The state value from the listener is written straight into the slider progress.
				CastDialogHelper.this.volumeSlider.setProgress(state);
			}
		});
	}

	private void addCastDeviceItem() {
		// Phone entry built on the shared connection, with two localized strings as its name and
		// description.
		CastDevice2 device = new PhoneCastDevice(castController, context.getString(ResourceIds.StringIds.cast_to_my_device_title), context.getString(ResourceIds.StringIds.cast_to));
		routes.add(0, device);
	}

	private void syncVolume() {
		// The slider is filled only when a non-default route is selected; otherwise it keeps its
		// earlier max and progress. Tagging it with the route lets onProgressChanged send volume
		// only while the tag is a MediaRouter.RouteInfo.
		if (castController.isNonDefaultRouteSelected()) {
			volumeSlider.setMax(castController.getSelectedRoute().getVolumeMax());
			volumeSlider.setProgress(castController.getSelectedRoute().getVolume());
			volumeSlider.setTag(castController.getSelectedRoute());
		}
	}

	public MediaRouteSelector getRouteSelector() {
		return castController.getSelector();
	}

	public void start() {
		// Set first, so that setRouteSelector re-registers callbacks from now on.
		attached = true;
		castController.addCallback();
		castController.refreshRoutes();
	}

	protected void onCreate(Bundle savedInstanceState) {
		// The content view must be set before any of the findViewById calls below.
		this.dialog.setContentView(AppResources.Layout2.mr_chooser_dialog_brivalor);
		// A fresh list on each create, with the phone entry added first.
		routes = new ArrayList<>();
		addCastDeviceItem();
		adapter = new RouteAdapter(context, routes);
		routeList = (ListView) dialog.findViewById(AppResources.Id.mr_chooser_list);
		routeList.setAdapter(adapter);
		routeList.setOnItemClickListener(adapter);
		// Shown in place of the list when the adapter has no items.
		routeList.setEmptyView(dialog.findViewById(android.R.id.empty));
		((TextView) dialog.findViewById(AppResources.Id.button_cancel)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		volumeSlider = dialog.findViewById(AppResources.Id.mr_volume_slider);
		volumeListener = new VolumeChangeListener();
		volumeSlider.setOnSeekBarChangeListener(volumeListener);
		volumeLayout = dialog.findViewById(AppResources.Id.layout_volume);
		// Fills the slider from the selected route, then stretches the window. Both steps rely on
		// the views found above.
		syncVolume();
		updateLayout();
	}

	public void onDetached() {
		attached = false;
		castController.removeCallback();
	}

	public void setRouteSelector(@NonNull MediaRouteSelector selector) {
		// Explicit check, since the annotation alone does not stop a null at run time.
		if (selector == null) {
			throw new IllegalArgumentException("selector must not be null");
		}
		// An equal selector does nothing, which avoids needless re-registration.
		if (!castController.getSelector().equals(selector)) {
			castController.setSelector(selector);
			// Before attach the new selector is only stored, and start later registers with it.
			if (attached) {
				// Callbacks are removed and added again so they use the new selector;
				// refreshRoutes then reloads the entries.
				castController.removeCallback();
				castController.addCallback();
				castController.refreshRoutes();
			}
		}
	}

	public void showVolumeLayout() {
		volumeLayout.setVisibility(View.VISIBLE);
	}

	protected void updateLayout() {
		// Full-size window with a transparent background, so the layout's own views give the
		// visible shape. Runs on create and on every configuration change.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private final class RouteAdapter extends ArrayAdapter<CastDevice2> implements ListView.OnItemClickListener {
		private final LayoutInflater inflater;

		public RouteAdapter(Context context, List<CastDevice2> routes) {
			super(context, 0, routes);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Tells ListView that some rows may be disabled, so it asks isEnabled for each row.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return getItem(position).isEnabled();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final View view;
			// Recycled rows are reused. Every field is set again below, so a reused row shows none
			// of its old data.
			if (convertView == null) {
				view = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.mr_chooser_list_item_brivalor, parent, false);
			} else {
				view = convertView;
			}
			TextView name = view.findViewById(com.tortenia.brivalor.android.AppResources.Id.mr_chooser_route_name);
			TextView description = view.findViewById(com.tortenia.brivalor.android.AppResources.Id.mr_chooser_route_desc);
			ImageView icon = view.findViewById(com.tortenia.brivalor.android.AppResources.Id.mr_chooser_route_icon);
			CastDevice2 item = getItem(position);

			name.setText(item.getName());
			description.setText(item.getDescription());
			view.setEnabled(item.isEnabled());
			icon.setImageDrawable(item.getIcon(getContext()));

			int selectedColor = ContextCompat.getColor(getContext(), ResourceIds.ColorRes.brivalor_stdblue_hc_60);
			int unSelectedColor = ContextCompat.getColor(getContext(), ResourceIds.ColorRes.brivalor_white);
			// Both branches set colours, because a recycled row may have shown a selected entry
			// before.
			if (item.isSelected()) {
				name.setTextColor(selectedColor);
				description.setTextColor(selectedColor);
			} else {
				name.setTextColor(unSelectedColor);
				description.setTextColor(unSelectedColor);
			}
			return view;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			CastDevice2 item = getItem(position);
			// The phone entry returns playback to the default route and closes the dialog. A media
			// route starts a connection and leaves the dialog open.
			if (item instanceof PhoneCastDevice) {
				castController.selectDefaultRoute();
				dialog.dismiss();
			} else if (item instanceof MediaRouteDevice) {
				MediaRouter.RouteInfo route = ((MediaRouteDevice) getItem(position)).routeInfo;
				castController.connect(route);
			}
		}
	}


	private class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
		private final Runnable clearDraggingTagTask = new Runnable() {
			@Override
			public void run() {
				if (draggingTag != null) {
					draggingTag = null;
				}
			}
		};

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user drags are forwarded. Progress set by code, from syncVolume or
			// onCastStateChanged, sends no volume request.
			if (fromUser && seekBar.getTag() instanceof MediaRouter.RouteInfo) {
				castController.getSelectedRoute().requestSetVolume(progress);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// A new drag cancels any clear still pending from the last drag, so the tag is not
			// wiped mid-drag.
			if (draggingTag != null) {
				volumeSlider.removeCallbacks(clearDraggingTagTask);
			}
			draggingTag = seekBar.getTag();
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The tag outlives the release by VOLUME_DELAY_MS. Example: release at time t clears
			// it at t + 500 ms, unless a new drag starts first.
			volumeSlider.postDelayed(clearDraggingTagTask, VOLUME_DELAY_MS);
		}
	}
}
