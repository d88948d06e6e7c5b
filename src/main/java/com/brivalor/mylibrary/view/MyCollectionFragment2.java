/*
 * Shows a user's shared playlists (data source 24) or collected playlists (28) in a paged list,
 * with a header and footer that switch between online and offline states. Arguments are read and
 * the playlist request is configured in onCreate, the views are wired in onViewCreated, and
 * onResume calls refreshData, which either fetches the first page, falls back to cached playlists
 * when the user is not active, or just updates the header and footer. Each successful page appends
 * to the shared playlists list, stores the returned offset and enables load-more while that offset
 * is non-empty. Collection changes arrive through the static CollectionController listener and
 * remove the deleted row in place. A configuration change re-inflates the layout but keeps the
 * adapter and its data.
 */
package com.brivalor.mylibrary.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.api.implementation.track.UserPlaylistsApi;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.mylibrary.view.adapter.PlaylistAdapter;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.UserHomeInfo;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.tracklist.UserTrackListFragment;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.adapter.SelectDialogAdapter;
import com.brivalor.ui.controller.CollectionController;
import com.brivalor.ui.controller.RefreshListViewController;
import com.brivalor.ui.controller.ToolbarBuilder;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.ThemeDecorator;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

import org.jetbrains.annotations.NotNull;
import app.behavior.BehaviorCriteria;
import app.playback.listener.LoginStateListener;

public class MyCollectionFragment2 extends BaseFragment implements RefreshListViewController.RefreshListener, PlaylistAdapter.PlaylistActionListener, DeleteSharedPlaylistFragment.OnPlaylistDeletedListener, CollectionController.CollectionListener {
    public static final String BUNDLE_MSNO = "msno";
    public static final String BUNDLE_DATA_SOURCE_TYPE = "data_source_type";
    public static final String BUNDLE_STREAM_END_SOURCE_TYPE = "stream_end_source_type";
    public static final String BUNDLE_PLAYLIST_ID = "playlist_id";

    /**
     * setupAppBar reads refreshController's RecyclerView, so setupRecycler must run before this
     * method.
     */
    protected void setupBars(View rootView) {
        setupAppBar(rootView);
        setupToolbar(rootView);
    }

    /**
     * Static, so it is shared by every instance: requestReload sets it and the next refreshData of
     * any instance clears it and resets the list.
     */
    private static boolean needsReload = false;

    private CollectionController collectionController;
    private UserPlaylistsApi playlistsApi;
    private ToolbarBuilder toolbarBuilder;
    private RefreshListViewController refreshController;
    private PlaylistAdapter adapter;
    private BRIVALORMessageView messageView;
    private View loadingMask;
    private TextView countLabel;
    private boolean isOwner;
    private UserPlaylist selectedPlaylist;

