/*
 * Navigates from a tapped text list row to the screen that row describes, chosen by the item's
 * subFragmentType and fed with its subFragmentArguments. The constructor decides the mode. With an
 * activity, types 6 and 7 launch FragmentContentActivity with the name of the fragment class to
 * host. With a fragment manager, each handled type replaces the sub_fragment container inside a
 * back-stacked transaction. Type 7 works in both modes, type 6 only in activity mode, and types 1
 * to 5 and 8 to 14 only in fragment mode.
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
import com.brivalor.ui.fragment.AlbumListFragment;
import com.brivalor.ui.fragment.ArtistInfoFragment;
import com.brivalor.ui.fragment.BrowseLibraryFragment;
import com.brivalor.ui.fragment.LatestNewsFragment;
import com.brivalor.ui.fragment.LibraryTrackListFragment;
import com.brivalor.ui.fragment.MVListFragment;
import com.brivalor.ui.fragment.MyMixFragment;
import com.brivalor.ui.fragment.OnlineTrackListFragment;
import com.brivalor.ui.fragment.SpecialListContentFragment;
import com.brivalor.ui.fragment.SpecialListFragment;
import com.brivalor.ui.fragment.TextListFragment;
import com.brivalor.ui.fragment.TrackListOrderedByAlbumsFragment;
import com.brivalor.ui.listItem.TextListItem;

public class TextListItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Exactly one of fragmentManager and activity is set, depending on the constructor; a null
	 * fragmentManager selects activity mode.
	 */
	private FragmentManager fragmentManager;
	private BrivaLorActivity activity;

	/**
	 * Create {@code TextListItemClickListener} for fragment.
	 * 
	 * @param fragmentManager
	 *            the fragment manager.
	 */
	public TextListItemClickListener(FragmentManager fragmentManager) {

		this.fragmentManager = fragmentManager;
	}

	/**
	 * Create {@code TextListItemClickListener} for activity.
	 * 
	 * @param activity
	 *            the activity.
	 */
	public TextListItemClickListener(BrivaLorActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Rows reporting id -1 are ignored.
		if (id != -1) {
			Intent intent;
			// Adapter items must be TextListItem objects, or this cast throws.
			TextListItem item = (TextListItem) parent.getAdapter().getItem(position);
			if (fragmentManager == null) {
				// Activity mode: any type other than 6 and 7 does nothing.
				switch (item.subFragmentType) {
				case 6:
					// The title is written into the item's own arguments Bundle, so it stays there
					// for later taps and for the hosted fragment.
					item.subFragmentArguments.putString("title", item.title);
					intent = new Intent(activity, FragmentContentActivity.class);
					intent.putExtra("fragment_arguments", item.subFragmentArguments);
					// The fragment is passed as a class name string alongside its arguments.
					intent.putExtra("fragment_name", AlbumListFragment.class.getName());
					activity.startActivity(intent);
					break;

				case 7:
					item.subFragmentArguments.putString("title", item.title);
					intent = new Intent(activity, FragmentContentActivity.class);
					intent.putExtra("fragment_arguments", item.subFragmentArguments);
					intent.putExtra("fragment_name", ArtistInfoFragment.class.getName());
					activity.startActivity(intent);
					break;
				}
			} else {
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// The animation choice is set before the fragment replacement is queued and
				// committed.
				KKFragment.setAnimation(1);
				switch (item.subFragmentType) {
				case 1:
					OnlineTrackListFragment onlineTrackListFragment = new OnlineTrackListFragment();
					onlineTrackListFragment.setArguments(item.subFragmentArguments);
					fragmentTransaction.replace(R.id.sub_fragment, onlineTrackListFragment);
					break;

				case 2:
					LibraryTrackListFragment libraryTrackListFragment = new LibraryTrackListFragment();
					libraryTrackListFragment.setArguments(item.subFragmentArguments);
					fragmentTransaction.replace(R.id.sub_fragment, libraryTrackListFragment);
					break;

				case 3:
					TrackListOrderedByAlbumsFragment trackListOrderedByAlbumsFragment = new TrackListOrderedByAlbumsFragment();
					trackListOrderedByAlbumsFragment.setArguments(item.subFragmentArguments);
					fragmentTransaction.replace(R.id.sub_fragment, trackListOrderedByAlbumsFragment);

					break;

				case 4:
					AlbumListFragment albumsListFragment = new AlbumListFragment();
					albumsListFragment.setArguments(item.subFragmentArguments);
					fragmentTransaction.replace(R.id.sub_fragment, albumsListFragment);
					break;

				case 5:
					TextListFragment textListFragment = new TextListFragment();
					textListFragment.setArguments(item.subFragmentArguments);
					fragmentTransaction.replace(R.id.sub_fragment, textListFragment);

					// Prebuilt children are handed over only when there are any; children must not
					// be null.
					if (item.children.size() > 0) {
						textListFragment.setListItems(item.children);
					}
					break;

				case 7:
					ArtistInfoFragment artistInfoFragment = new ArtistInfoFragment();
					artistInfoFragment.setArguments(item.subFragmentArguments);
					fragmentTransaction.replace(R.id.sub_fragment, artistInfoFragment);
					break;

				case 8:
					// In fragment mode only type 8 adds the title to the arguments.
					item.subFragmentArguments.putString("title", item.title);
					MVListFragment mvListFragment = new MVListFragment();
					mvListFragment.setArguments(item.subFragmentArguments);
					fragmentTransaction.replace(R.id.sub_fragment, mvListFragment);
					break;

				case 9:
					// Type 9 passes no arguments and is tagged so it can later be looked up by
					// tag.
					LatestNewsFragment latestNewsFragment = new LatestNewsFragment();
					fragmentTransaction.replace(R.id.sub_fragment, latestNewsFragment, "LatestNewsFragment");
					break;

				case 10:
					BrowseLibraryFragment browseLibraryFragment = new BrowseLibraryFragment();
					browseLibraryFragment.setArguments(item.subFragmentArguments);
					fragmentTransaction.replace(R.id.sub_fragment, browseLibraryFragment);
					break;

				case 11:
					SpecialListFragment specialListFragment = new SpecialListFragment();
					specialListFragment.setArguments(item.subFragmentArguments);
					fragmentTransaction.replace(R.id.sub_fragment, specialListFragment);
					break;

				case 12:
				// Types 12 and 13 open the same fragment with their own arguments.
				case 13:
					SpecialListContentFragment specialListContentFragment = new SpecialListContentFragment();
					specialListContentFragment.setArguments(item.subFragmentArguments);
					fragmentTransaction.replace(R.id.sub_fragment, specialListContentFragment);
					break;

				case 14:
					MyMixFragment myMixFragment = new MyMixFragment();
					myMixFragment.setArguments(item.subFragmentArguments);
					// Tagged like type 9 so it can be found by tag.
					fragmentTransaction.replace(R.id.sub_fragment, myMixFragment, "MyMixFragment");
					break;
				}
				// For a type with no case, nothing is replaced but an entry is still pushed and
				// committed.
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				// Applies the transaction at once so the new fragment exists before this method
				// returns.
				fragmentManager.executePendingTransactions();
			}
		}
	}
}
