/*
 * Opens the next level of a special list inside the sub_fragment container when a row is tapped.
 * The row's adapter item supplies the fragment type and its arguments; type 11 opens another
 * SpecialListFragment, while 12 and 13 both open SpecialListContentFragment. Each navigation is
 * pushed on the back stack, so Back returns to the previous list.
 */
package com.brivalor.ui.listener;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.brivalor.library.R;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.ui.fragment.SpecialListContentFragment;
import com.brivalor.ui.fragment.SpecialListFragment;
import com.brivalor.ui.listItem.SpecialListItem;

public class SpecialListItemClickListener implements AdapterView.OnItemClickListener {

	private FragmentManager fragmentManager;

	/**
	 * Create {@code SpecialListItemClickListener}.
	 * 
	 * @param fragmentManager
	 *            the fragment manager.
	 */
	public SpecialListItemClickListener(FragmentManager fragmentManager) {

		this.fragmentManager = fragmentManager;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Rows reporting id -1 are ignored.
		if (id != -1) {
			// The adapter must return SpecialListItem objects, or this cast throws.
			SpecialListItem item = (SpecialListItem) parent.getAdapter().getItem(position);
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			KKFragment.setAnimation(1);
			// For any other type nothing is replaced, yet the transaction is still committed with
			// a back stack entry.
			switch (item.subFragmentType) {
			case 11:
				SpecialListFragment specialListFragment = new SpecialListFragment();
				specialListFragment.setArguments(item.subFragmentArguments);
				fragmentTransaction.replace(R.id.sub_fragment, specialListFragment);
				break;

			case 12:
				SpecialListContentFragment specialListContentFragment = new SpecialListContentFragment();
				specialListContentFragment.setArguments(item.subFragmentArguments);
				fragmentTransaction.replace(R.id.sub_fragment, specialListContentFragment);
				break;

			case 13:
				SpecialListContentFragment notificationSpecialListContentFragment = new SpecialListContentFragment();
				notificationSpecialListContentFragment.setArguments(item.subFragmentArguments);
				fragmentTransaction.replace(R.id.sub_fragment, notificationSpecialListContentFragment);
				break;
			}
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			// Runs the commit at once instead of on a later pass of the main thread.
			fragmentManager.executePendingTransactions();
		}
	}

}
