/*
 * Handles taps on album rows in two modes, set by which constructor was used; the other field
 * stays null. With only an activity, a type-6 row starts FragmentContentActivity to show
 * AlbumInfoFragment. With a fragment manager, the row's type code picks what replaces the
 * sub_fragment container: AlbumInfoFragment for 6, LibraryTrackListFragment for 2. In both cases
 * the row's own Bundle is the fragment's argument set. Rows whose id is -1 are ignored.
 */
package com.brivalor.ui.listener;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.brivalor.library.R;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.ui.activity.FragmentContentActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.fragment.AlbumInfoFragment;
import com.brivalor.ui.fragment.LibraryTrackListFragment;
import com.brivalor.ui.listItem.AlbumListItem;

public class AlbumListItemClickListener implements AdapterView.OnItemClickListener {

	private FragmentManager fragmentManager;
	private BrivaLorActivity activity;

	public AlbumListItemClickListener(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public AlbumListItemClickListener(BrivaLorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id != -1) {
			// The adapter must return AlbumListItem objects, or this cast throws.
			AlbumListItem listItem = (AlbumListItem) parent.getAdapter().getItem(
					position);

			// Only the activity constructor leaves fragmentManager null. In that mode any type
			// except 6 is ignored.
			if (fragmentManager == null) {
				if (listItem.subFragmentType == 6) {
					// Writes the album name into the row's own Bundle, so the key stays there for
					// later taps.
					listItem.subFragmentArguments.putString("title", listItem.content.name);

					Intent intent = new Intent(activity, FragmentContentActivity.class);
					intent.putExtra("fragment_arguments", listItem.subFragmentArguments);
					intent.putExtra("fragment_name", AlbumInfoFragment.class.getName());
					activity.startActivity(intent);
				}

			} else {

				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// The static animation code is set before any fragment is added in this
				// transaction.
				KKFragment.setAnimation(1);

				// Type 6 falls through to the shared commit below. A type other than 6 or 2 also
				// reaches that commit, with nothing added to the transaction.
				if (listItem.subFragmentType == 6) {
					AlbumInfoFragment albumInfoFragment = new AlbumInfoFragment();
					albumInfoFragment.setArguments(listItem.subFragmentArguments);
					fragmentTransaction.replace(R.id.sub_fragment, albumInfoFragment);

				} else if (listItem.subFragmentType == 2) {
					LibraryTrackListFragment trackListFragment = new LibraryTrackListFragment();
					trackListFragment.setArguments(listItem.subFragmentArguments);
					// LibraryTrackListFragment is an AndroidX fragment, so it goes through the
					// activity's AndroidX fragment manager instead of the support transaction.
					androidx.fragment.app.FragmentManager androidxManager = ((androidx.fragment.app.FragmentActivity) parent.getContext()).getSupportFragmentManager();
					// parent.getContext() must be a FragmentActivity, or this cast throws
					// ClassCastException.
					androidxManager.beginTransaction().replace(R.id.sub_fragment, trackListFragment).addToBackStack(null).commit();
					// Runs the commit at once, so the new fragment is in place before this handler
					// returns.
					androidxManager.executePendingTransactions();
					// Returns early because this branch already committed its own transaction,
					// which skips the shared commit below.
					return;
				}

				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				// Forces the pending replace to run now, not later on the main loop.
				fragmentManager.executePendingTransactions();

			}
		}
	}
}
