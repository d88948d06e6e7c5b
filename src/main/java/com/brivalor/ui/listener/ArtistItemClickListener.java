/*
 * Opens an artist detail fragment for the clicked adapter row, whose item must be an Artist. The
 * artist id and name become the fragment's arguments.
 */
package com.brivalor.ui.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;

import com.brivalor.service.object.Artist;
import com.brivalor.three.more.artist.view.ArtistInfoFragment;
import com.brivalor.ui.util.FragmentSwitcher;

public class ArtistItemClickListener implements AdapterView.OnItemClickListener {
    private final FragmentManager fragmentManager;

    public ArtistItemClickListener(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Artist artist = (Artist) parent.getAdapter().getItem(position);
        // A null item ends the click with no navigation.
        if (artist == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("artist_id", artist.artistId);
        bundle.putString("title", artist.artistName);
        // The bundle is built first, but nothing is shown when no FragmentManager was given.
        if (fragmentManager != null) {
            ArtistInfoFragment f = new ArtistInfoFragment();
            f.setArguments(bundle);
            FragmentSwitcher.replaceFragment(fragmentManager, f);
        }
    }
}
