/*
 * Lists artists that a caller supplies through setArtists, which also marks the data as fetched.
 * onLoadUI then binds them with ArtistListAdapter, and row taps go to ArtistListItemClickListener.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.library.R;
import com.brivalor.library.object.Artist;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.listener.ArtistListItemClickListener;
import com.brivalor.ui.listview.adapter.ArtistListAdapter;

import java.util.ArrayList;

public class ArtistListFragment extends BrivaLorListFragment {

    private ArrayList<Artist> artists;

    /**
     * Callers set the list before switching to this fragment. The list is stored by reference, not
     * copied.
     */
    public void setArtists(ArrayList<Artist> artists) {
        this.artists = artists;
        finishFetchData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(rootView, false, true);
        getKKListView().setOnItemClickListener(new ArtistListItemClickListener(getFragmentManager()));
        getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title"));
        return rootView;
    }

    @Override
    protected void onLoadUI() {
        // A null list gives an empty list view instead of an adapter.
        if (artists != null) {
            getKKListView().setAdapter(new ArtistListAdapter(getKKActivity(), artists));
        } else {
            getKKListView().setAdapter(null);
        }
        super.onLoadUI();
    }

}
