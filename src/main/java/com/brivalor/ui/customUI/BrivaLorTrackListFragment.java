package com.brivalor.ui.customUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.library.object.Track;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.listener.TrackListItemClickListener;
import com.brivalor.ui.listener.TrackListItemLongClickListener;
import com.brivalor.ui.listview.adapter.TrackListAdapter;
import com.tortenia.brivalor.android.R;

/**
 * The older generation's track list page (the base its search results and its tracks of an
 * artist build on): the tracks in a list that plays the tapped one, a long press for the track's
 * actions, and a menu to add the list to a playlist or download it. A subclass fills tracks and
 * calls super.onLoadUI; listType and listParameter tell the player which list plays.
 */
public abstract class BrivaLorTrackListFragment extends KKDownloadTrackListFragment {
    protected String title;
    protected int listType = -1;
    protected int listParameter = -1;
    protected KKPopupWindow kkPopupWindow;
    protected TrackListItemClickListener trackListItemClickListener;
    protected TrackListItemLongClickListener trackListItemLongClickListener;
    /**
     * Made by addToPlaylist; a subclass adds its extras before the screen opens.
     */
    protected Intent addTrackListIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.brivalor.library.R.layout.fragment_listview, container, false);
        initView(view, false, true);
        getKKActivity().getSupportActionBar().setTitle(title);
        kkPopupWindow = new KKPopupWindow(getKKActivity());
        return view;
    }

    /**
     * The tracks of the library are at hand, so each resume draws them; a list from the server
     * fetches them instead.
     */
    @Override
    public void onLoadData() {
        onLoadUI();
    }

    protected void initialAdapter() {
        adapter = new TrackListAdapter((BrivaLorActivity) getKKActivity(), tracks, 0, listType, listParameter);
    }

    @Override
    protected void onLoadUI() {
        if (tracks != null) {
            initialAdapter();
            getKKListView().setAdapter(adapter);
            trackListItemClickListener = new TrackListItemClickListener((BrivaLorActivity) getKKActivity(), tracks, true, listType, listParameter);
            trackListItemLongClickListener = new TrackListItemLongClickListener(kkPopupWindow, tracks, (BrivaLorActivity) getKKActivity(), adapter);
            getKKListView().setOnItemClickListener(trackListItemClickListener);
            getKKListView().setOnItemLongClickListener(trackListItemLongClickListener);
        }
        super.onLoadUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (kkPopupWindow != null) {
            kkPopupWindow.dismiss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_tracklist, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_to_playlist && tracks != null && !tracks.isEmpty()) {
            addToPlaylist();
            startActivity(addTrackListIntent);
            getKKActivity().overridePendingTransition(0, 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The add-to-playlist screen for these tracks, under the list's title as the new playlist's
     * name.
     */
    protected void addToPlaylist() {
        addTrackListIntent = new Intent(getKKActivity(), AddPlaylistActivity.class);
        AddPlaylistActivity.Companion.setTracks(Track.toServiceTracks(tracks));
        addTrackListIntent.putExtra("scroll_index", getKKListView().getFirstVisiblePosition());
        addTrackListIntent.putExtra("is_library_tracks", false);
        addTrackListIntent.putExtra("new_playlist_name", title);
    }
}
