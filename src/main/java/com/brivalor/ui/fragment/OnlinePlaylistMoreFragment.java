/*
 * Shows the recent tracks of the user given as a decrypted id, with a header, filter search and an
 * add-to-playlist action. onCreate reads the user ids from the arguments and logs a View event.
 * loadData fetches a RecentTrackList for that id, stores its tracks and finishes loading.
 * refreshContent swaps in the library's cached copies before the base class redraws.
 * getMediaSource attaches behavior and tracking data that record where playback started.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.behavior.BehaviorCriteria;
import app.behavior.UserBehaviorData;
import com.brivalor.general.model.onlineplaylist.RecentTrackList;
import com.brivalor.general.model.onlineplaylist.RemotePlaylist;
import com.brivalor.library.utils.BitmapUtils;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.EventLogController;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.object.eventlog.EventLogBuilder;
import com.brivalor.service.object.eventlog.KKEventLog;
import com.brivalor.service.object.history.HistoryItem;
import com.brivalor.searchfilter.view.SearchFilterFragment;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.activity.SlideUpActivity;
import com.brivalor.ui.customUI.BaseTrackListHeaderFragment;
import com.brivalor.ui.util.FragmentSwitcher;
import com.tortenia.brivalor.android.AppResources;

import model.PlaylistFilterData;

public class OnlinePlaylistMoreFragment extends BaseTrackListHeaderFragment {
    public final static String ARG_PLAYLIST_ID = "playlist_id";
    public final static String ARG_TAGLIST_UB = "taglist_ub";
    public final static String ARG_ARTIST_ID = "artist_id";
    /**
     * The user id arguments are read with getSerializable and cast, so callers must store a String
     * here and a Long under the decrypted key. Any other type throws ClassCastException in
     * readArguments.
     */
    public final static String ARG_USER_ENCRYPT_MSNO = "user_encrypt_msno";
    public final static String ARG_USER_DECRYPT_MSNO = "user_decrypt_msno";
    /**
     * Null when the argument is absent. It is passed to RecentTrackList and to the tracking
     * params.
     */
    private Long decryptedMsno;
    private String encryptedMsno;

    /**
     * Snapshot handed to the filter screen: the current tracks, the play source, a null history
     * type and the title.
     */
    private PlaylistFilterData createDataSource() {
        return new PlaylistFilterData(getTracks(),
                getMediaSource(),
                getHistoryType(),
                getDefaultTitle2());
    }

    /**
     * Must run before loadData and getMediaSource use the ids. onCreate calls it first.
     */
    private void readArguments() {
        decryptedMsno = (Long) requireArguments().getSerializable(ARG_USER_DECRYPT_MSNO);
        encryptedMsno = (String) requireArguments().getSerializable(ARG_USER_ENCRYPT_MSNO);
    }

    /**
     * The bundle is used as given and must include "title", which getDefaultTitle2 reads.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment playlistFragment = new OnlinePlaylistMoreFragment();
        playlistFragment.setArguments(bundle);
        return playlistFragment;
    }

    @Override
    public void loadData() {
        onDataUpdated();
        final RemotePlaylist remotePlaylist = new RecentTrackList(decryptedMsno);
        remotePlaylist.load(new RemotePlaylist.RemotePlaylistListener() {
            @Override
            public void onSuccess(RemotePlaylist remotePlaylist) {
                // Tracks are stored before finishLoading, so the refresh that follows sees them.
                setTracks(remotePlaylist.getTracks());
                finishLoading();
            }

            @Override
            public void onFailure(int errorCode) {
                onLoadFailed();
            }
        });
    }

    @Override
    protected void refreshContent() {
        // The load callback can return after detach. setHasOptionsMenu and the library manager
        // must not be touched then.
        if (!isAdded()) {
            KKDebug.warning("Activity is detached.");
            return;
        }
        setHasOptionsMenu(true);
        // The library's own copies take the place of the loaded tracks before the base class
        // redraws, so the rows show the library's state.
        KKApp.getLibraryManager().replaceWithCachedTracks(getTracks());
        super.refreshContent();
    }

    @Override
    protected String getPageName() {
        return "Online playlist more";
    }


    @Override
    protected int getHeaderLayoutResId() {
        return AppResources.Layout2.layout_header_listen_with_recent_playlist;
    }

    @Override
    protected String getDefaultTitle2() {
        return requireArguments().getString("title");
    }

    @Override
    protected String getDefaultScreenName() {
        return "Online playlist more";
    }

    @Override
    protected void onSearchFocused() {
        SearchFilterFragment searchFilterFragment = SearchFilterFragment.newInstance(1);
        // The filter screen gets the already loaded tracks and play source rather than loading
        // them again.
        searchFilterFragment.setFilterState(createDataSource());
        FragmentSwitcher.replaceFragmentWithOptions(
                requireActivity().getSupportFragmentManager(),
                searchFilterFragment,
                false,
                true);
    }

    @Override
    protected void onAddTracks() {

    }

    @Override
    protected void onPrepare() {
        // Stores a capture of the host activity for SlideUpActivity before the add-playlist screen
        // opens.
        SlideUpActivity.setPendingBitmap(BitmapUtils.captureActivity(getHostActivity(), 0.5f));
        // Tracks go through the companion's static setter, not the intent. The intent only carries
        // flags and names.
        AddPlaylistActivity.Companion.setTracks(tracks);
        Intent intent = new Intent(getHostActivity(), AddPlaylistActivity.class);
        intent.putExtra("is_album_tracks", false);
        intent.putExtra("new_playlist_name", this.getDefaultTitle2());
        intent.putExtra("screen_name", getScreenName());
        // Started from the host activity, so the result with request code 1 goes to that
        // activity's onActivityResult. The zero transitions turn off the open animation.
        getHostActivity().startActivityForResult(intent, 1);
        getHostActivity().overridePendingTransition(0, 0);
    }

    @Override
    protected void onShuffle() {

    }

    @Override
    protected HistoryItem getHistoryType() {
        return null;
    }

    @Override
    protected boolean isFilterVisible() {
        return true;
    }

    @Override
    protected int getSourceType() {
        return 13;
    }

    @Override
    protected PlayParams getMediaSource() {
        // Default source is "online-playlist" with the playlist id, or "" if none. The screen name
        // depends on ARG_TAGLIST_UB, which is false when absent. An artist id then overrides both
        // source fields. Example: a bundle with artist_id 5 gives source "song-highlight" and id
        // 5.
        PlayParams mediaSource = createMediaSource();
        UserBehaviorData behaviorData = new UserBehaviorData()
                .setTabName(KKApp.referrerUrl)
                .setSourceType("online-playlist")
                .setSourceId(requireArguments().getString(ARG_PLAYLIST_ID, ""))
                .setCriteria((BehaviorCriteria) requireArguments().getSerializable("criteria"));

        if (requireArguments().getBoolean(ARG_TAGLIST_UB)) {
            behaviorData.setScreenName("Tag list_Online playlist more");
        } else {
            behaviorData.setScreenName("Online playlist more");
        }

        if (requireArguments().containsKey(ARG_ARTIST_ID)) {
            behaviorData.setSourceType("song-highlight").setSourceId(requireArguments().getInt(ARG_ARTIST_ID));
        }

        mediaSource.setBehaviorData(behaviorData);
        mediaSource.trackingParams.getParams().put("object id", "listen-with-playlist");
        // The decrypted user id is also added to the tracking params.
        mediaSource.trackingParams.getParams().put("decrypted msno", decryptedMsno);
        return mediaSource;
    }

    @Override
    protected String getScreenName2() {
        return requireArguments().getString(ARG_PLAYLIST_ID, "");
    }

    @Override
    protected boolean isSortButtonVisible() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // Logged on every onCreate, including when the fragment is recreated. The event's source
        // id is the encrypted user id.
        KKEventLog kkEvent = new EventLogBuilder("View")
                .setScreenName("Online playlist more")
                .setSystemTab(KKApp.referrerUrl)
                .setObjectType("")
                .setObjectId("")
                .setSourceType("profile-listen-with-playlist")
                .setSourceId(encryptedMsno)
                .setVersion("1.1")
                .build();
        EventLogController.INSTANCE.recordEvent(kkEvent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        emptyView.setMultiTextView(getString(ResourceIds.StringIds.empty_playlist_title), null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String toString() {
        // Identifier string for this instance. Example: playlist id "p1" gives the class name
        // followed by "_p1". An absent or empty id gives just the class name.
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString(ARG_PLAYLIST_ID, ""))) {
            return getClass().getName();
        }
        return String.format("%s_%s", getClass().getName(), getArguments().getString(ARG_PLAYLIST_ID, ""));
    }
}