    /**
     * Stays 0 until readArguments runs; readArguments uses that 0 to tell that the arguments have
     * not been read yet.
     */
    private long msno = 0;
    // 24 for shared playlists, 28 for collected playlists
    private int dataSourceType = 0;
    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);
    /**
     * Next-page cursor from the last successful response; empty means either no page loaded yet or
     * no further pages.
     */
    private String offset = "";
    /**
     * Backing list handed to PlaylistAdapter, so adding to it or clearing it changes what the
     * adapter shows once it is notified.
     */
    private final ArrayList<UserPlaylist> playlists = new ArrayList<>();
    private ThemeDecorator themeDecorator;
    private View headerView;
    private View footerView;
    private View headerOnlineView;
    private View headerOfflineView;
    private View footerOnlineView;
    private View footerOfflineView;
    /**
     * Field initializers run in textual order, so userInfo declared above is already set when this
     * reads isActive().
     */
    private boolean lastLoginState = userInfo.isActive();

    private final PlaybackService playbackService = KoinJavaComponent.get(PlaybackService.class);
    private String title = "";

    /**
     * Order matters: readArguments fills msno and dataSourceType before initApiCalls reads them to
     * configure the request.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTransitionView();
        setHasOptionsMenu(true);
        themeDecorator = new ThemeDecorator(requireActivity());
        // Registers on a static listener list; onDestroy removes it again so the list does not
        // keep this fragment after destruction.
        CollectionController.addListener(this);
        collectionController = new CollectionController(requireActivity());
        readArguments();
        initApiCalls();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return createDefaultAnimation(1, enter);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout2.fragment_my_collection, container, false);
    }

    /**
     * Detaching the adapter and removing the static listener lets the fragment be released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshController != null) {
            refreshController.setAdapter(null);
        }
        CollectionController.removeListener(this);
    }

    /**
     * Drops pending requests tagged with this fragment so a late response cannot append to the
     * list while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        KKApp.apiFacade.cancelAll(this);
        // Pairs with the playTrack call in onResume, which is given the same loginStateListener.
        playbackService.enqueueTrack(loginStateListener);
    }

    /**
     * While resumed, a login reloads the data and a logout only switches the header and footer to
     * their offline views.
     */
    private final LoginStateListener loginStateListener = new LoginStateListener() {
        @Override
        public void onLoggedIn() {
            refreshData();
        }

        @Override
        public void onLoggedOut() {
            updateViewState(false);
        }
    };

    /**
     * Taking lastLoginState again here means a login change that happens while resumed is handled
     * by loginStateListener, not treated as a change by refreshData.
     */
    @Override
    public void onResume() {
        super.onResume();
        lastLoginState = userInfo.isActive();
        playbackService.playTrack(loginStateListener);
        // Needs toolbarBuilder from setupToolbar, so onViewCreated must have run first.
        toolbarBuilder.setCallback(themeDecorator);
        refreshData();
    }

    /**
     * The header and footer are built before setupRecycler, which gives the footer to the adapter.
     * setupRecycler runs before setupBars, which needs the RecyclerView.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupHeader(view);
        setupFooter(view);
        setupRecycler(view);
        setupBars(view);
        bindMessageAndLoading(view);
    }

    public FragmentManager getManager() {
        return getFragmentManager();
    }

    /**
     * The "criteria" key here is read back in onItemClick when a track list is opened.
     */
    public static Fragment newInstance(long msno, int type, String endSourceType, BehaviorCriteria criteria) {
        MyCollectionFragment2 fragment = new MyCollectionFragment2();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_MSNO, msno);
        bundle.putInt(BUNDLE_DATA_SOURCE_TYPE, type);
        bundle.putString(BUNDLE_STREAM_END_SOURCE_TYPE, endSourceType);
        bundle.putSerializable("criteria", criteria);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getCurrentScreenName() {
        return "UserPlaylistRecyclerFragment";
    }

    /**
     * Rebuilds the layout in place: it saves the first visible position, detaches the adapter and
     * re-inflates the view. The footer and adapter are created only once, so they and the loaded
     * playlists survive, while the header is inflated again. The scroll is restored last, after
     * the adapter is attached again.
     */
    private void rebuildViews(ViewGroup container) {
        int position = ((LinearLayoutManager) refreshController.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        refreshController.setAdapter(null);
        container.removeAllViewsInLayout();
        View view = onCreateView(requireActivity().getLayoutInflater(), container, null);
        container.addView(view);
        setupHeader(view);
        setupFooter(view);
        setupRecycler(view);
        setupBars(view);
        bindMessageAndLoading(view);
        refreshData();
        refreshController.getRecyclerView().scrollToPosition(position);
    }

    /**
     * For collected playlists (28) the header is shown only while offline. Other sources always
     * show it, and its online part is visible only to the owner while online.
     */
    private void updateViewState(boolean isOnline) {
        if (dataSourceType == 28) {
            adapter.setHeaderView(isOnline ? null : headerView);
        } else {
            adapter.setHeaderView(headerView);
        }
        headerOnlineView.setVisibility(isOnline && isOwner ? View.VISIBLE : View.GONE);
        headerOfflineView.setVisibility(isOnline ? View.GONE : View.VISIBLE);
        footerOnlineView.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        footerOfflineView.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears the list without notifying the adapter. The next refreshData sees an empty list and
     * loads the first page again.
     */
    private void resetState() {
        offset = "";
        lastLoginState = userInfo.isActive();
        playlists.clear();
        if (adapter != null) {
            adapter.setHasMore(false);
        }
    }

    public static void requestReload() {
        needsReload = true;
    }

    /**
     * Loading state is the visibility of loadingMask, set by showLoading and cleared by
     * hideLoading.
     */
    private boolean isLoading() {
        return (loadingMask.getVisibility() == View.VISIBLE);
    }

    private boolean isLoginChanged() {
        return lastLoginState != userInfo.isActive();
    }

    private void onFooterOfflineClick(View v) {
        restartPlayback();
    }

    private void onHeaderOfflineClick(View v) {
        restartPlayback();
    }

    private void onEditClick(View v) {
        FragmentSwitcher.replaceFragment(getManager(), DeleteSharedPlaylistFragment.newInstance(this));
    }

    /**
     * Returns true for the sort item so the toolbar treats the click as handled. When the user is
     * not active it queues a need-login dialog instead of showing the sort dialog.
     */
    private boolean onSortMenuClick(MenuItem menu) {
        if (menu.getItemId() == AppResources.Id.menu_sort) {
            if (!userInfo.isActive()) {
                KKApp.dialogQueue.addDialog(
                        DialogFactory.instance.createNeedLoginDialog(
                                new ReloadClickListener(this),
                                null,
                                null
                        )
                );
            } else {
                showSortDialog();
            }
            return true;
        }
        return false;
    }

    /**
     * Cached rows are shown only to the owner. Anyone else, or a null cache, gets the error view.
     */
    private void loadCachedPlaylists() {
        hideLoading();
        ArrayList<UserPlaylist> playlistRows = getCachedPlaylists(dataSourceType);
        if (isOwner && playlistRows != null) {
            updateViewState(false);
            addPlaylists(playlistRows);
        } else {
            showLoadError();
        }
    }

    private void onBackClick(View v) {
        getManager().popBackStack();
    }

    /**
     * The response can come back after the fragment is detached, so it is dropped then. The offset
     * is stored before showPlaylists because addPlaylists reads it to set hasMore.
     */
    private void onPlaylistsLoaded(UserPlaylistsApi.Result result) {
        if (isAdded() == false) {
            return;
        }

        offset = result.offset;
        showPlaylists(result.tracks);
    }

    /**
     * An empty offset means the first page failed, so the whole list is replaced by the error
     * view. A later page failing only shows the adapter's load-more row again, and the rows
     * already loaded stay.
     */
    private void onLoadError(int errorCode, String errorMessage) {
        if (TextUtils.isEmpty(offset)) {
            hideLoading();
            showLoadError();
        } else {
            adapter.showLoadMore();
        }
    }

    private void showPlaylists(ArrayList<UserPlaylist> playlists) {
        if (isLoading()) {
            hideLoading();
        }
        addPlaylists(playlists);
        updateCount();
    }

    private void showLoadError() {
        View errorView = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.layout_empty_single_text_transparent_bg, (ViewGroup) getView(), false);
        ((TextView) errorView.findViewById(AppResources.Id.label_text)).setText(ResourceIds.StringIds.loading_error);
        messageView.setCustomView(errorView);
        messageView.show();
    }

    /**
     * The stored sort order maps inversely to the list index. For example, a stored 0 means sort
     * by collected date, which is index 1 and sorts by "created_at". Picking index 0 stores 1 and
     * sorts by "updated_at". Either choice clears the list and reloads from an empty offset with
     * the loading view shown.
     */
    private void showSortDialog() {
        String[] choices = {getString(ResourceIds.StringIds.sort_by_updated_date), getString(ResourceIds.StringIds.sort_by_collected_date)};
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setNegativeButton(ResourceIds.StringIds.cancel, null);

        int currentChoice = PreferenceManager2.getUserScopedStoreN().getCollectionSortOrder() == 0 ? 1 : 0;
        builder.setSingleChoiceItems(
                new SelectDialogAdapter(requireContext(), choices),
                currentChoice,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int choice) {
                        if (choice == 1) {
                            PreferenceManager2.getUserScopedStoreN().setCollectionSortOrder(0);
                            playlistsApi.withSortBy("created_at");
                            showLoading();
                            KKApp.apiFacade.cancelAll(this);
                            playlists.clear();
                            loadPlaylists("");
                        } else {
                            PreferenceManager2.getUserScopedStoreN().setCollectionSortOrder(1);
                            playlistsApi.withSortBy("updated_at");
                            showLoading();
                            KKApp.apiFacade.cancelAll(this);
                            playlists.clear();
                            loadPlaylists("");
                        }
                        dialog.dismiss();
                    }
                }
        );
        builder.show();
    }

    private void restartPlayback() {
        playbackService.stopPlayback();
        playbackService.resumePlayback();
    }

    /**
     * When nothing has been loaded in total the empty view is shown. Otherwise hasMore follows the
     * stored offset, so a response with an empty offset ends paging, as in a single page of 5
     * playlists with offset "".
     */
    private void addPlaylists(ArrayList<UserPlaylist> playlists) {
        this.playlists.addAll(playlists);
        if (this.playlists.isEmpty()) {
            showEmptyView();
        } else {
            adapter.setHasMore(TextUtils.isEmpty(offset) == false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The count label is written only while the adapter does not report load-more enabled, so it
     * is skipped while further pages remain.
     */
    private void updateCount() {
        if (!adapter.isLoadMoreEnabled()) {
            countLabel.setText(KKApp.getAppContext().getResources().getQuantityString(ResourceIds.PluralIds.playlist_count, playlists.size(), playlists.size()));
        }
    }

    private void showLoading() {
        loadingMask.setVisibility(View.VISIBLE);
        View loadingView = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.circle_loading_progress_no_bg, messageView, false);
        messageView.setCustomView(loadingView);
        messageView.show();
    }

    private void hideLoading() {
        messageView.hide();
        loadingMask.setVisibility(View.GONE);
    }

    /**
     * Returns null when there is no database or profile, or for a data source other than 24 or 28.
     */
    private ArrayList<UserPlaylist> getCachedPlaylists(int dataSourceType) {
        if (KKApp.getDatabase() != null) {
            UserHomeInfo userHomeInfo = KKApp.getDatabase().getProfile();
            if (userHomeInfo != null) {
                if (dataSourceType == 24) {
                    return userHomeInfo.assets.sharedPlaylists;
                } else if (dataSourceType == 28) {
                    return userHomeInfo.assets.collectedPlaylists;
                }
            }
        }
        return null;
    }

    private void setupAppBar(View rootView) {
        AppBarLayout appBarLayout = rootView.findViewById(AppResources.Id.appbar);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

        // A drag callback that always returns false keeps the app bar from being dragged by
        // touches on the bar itself.
        AppBarLayout.Behavior behavior = new AppBarLayoutScrollBehavior(appBarLayout, refreshController.getRecyclerView());
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
        params.setBehavior(behavior);
    }

    /**
     * Shared playlists use their own empty layout. Any other source gets the collection layout
     * with its title set and a discover button wired to onSearchClick.
     */
    private void showEmptyView() {
        View emptyView;
        if (dataSourceType == 24) {
            emptyView = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.layout_empty_shared_playlist, (ViewGroup) getView(), false);
        } else {
            emptyView = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.layout_empty_collection, (ViewGroup) getView(), false);
            TextView discoverButton = emptyView.findViewById(AppResources.Id.button_discover);
            ((TextView) emptyView.findViewById(AppResources.Id.label_title)).setText(ResourceIds.StringIds.empty_collected_playlists_title);
            discoverButton.setText(ResourceIds.StringIds.search_playlists_now);
            discoverButton.setOnClickListener(view -> onSearchClick(view));
        }
        messageView.setCustomView(emptyView);
        messageView.show();
    }

    /**
     * Passes openDiscover to playbackService.addOnCompleteListener instead of opening discover at
     * once.
     */
    private void onSearchClick(View view) {
        playbackService.addOnCompleteListener(this::openDiscover);
    }

    /**
     * The cast requires the host activity to be a MainActivity, and it throws ClassCastException
     * otherwise.
     */
    private void openDiscover() {
        ((MainActivity) requireActivity()).showDiscover();
    }

    /**
     * isOwner is true when msno equals userInfo.getExpireTime(). The title picks the collected
     * string for 28 and the shared string for any other type.
     */
    private void readArguments() {
        if (msno == 0) { // only read when clean
            msno = requireArguments().getLong(BUNDLE_MSNO);
            dataSourceType = requireArguments().getInt(BUNDLE_DATA_SOURCE_TYPE);
            isOwner = msno == userInfo.getExpireTime();
            title = getString(dataSourceType == 28 ? ResourceIds.StringIds.collected_playlists_title : ResourceIds.StringIds.shared_playlists);
        }
    }

    /**
     * Built only once, so rebuildViews reuses the same footer and countLabel that the adapter
     * already holds.
     */
    private void setupFooter(View rootView) {
        if (footerView == null) {
            footerView = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.layout_footer_collection, (ViewGroup) rootView, false);
            footerOnlineView = footerView.findViewById(AppResources.Id.view_online);
            countLabel = footerView.findViewById(AppResources.Id.label_online_title);
            footerOfflineView = footerView.findViewById(AppResources.Id.view_offline);
            footerOfflineView.setOnClickListener(view -> onFooterOfflineClick(view));
        }
    }

    /**
     * Unlike the footer, this is inflated on every call, so rebuildViews replaces the header views
     * and their click listeners.
     */
    private void setupHeader(View rootView) {
        headerView = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.layout_header_collection, (ViewGroup) rootView, false);
        headerOnlineView = headerView.findViewById(AppResources.Id.view_online);
        headerOfflineView = headerView.findViewById(AppResources.Id.view_offline);
        TextView offlineLabel = headerView.findViewById(AppResources.Id.label_offline_title);
        offlineLabel.setText(dataSourceType == 24 ? ResourceIds.StringIds.shared_playlist_offline_title : ResourceIds.StringIds.collection_offline_title);

        headerView.findViewById(AppResources.Id.button_edit).setOnClickListener(view -> onEditClick(view));
        headerOfflineView.setOnClickListener(view -> onHeaderOfflineClick(view));
    }

    private void bindMessageAndLoading(View rootView) {
        messageView = rootView.findViewById(AppResources.Id.view_message);
        loadingMask = rootView.findViewById(AppResources.Id.loading_mask);
    }

    /**
     * The adapter is created once with the shared playlists list and the footer. Each call makes a
     * new RefreshListViewController around the current RecyclerView with pull-to-refresh turned
     * off.
     */
    private void setupRecycler(View rootView) {
        if (adapter == null) {
            adapter = new PlaylistAdapter(playlists, this, 0);
            adapter.setFooterView(footerView);
        }
        refreshController = new RefreshListViewController(rootView.findViewById(AppResources.Id.view_recycler))
                .setLayoutManager(getContext(), RecyclerView.VERTICAL)
                .setRefreshEnabled(false)
                .setRefreshListener(this)
                .setAdapter(adapter);
    }

    /**
     * The sort menu appears only for collected playlists (28) whose msno matches
     * userInfo.getExpireTime(), the same test readArguments uses for isOwner.
     */
    private void setupToolbar(View rootView) {
        toolbarBuilder = initToolbar(rootView.findViewById(AppResources.Id.toolbar));
        if (dataSourceType == 28 && msno == userInfo.getExpireTime()) {
            toolbarBuilder.inflateMenu(AppResources.MenuIds.fragment_collections, item -> onSortMenuClick(item));
        }
        toolbarBuilder
                .setTitle(title)
                .setBackClickListener(view -> onBackClick(view))
                .setCallback(themeDecorator)
                .setElevationResource(AppResources.DimenIds.elevation_layer1);
    }

    /**
     * Source 28 is requested by collection id with a sort key, and source 24 by publishing id. Any
     * other type gets neither id.
     */
    private void initApiCalls() {
        playlistsApi = new UserPlaylistsApi()
                .setSuccessListener(result -> onPlaylistsLoaded(result))
                .setErrorListener((errorCode, errorMessage) -> onLoadError(errorCode, errorMessage));

        switch (dataSourceType) {
            case 28:
                // The initial sort order is set when the api object is built in onCreate(): 0 means
                // "created_at", anything else "updated_at". showSortDialog() updates it later.
                boolean isSortByCollectedDate = PreferenceManager2.getUserScopedStoreN().getCollectionSortOrder() == 0 ? true : false;
                playlistsApi.withCollectionId(msno).withSortBy(isSortByCollectedDate ? "created_at" : "updated_at");
                break;

            case 24:
                playlistsApi.withPublishingId(msno);
                break;
        }
    }

    /**
     * Pending requests tagged with this fragment are cancelled first, so only the newest request
     * can deliver a page. An empty offset asks for the first page.
     */
    private void loadPlaylists(String offset) {
        KKApp.apiFacade.cancelAll(this);
        playlistsApi
                .withOffset(offset)
                .startWithUser(this);
    }

    /**
     * A login change or a pending reload empties the list first. With an empty list, an active
     * user fetches the first page after the adapter is notified of the cleared list, and an
     * inactive user gets the cached playlists. A non-empty list only refreshes the online and
     * offline views.
     */
    private void refreshData() {
        if (isLoginChanged() || needsReload) {
            needsReload = false;
            resetState();
        }

        if (playlists.isEmpty()) {
            showLoading();
            if (!userInfo.isActive()) {
                loadCachedPlaylists();
            } else {
                updateViewState(true);
                adapter.notifyDataSetChanged();
                loadPlaylists("");
            }
        } else {
            updateViewState(userInfo.isActive());
        }
    }

    /**
     * For an active user the playlist is remembered and un-collected through collectionController,
     * and the row is removed later in onCollectionChanged. Otherwise refreshData is passed to
     * addOnCompleteListener.
     */
    @Override
    public void onDeleteClick(UserPlaylist userPlaylist) {
        if (userInfo.isActive()) {
            selectedPlaylist = userPlaylist;
            collectionController.setPlaylistCollected(
                    userPlaylist.getPlaylistId(),
                    false,
                    userPlaylist.getCollectedCount()
            );
        } else {
            playbackService.addOnCompleteListener(this::refreshData);
        }
    }

    /**
     * Only clears the state. The list is reloaded by refreshData in the next onResume.
     */
    @Override
    public void onPlaylistDeleted() {
        resetState();
    }

    /**
     * The listener opens the track list once login succeeds and then passes itself to
     * enqueueTrack. An active user triggers it directly. An inactive user has the listener passed
     * to playTrack and sees a need-login dialog, whose second button and cancel pass it to
     * enqueueTrack.
     */
    @Override
    public void onItemClick(UserPlaylist userPlaylist, int position) {
        LoginStateListener listener = new LoginStateListener() {
            @Override
            public void onLoginError(int errorCode) {
                LoginStateListener.super.onLoginError(errorCode);
                playbackService.enqueueTrack(this);
            }

            @Override
            public void onLoggedIn() {
                LoginStateListener.super.onLoggedIn();
                playbackService.enqueueTrack(this);

                // The login callback can arrive after the fragment is detached, when there is no
                // activity to switch fragments in.
                if (getActivity() == null) {
                    return;
                }

                // If the argument is missing or null, the "online-playlist" default is used.
                String endSourceType = requireArguments().getString(BUNDLE_STREAM_END_SOURCE_TYPE, "online-playlist");
                UserTrackListFragment trackListFragment = new UserTrackListFragment.Builder(userPlaylist.getPlaylistId())
                        .setTitle(userPlaylist.getName())
                        .setCriteria((BehaviorCriteria) requireArguments().getSerializable("criteria"))
                        .setUbSourceType(dataSourceType == 24 ? "local-library-shared-playlist" : "local-library-collected-playlist")
                        .setStreamEndSourceType(endSourceType)
                        .build();
                FragmentSwitcher.replaceFragment(getActivity().getSupportFragmentManager(), trackListFragment);
            }
        };

        if (!userInfo.isActive()) {
            playbackService.playTrack(listener);
            KKApp.dialogQueue.addDialog(
                    DialogFactory.instance.createNeedLoginDialog(
                            new DialogManager.ClickCallback() {
                                @Override
                                public void onClicked(@NotNull Context context, @Nullable DialogInterface dialogInterface, int i) {
                                    playbackService.stopPlayback();
                                    playbackService.resumePlayback();
                                }
                            },
                            new DialogManager.ClickCallback() {
                                @Override
                                public void onClicked(@NotNull Context context, @Nullable DialogInterface dialogInterface, int i) {
                                    playbackService.enqueueTrack(listener);
                                }
                            },
                            new DialogManager.CancelCallback() {
                                @Override
                                public void onCancelled(@NotNull Context context, @Nullable DialogInterface dialogInterface) {
                                    playbackService.enqueueTrack(listener);
                                }
                            }
                    )
            );
        } else {
            listener.onLoggedIn();
        }
    }

    /**
     * Only collection type 3 is handled. The index is taken before removal so notifyItemRemoved
     * gets the row's old position. A change made outside this list (selectedPlaylist null) resets
     * the state so the list is reloaded.
     */
    @Override
    public void onCollectionChanged(int collectionType, String collectionId, boolean collected) {
        switch (collectionType) {
            case 3:
                if (selectedPlaylist != null) {
                    int index = playlists.indexOf(selectedPlaylist);
                    playlists.remove(selectedPlaylist);
                    if (playlists.isEmpty()) {
                        showEmptyView();
                    } else {
                        adapter.notifyItemRemoved(index);
                        updateCount();
                    }
                    selectedPlaylist = null;
                } else {
                    resetState();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Passes the stored offset, so the request continues after the last loaded page.
     */
    @Override
    public void onRefresh() {
        loadPlaylists(offset);
    }

    /**
     * Inner class that keeps its own reference to the fragment. Its click restarts playback
     * through restartPlayback.
     */
    class ReloadClickListener extends DialogManager.ClickCallback {
        final MyCollectionFragment2 fragment;

        ReloadClickListener(MyCollectionFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClicked(@NotNull Context context, @Nullable DialogInterface dialog, int which) {
            fragment.restartPlayback();
        }
    }

    /**
     * The fragment rebuilds its own views in place on a configuration change, keeping the loaded
     * list and the scroll position.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        rebuildViews((ViewGroup) requireView());
    }
}
