/*
 * Shows the play history as a scrolling list and navigates to whatever entry is picked. The
 * presenter fills the list through setItems and refreshList, and it moves to another screen by
 * calling one of the open methods, each of which replaces this fragment in the parent fragment
 * manager. Taps in the list go to the adapter listener, which passes them on to the presenter. The
 * layout sits inside a FrameLayout made in onCreateView and is inflated again on configuration
 * change. The presenter is built in onCreate, reloads and registers its media listener on resume,
 * and unregisters it on pause.
 */
package com.brivalor.mylibrary.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.PresenterFactory;
import com.brivalor.mylibrary.presenter.LibraryListPresenter;
import com.brivalor.mylibrary.view.adapter.HistoryAdapter;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.service.object.history.HistoryItem;
import com.brivalor.service.object.history.VirtualPlaylistHistoryItem;
import com.brivalor.three.more.album.view.AlbumInfoFragment;
import com.brivalor.tracklist.UserTrackListFragment;
import com.brivalor.ui.fragment.LibraryTrackListFragment;
import com.brivalor.ui.fragment.OnlineTrackListFragment;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.ThemeDecorator;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public class HistoryFragment extends BaseFragment implements HistoryView {
    /**
     * Handed to the adapter when it is built; setItems clears and refills this same final list in
     * place instead of assigning a new one.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    /**
     * Resolved from Koin when the fragment is constructed; only openPlaylist reads it.
     */
    private final UserInfo userManager = KoinJavaComponent.get(UserInfo.class);
    /**
     * Created in onCreate; setupToolbar reads it, so inflation can only happen after onCreate.
     */
    private ThemeDecorator themeHelper;
    private HistoryAdapter adapter;
    private LibraryListPresenter presenter;

    @Override
    protected String getCurrentScreenName() {
        return "HistoryFragment";
    }

    /**
     * The container is cleared first so that a second call from onConfigurationChanged replaces
     * the old layout instead of adding another copy; inflate with a root attaches the layout and
     * returns that root, so the later lookups search the container.
     */
    private void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        container.removeAllViewsInLayout();
        View rootView = inflater.inflate(R.layout.fragment_history, container);
        setupToolbar(rootView);
        setupRecyclerView(rootView);
    }

    /**
     * A new adapter is made on every inflation, over the same items list; each listener callback
     * only forwards to the presenter.
     */
    private void setupRecyclerView(View rootView) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(com.tortenia.brivalor.android.R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HistoryAdapter(requireActivity(), items, new HistoryAdapter.HistoryAdapterListener() {
            @Override
            public void onAlbumClicked(@NonNull Album album) {
                presenter.onAlbumSelected(album);
            }

            @Override
            public void onArtistClicked(@NonNull VirtualPlaylistHistoryItem playlist) {
                presenter.onHistoryItemSelected(playlist);
            }

            @Override
            public void onPlaylistClicked(@NonNull CplPlaylist playlist) {
                presenter.onPlaylistSelected(playlist);
            }

            @Override
            public void onUserPlaylistClicked(@NonNull UserPlaylist playlist) {
                presenter.onSongSelected(playlist);
            }

            @Override
            public void onTracksClicked() {
                presenter.onLoadingFinished();
            }

            @Override
            public void onPlayHistoryClicked(@NonNull HistoryItem history) {
                presenter.removeHistoryItem(history);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar(View rootView) {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // The back button goes through goBack, the title comes from a string resource, and the
        // theme helper receives the toolbar callbacks.
        setupToolbar(toolbar, themeHelper.getNavigationTintColor(getContext()))
                .setBackClickListener(this::goBack)
                .setTitle(getString(ResourceIds.StringIds.play_history))
                .setCallback(themeHelper);
    }

    private void goBack(View view) {
        // Passes through the activity's normal back handling instead of removing this fragment
        // directly.
        requireActivity().onBackPressed();
    }

    public static Fragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public void openHistoryList() {
        FragmentSwitcher.replaceFragment(getParentFragmentManager(), LibraryTrackListFragment.createFragment(false, 7));
    }

    @Override
    public void openPlaylistHistory(CplPlaylist playlist) {
        // The playlist id and two fixed source-type strings reach the track list through a Bundle.
        Bundle arguments = new Bundle();
        arguments.putInt("data_source_type", 8);
        arguments.putInt("playlist_id", playlist.playlistId);
        arguments.putString("ub_source_type", "local-library-play-history-playlist");
        arguments.putString("stream_end_source_type", "local-library-play-history-local-playlist");

        FragmentSwitcher.replaceFragment(getParentFragmentManager(), LibraryTrackListFragment.newInstance(arguments));
    }

    @Override
    public void openAlbum(Album album) {
        // Both source types passed here are the same fixed string.
        Fragment albumInfo = new AlbumInfoFragment.Builder()
                .setAlbumId(album.id)
                .setUbSourceType("local-library-play-history-album")
                .setStreamEndSourceType("local-library-play-history-album")
                .build();
        FragmentSwitcher.replaceFragment(getParentFragmentManager(), albumInfo);
    }

    @Override
    public void openPlaylist(UserPlaylist playlist) {
        String streamEndSourceType = (playlist.getUser().userId == userManager.getExpireTime()) ? "local-library-play-history-shared-playlist" : "local-library-play-history-online-playlist";
        BaseFragment fragment = new UserTrackListFragment.Builder(playlist.getPlaylistId())
                .setTitle(playlist.getName())
                .setUbSourceType("local-library-play-history-playlist")
                .setStreamEndSourceType(streamEndSourceType)
                .build();
        FragmentSwitcher.replaceFragment(getParentFragmentManager(), fragment);
    }

    @Override
    public void refreshItem(int position) {
        adapter.setTracksCount(position);
    }

    @Override
    public void refreshList() {
        // A full rebind, since setItems swaps the whole list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setItems(ArrayList items) {
        // The list must not be empty: with zero entries, add(1, ...) throws
        // IndexOutOfBoundsException. Example: [A, B, C] becomes [A, title, B, C]. The adapter is
        // not notified here; refreshList does that.
        this.items.clear();
        this.items.addAll(items);
        // Section title for played playlists and albums goes after the first entry
        this.items.add(1, getString(ResourceIds.StringIds.played_playlist_album));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // requireView() returns the FrameLayout made in onCreateView, so the new layout is built
        // inside the same root and the list is then reloaded.
        inflateLayout(LayoutInflater.from(getActivity()), (ViewGroup) requireView());
        presenter.reloadList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and theme helper are made here, before onCreateView, because inflation and
        // the list callbacks use both.
        enableTransitionView();
        themeHelper = new ThemeDecorator(requireActivity());
        presenter = PresenterFactory.createMyLibraryPresenter();
        presenter.setView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the media listener is active only while the
        // fragment is resumed.
        presenter.unregisterMediaListener();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // transit and nextAnim are ignored; only the enter flag affects the animation.
        return createDefaultAnimation(1, enter);
    }

    @Override
    public void openSongList(VirtualPlaylistHistoryItem item) {
        Fragment fragment = OnlineTrackListFragment.newInstanceByKey(item.getContentId(), "local-library-play-history-playlist", "local-library-play-history-song-list");
        FragmentSwitcher.replaceFragment(getParentFragmentManager(), fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, before the media listener is registered again.
        presenter.reloadList();
        presenter.registerMediaListener();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A wrapper root lets onConfigurationChanged clear and re-inflate the content without
        // replacing the view the fragment returned.
        FrameLayout root = new FrameLayout(getActivity());
        inflateLayout(inflater, root);
        return root;
    }

}
