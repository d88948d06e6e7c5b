/*
 * Opens artist info when an artist row is tapped. It builds an ArtistInfoFragment whose arguments
 * hold the artist id and name as "artist_id" and "title". It then swaps that fragment into the
 * sub_fragment container on the back stack and runs the transaction at once.
 */
package com.brivalor.ui.listener;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.brivalor.library.R;
import com.brivalor.library.object.Artist;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.ui.fragment.ArtistInfoFragment;

public class ArtistListItemClickListener implements AdapterView.OnItemClickListener {

	private FragmentManager fragmentManager;

	public ArtistListItemClickListener(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Unlike the other row listeners, this one casts the adapter item straight to Artist
		// instead of a list-item wrapper, and it has no id -1 guard.
		Artist artist = (Artist) parent.getAdapter().getItem(position);

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The static animation code is set before the fragment is added in the transaction.
		KKFragment.setAnimation(1);

		ArtistInfoFragment artistInfoFragment = new ArtistInfoFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("artist_id", artist.id);
		arguments.putString("title", artist.name);
		artistInfoFragment.setArguments(arguments);

		fragmentTransaction.replace(R.id.sub_fragment, artistInfoFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
		// Runs the commit synchronously, so the fragment is attached before the handler returns.
		fragmentManager.executePendingTransactions();
	}
}
