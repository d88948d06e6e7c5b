/*
 * Shows a list of artists handed in through setItems, with a retry view for errors. No request is
 * made: loadData and setItems only call finishLoading, and refreshContent then binds an
 * ArtistAdapter over the current items, or no adapter when none were set. Item clicks go to an
 * ArtistItemClickListener, and the title comes from the "title" argument.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.service.object.Artist;
import com.brivalor.ui.adapter.ArtistAdapter;
import com.brivalor.ui.customUI.BaseListFragment;
import com.brivalor.ui.listener.ArtistItemClickListener;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class ItemListFragment extends BaseListFragment {
    protected ArrayList<Artist> items;

    @Override
    public void loadData() {
        finishLoading();
    }

    @Override
    protected void refreshContent() {
        // A null list removes the adapter, so the old rows do not stay on screen.
        if (items != null)
            getListView().setAdapter(new ArtistAdapter(getHostActivity(), items));
        else
            getListView().setAdapter(null);
        super.refreshContent();
    }

    public void setItems(ArrayList<Artist> artists) {
        items = artists;
        finishLoading();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);

        addListPadding(view, false, true);
        getListView().setOnItemClickListener(new ArtistItemClickListener(getFragmentManager()));
        getHostActivity().getSupportActionBar().setTitle(getArguments().getString("title"));

        View emptyView = View.inflate(requireContext(), R.layout.layout_empty_need_retry, null);
        emptyView.findViewById(R.id.button_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry calls loadData, which only finishes loading again over the same items.
                loadData();
            }
        });
        setErrorView(emptyView);
        return view;
    }

}
