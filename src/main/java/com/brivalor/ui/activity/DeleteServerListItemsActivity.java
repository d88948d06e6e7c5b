/*
 * Shows the playlists fetched for the user id in the intent's "msno" extra and deletes the ones
 * the user selects. Listing goes through one UserPlaylistListRequest kept in a field, which
 * onPause cancels and whose shared listener fills items and toggles the loading, content and empty
 * views. Deleting sends the chosen playlist ids, then re-runs the listing with the same keyword.
 * The selection flags from the base class line up with items by position.
 */
package com.brivalor.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.brivalor.service.BRIVALORService;
import com.brivalor.service.network.api.playlist.DeletePlaylistsRequest;
import com.brivalor.service.network.api.playlist.UserPlaylistListRequest;
import com.brivalor.service.network.api.ApiConfig;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.service.util.ScreenTracker;
import com.brivalor.toolkit.api.ApiListener;
import com.brivalor.ui.customUI.KKDialogFragment;
import com.brivalor.ui.customUI.NotificationDialogFactory;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class DeleteServerListItemsActivity extends BaseDeleteListItemsActivity {
	
	UserPlaylistListRequest request;
	ArrayList<UserPlaylist> items = new ArrayList<UserPlaylist>();
	String keyword = "";
	
	@Override
	public void onResume() {
		super.onResume();
		// Refetches when nothing is loaded yet or a keyword is set; with an empty keyword and
		// items already loaded, the previous list is kept.
		if (items.isEmpty() || !TextUtils.isEmpty(keyword)) {
			sendPublishingRequest(keyword);
			contentView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.INVISIBLE);
		}

		ScreenTracker.getInstance().setScreenName("My Profile_Edit Shared Playlist").send();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (request != null) {
			request.cancel();
		}		
	}
	
	@Override
	protected void deleteSelectedItems(ArrayList<Boolean> selected) {
		// This local request shadows the field, so onPause cancels only the listing, not a delete
		// in progress.
		DeletePlaylistsRequest request = new DeletePlaylistsRequest(this, BRIVALORService.getUser(), ApiConfig.getDefault());
		request.setListener(new ApiListener<DeletePlaylistsRequest, Void>() {

			@Override
			public void onShowDialog(DeletePlaylistsRequest object, KKDialogFragment dialog) {
				BRIVALORService.getDialogManager().showDialog(dialog);
			}

			@Override
			public void onComplete(DeletePlaylistsRequest object, Void data) {
				// Reloads with the current keyword so the deleted playlists disappear, then closes
				// the progress dialog.
				sendPublishingRequest(keyword);
				BRIVALORService.getDialogManager().dismissDialog();
			}

			@Override
			public void onError(DeletePlaylistsRequest object, int errorCode) {
				BRIVALORService.getDialogManager().showErrorDialog(getBaseContext(), errorCode, "delete_server_list_item");
			}
		});
		ArrayList<String> playlistId = new ArrayList<String>();
		// Flag i refers to items.get(i), so selected must not be longer than items.
		for(int i=0; i<selected.size(); i++) {
			if (selected.get(i)) playlistId.add(items.get(i).playlistId);
		}
		
		// With every flag false, no progress dialog is shown and no request is sent.
		if (playlistId.size() > 0) {
			BRIVALORService.getDialogManager().showDialog(NotificationDialogFactory.create(this, R.id.notification_progressing_sending, null));
			request.start(playlistId);			
		}
	}
	
	private ApiListener<UserPlaylistListRequest, ArrayList<UserPlaylist>> listener = new ApiListener<UserPlaylistListRequest, ArrayList<UserPlaylist>>() {

		@Override
		public void onShowDialog(UserPlaylistListRequest object, KKDialogFragment dialog) {
			BRIVALORService.getDialogManager().showDialog(dialog);
		}

		@Override
		public void onComplete(UserPlaylistListRequest object, ArrayList<UserPlaylist> data) {
			// An empty result shows the empty view and returns before items is touched.
			if (data.size() == 0) {
				loadingView.setVisibility(View.GONE);
				contentView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				return;
			}

			contentView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);

			items.clear();
			items.addAll(data);
			
			notifyPlaylistContentChanged(items);
		}

		@Override
		public void onError(UserPlaylistListRequest object, int errorCode) {
			BRIVALORService.getDialogManager().showErrorDialog(DeleteServerListItemsActivity.this, errorCode, "load_dialog");
		}
	};
	
	private void sendPublishingRequest(String keyword) {
		// Cancelling first keeps at most one listing request running.
		if (request != null) {
			request.cancel();
		}
		request = new UserPlaylistListRequest(this, BRIVALORService.getUser(), ApiConfig.getDefault());
		request.setListener(listener);
		// A missing "msno" extra gives 0, so the id sent is "0".
		request.start(getIntent().getLongExtra("msno", 0) + "", "userforpublishing", keyword);
	}
}
