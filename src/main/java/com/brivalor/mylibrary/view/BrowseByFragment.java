/*
 * Shows a fixed three-entry menu for browsing the user's library by song, artist or album, and
 * swaps in the matching fragment when an entry is clicked. onCreate builds the ThemeDecorator that
 * the toolbar needs. onViewCreated then builds the recycler, attaches the app bar behavior and
 * toolbar, and fills the adapter, in that order because the app bar behavior reads the recycler
 * view. The ids 1, 2 and 3 given in populateBrowseItems are the ids onItemClick switches on. While
 * the fragment is resumed, a playback listener on the current player redraws the list on some
 * player events.
 */
package com.brivalor.mylibrary.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.album.AlbumListFragment;
import com.brivalor.library.media.PlaybackCallback;
import com.brivalor.mylibrary.view.adapter.SubTitleAdapter;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds.StringIds;
import com.brivalor.service.object.UserInfo;
import com.brivalor.three.more.browse.artist.view.ArtistBrowseFragment;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.controller.RefreshListViewController;
import com.brivalor.ui.controller.ToolbarBuilder;
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.fragment.LibraryTrackListFragment;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.ThemeDecorator;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public class BrowseByFragment extends BaseFragment implements SubTitleAdapter.ItemClickListener {
    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);
    private RefreshListViewController recyclerController;
    private SubTitleAdapter adapter;
    private ToolbarBuilder toolbarController;
    private ThemeDecorator toolbarHelper;
    /**
     * Added in onResume and removed in onPause, so it touches the list only while the fragment is
     * resumed, and only if a player existed at that moment.
     */
    private final PlaybackCallback playbackListener = new PlaybackCallback() {
        private void refreshList() {
            if (recyclerController.getRecyclerView() != null && adapter != null) {
                // Removing the item animator before notifyDataSetChanged makes the rows redraw
                // without change animations; the animator is not put back afterwards.
                recyclerController.getRecyclerView().setItemAnimator(null);
                adapter.notifyDataSetChanged();
            }
        }


        @Override
        public void onVolumeChanged(int volume) {
            // Only a volume value of exactly 3 triggers a redraw, while every speed change does.
            if (volume == 3) {
                refreshList();
            }
        }

        @Override
        public void onSpeedChanged(int speed) {
            refreshList();
        }

    };

    private void setupAppBarBehavior(View view) {
        AppBarLayout appBarLayout = view.findViewById(AppResources.Id.appbar);
        // The cast requires the app bar to be a direct child of a CoordinatorLayout.
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayoutScrollBehavior(appBarLayout, recyclerController.getRecyclerView());
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                // Returning false stops drags that start on the app bar itself.
                return false;
            }
        });
        p.setBehavior(behavior);
    }


    private void setupRecyclerView(View view) {
        // The adapter is kept when the view is recreated, but a new controller wraps each new
        // RecyclerView, so the layout manager and adapter are set again.
        if (adapter == null) {
            adapter = new SubTitleAdapter(new ArrayList<>(), this);
        }
        recyclerController = new RefreshListViewController((RecyclerView) view.findViewById(AppResources.Id.view_recycler))
                .setLayoutManager(getContext(), RecyclerView.VERTICAL)
                .setRefreshEnabled(false).setAdapter(adapter);
    }

    private void populateBrowseItems() {
        // Clearing first keeps a recreated view from adding the three entries twice; only the song
        // entry carries a count, from getLibraryTrackCount, while the artist and album entries
        // pass -1.
        adapter.clear();
        adapter.addItem(
                new SubTitleAdapter.SubTitleItem(1, 1,
                        StringIds.browse_by_song,
                        AppResources.Drawable2.ic_all_songs_32_gray,
                        KKApp.getUserController().getLibraryTrackCount())
        );
        adapter.addItem(
                new SubTitleAdapter.SubTitleItem(2,
                        StringIds.browse_by_artist,
                        AppResources.Drawable2.ic_artist_32_gray,
                        -1)
        );
        adapter.addItem(
                new SubTitleAdapter.SubTitleItem(3,
                        StringIds.browse_by_album,
                        AppResources.Drawable2.ic_album_32_gray,
                        -1)
        );
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses toolbarHelper, which is created in onCreate, so this must run after onCreate.
     */
    private void setupToolbar(View view) {
        toolbarController = initToolbar((Toolbar) view.findViewById(AppResources.Id.toolbar))
                .setTitleResource(StringIds.all_tracks)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                })
                .setCallback(toolbarHelper);
    }

    @Override
    protected String getCurrentScreenName() {
        return "BrowseByFragment";
    }

    public static Fragment newInstance() {
        return new BrowseByFragment();
    }

    @Override
    protected void onDataUpdated() {
        // The toolbar exists only after onViewCreated, so updates that arrive earlier skip it.
        if (toolbarController != null) {
            toolbarController.setCallback(toolbarHelper);
        }
    }

    @Override
    public void onItemClick(int id) {
        // An id other than 1, 2 or 3 leaves this blank Fragment, which still replaces the current
        // content.
        Fragment fragment = new Fragment();
        switch (id) {
            case 3:
                // The album list is the signed-in user's own (getExpireTime holds the user's msno).
                fragment = AlbumListFragment.newBuilder(getString(StringIds.browse_by_album), 0).setMsno(userInfo.getExpireTime())
                        .build();
                break;
            case 2:
                fragment = ArtistBrowseFragment.newInstance(getString(StringIds.browse_by_artist));
                break;
            case 1:
                fragment = LibraryTrackListFragment.createFragment(false, 1);
                break;
        }
        FragmentSwitcher.replaceFragment(getFragmentManagerForBrowse(), fragment);
    }

    public FragmentManager getFragmentManagerForBrowse() {
        return getFragmentManager();
    }

    protected void setupViews(View view) {
        // setupAppBarBehavior reads recyclerController, so setupRecyclerView must have run before
        // this.
        setupAppBarBehavior(view);
        setupToolbar(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTransitionView();
        // Created here, before any view exists, because setupToolbar and onDataUpdated both pass
        // it to the toolbar.
        toolbarHelper = new ThemeDecorator(requireActivity());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return createDefaultAnimation(1, enter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout2.fragment_browse_by, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the retained adapter from the last RecyclerView when the fragment itself is
        // destroyed.
        if (recyclerController != null) {
            recyclerController.setAdapter(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume so the listener does not stay on the player while the fragment is
        // paused.
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().removeListener(playbackListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().addListener(playbackListener);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView(view);
        setupViews(view);
        populateBrowseItems();
    }
}
