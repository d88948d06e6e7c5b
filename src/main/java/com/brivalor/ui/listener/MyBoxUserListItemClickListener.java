/*
 * Opens a member's profile when a row is tapped. Rows with id -1 are ignored. A member with an
 * empty nickname only triggers a non-registered-user notification. Otherwise PeopleInfoFragment,
 * with "msno" and the nickname as "title", replaces the sub_fragment container on the back stack,
 * and the transaction runs at once.
 */
package com.brivalor.ui.listener;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.ui.fragment.PeopleInfoFragment;
import com.brivalor.ui.listItem.MyBoxUserListItem;
import com.tortenia.brivalor.android.R;

public class MyBoxUserListItemClickListener implements AdapterView.OnItemClickListener {

	private FragmentManager fragmentManager;

	public MyBoxUserListItemClickListener(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id != -1) {
			MyBoxUserListItem listItem = (MyBoxUserListItem) parent.getAdapter().getItem(
					position);
			// nickname must not be null. An empty string marks a member who is not registered,
			// whose profile is never opened.
			if (listItem.content.nickname.length() == 0) {
				BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_non_registered_mybox_user, null, null));

			} else {
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				KKFragment.setAnimation(1);

				PeopleInfoFragment peopleInfoFragment = new PeopleInfoFragment();
				Bundle arguments = new Bundle();
				arguments.putInt("msno", listItem.content.msno);
				arguments.putString("title", listItem.content.nickname);
				peopleInfoFragment.setArguments(arguments);

				// The container id comes from the library R class, while the notification id above
				// comes from the app R class.
				fragmentTransaction.replace(com.brivalor.library.R.id.sub_fragment, peopleInfoFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				// Runs the commit synchronously, so the profile fragment is attached before
				// returning.
				fragmentManager.executePendingTransactions();
			}
		}
	}
}
