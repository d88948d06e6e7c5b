/*
 * Accepts a pending friend request from a row button. Trial users only get an upgrade-to-premium
 * notification. For other users, the request's member number goes to the add call of
 * MyBoxEditFriendsAPI. The row is then taken out of the adapter, and the shared friend request
 * count drops by one.
 */
package com.brivalor.ui.listener;

import android.content.Context;
import android.view.View;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.mybox.MyBoxEditFriendsAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.ui.listItem.MyBoxUserListItem;
import com.brivalor.ui.listview.adapter.FriendRequestListAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class FriendAcceptButtonClickListener implements View.OnClickListener {
	private Context context;
	private MyBoxUserListItem item;
	private FriendRequestListAdapter adapter;

	public FriendAcceptButtonClickListener(Context context, FriendRequestListAdapter adapter,
			MyBoxUserListItem item) {
		this.context = context;
		this.item = item;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (BrivaLorService.user.isTrial()) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_need_upgrade_to_premium_member, null, null));
		} else {
			MyBoxEditFriendsAPI myBoxEditFriendsAPI = new MyBoxEditFriendsAPI(context);
			ArrayList<Integer> msnoList = new ArrayList<Integer>();
			// The API takes a list, so the single member number is wrapped in a one-item list.
			msnoList.add(item.content.msno);
			myBoxEditFriendsAPI.add(msnoList);

			// Nothing returned by add is checked before the row is removed and the counter
			// lowered.
			adapter.remove(item);
			BrivaLorService.user.friendRequestCount--;
		}
	}
}
