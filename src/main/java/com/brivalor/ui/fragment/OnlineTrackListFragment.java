/*
 * Shows a track list that comes either from an online playlist or from tracks handed in directly,
 * with a header cover, description and actions for sort, share, search and add-to-playlist. A
 * static factory packs a playlist URI, title, source types and optional criteria into the
 * arguments, and onCreate reads them back. Dispatching the URI sets sourceMode and the owner or
 * key fields, which later decide the source type and screen name. loadData resolves the URI into
 * an OnlinePlaylist and loads it through PlaylistLoadCallback, which stores the playlist, tracks,
 * title, description, covers and background on the fragment before calling finishLoading.
 * refreshContent then re-sorts the tracks by the stored per-user order, and getMediaSource turns
 * the same state into play parameters and behaviour data for playback and logging.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;

import com.brivalor.general.model.onlineplaylist.OnlinePlaylist;
import com.brivalor.general.model.onlineplaylist.OnlinePlaylistResolver;
import com.brivalor.general.model.onlineplaylist.SongBasedPlaylist;
import com.brivalor.general.model.onlineplaylist.SongListPlaylist;
import com.brivalor.general.model.onlineplaylist.TopicArticlePlaylist;
import com.brivalor.library.utils.BitmapUtils;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.searchfilter.view.SearchFilterFragment;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.image.target.ResourceCallbackTarget;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.history.HistoryItem;
import com.brivalor.service.object.history.VirtualPlaylistHistoryItem;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.ListSorter;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.activity.SlideUpActivity;
import com.brivalor.ui.customUI.BaseDialogFragment;
import com.brivalor.ui.customUI.BaseTrackListHeaderFragment;
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory;
import com.brivalor.ui.listener.SearchItemClickListener;
import com.brivalor.ui.listener.TrackItemClickListener;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.UiHelper;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;
import java.util.List;

import app.behavior.BehaviorCriteria;
import app.behavior.UserBehaviorData;
import app.behavior.UserBehaviorDataFactory;
import model.PlaylistFilterData;
import app.eventlog.OnlinePlaylistLog;

public class OnlineTrackListFragment extends BaseTrackListHeaderFragment {
    private static final String LOG_TAG = "OnlineTrackListFragment";

    /**
     * Used both as a fragment argument by newInstanceWithTracks and as an Intent extra in
     * onPrepare, where it carries the current title.
     */
    public static final String ARG_NEW_PLAYLIST_NAME = "new_playlist_name";

    /**
     * Key for the stream-end source type; the field defaults to "song-list" both here and in
     * readArguments when the argument is absent, and getMediaSource copies it into the stream-end
     * info.
     */
    private static final String ARG_STREAM_END_SOURCE_TYPE = "stream_end_source_type";
    private String streamEndSourceType = "song-list";

    /**
     * String source type read into sourceType; getMediaSource uses it only for source type 20.
     */
    public static final String ARG_SOURCE_TYPE = "source_type";

    /**
     * Int source type set only by newInstanceWithTracks; getSourceType falls back to it when no
     * URI set a sourceMode, and a missing key reads as 0.
     */
    private final static String ARG_PLAYLIST_TYPE = "playlist_type";
    /**
     * Holds the artist id as a string; it is the screen name in the fallback case and the source
     * id for source type 15.
     */
    private final static String ARG_PLAYLIST_PARAMETERS = "playlist_parameters";
    private final static String ARG_TITLE = "title";
    /**
     * Key for the playlist URI string that readArguments dispatches and loadData resolves.
     */
    public final static String ARG_PLAYLIST_URI = "0";

    /**
     * Passed to the track listener and the share dialog; it stays empty unless a loaded playlist
     * is of type 2, whose share URL is stored here.
     */
    private String sourceId = "";

    private String title = "";

    /**
     * Set by readArguments from the kind of URI: 1 for my-daily, 2 for topic article, 3 for song
     * list or song-based playlist. It stays 0 when there is no URI, and getSourceType and
     * getScreenName2 then fall back to the arguments.
     */
    private int sourceMode;

    /**
     * Topic and article ids from a topic-article URI, joined as "topic:article" for both the
     * screen name and the source id.
     */
    private String ownerId;
    private String ownerKey;
    /**
     * Song-list key from the URI, or the title of a loaded type 4 playlist; for a song-based URI
     * it stays empty until the load succeeds. In sourceMode 3 it serves as the screen name and the
     * history id.
     */
    private String playlistKey = "";
    /**
     * Raw playlist URI string from the arguments; when it is null, loadData reports failure
     * without resolving anything.
     */
    private String playlistId;

    private String sourceType = "";

    /**
     * Description of the loaded playlist; when it is empty, updateEmptyView2 hides the description
     * label and changes the cover margins.
     */
    private String emptyMessage = "";
    /**
     * Optional behaviour criteria from the arguments, added to the behaviour data in
     * getMediaSource only when not null.
     */
    private BehaviorCriteria criteria;

    /**
     * Background image URL of the loaded playlist; when set, its palette colours the blurred
     * background in place of the cover's palette.
     */
    private String imageUrl = "";
    /**
     * Final list that is refilled in place on each successful load; the first entry is the cover
     * used for the header, history and share.
     */
    private final List<PhotoUrl> covers = new ArrayList<>();

    private TextView descriptionView;

    /**
     * Null until a load succeeds; the methods that read it check for null and fall back to
     * argument-based data.
     */
    private OnlinePlaylist onlinePlaylist;
    /**
     * Copy of the tracks handed in through setTracks2. When non-empty, refreshContent applies it
     * after the playlist tracks, so it replaces them.
     */
    private ArrayList<Track> selectedTracks = new ArrayList<>();

    /**
     * Title from a failed load with error code -109, shown in the empty view; onViewCreated
     * reapplies it when the view is recreated.
     */
    private String alsoListenedText = "";

    /**
     * Turns the URI into an OnlinePlaylist instance; the loading itself is done by that instance
     * in attachPlaylistCallback.
     */
    private final OnlinePlaylistResolver playlistLoader = new OnlinePlaylistResolver();

    /**
     * Picks the cover for the share dialog: the first playlist cover, else the size-500 photo of
     * the first track whose album id is not -1, else an empty string. For example, with no covers
     * and tracks whose album ids are -1 and 42, the second track's album photo is used.
     */
    private String getCoverUrl() {
        if (!covers.isEmpty())
            return covers.get(0).url;
        else if ((getTracks() != null) && !getTracks().isEmpty()) {
            for (Track track : getTracks()) {
                if (track.album.id != -1)
                    return track.album.photo.getUrlForSize(500);
            }
        }
        return "";
    }

    /**
     * Snapshot of the current tracks, media source, history item and title, handed to the search
     * filter in onSearchFocused.
     */
    private PlaylistFilterData createPlayerArgs() {
        return new PlaylistFilterData(getTracks(), getMediaSource(), getHistoryType(), title);
    }

    /**
     * Called from onCreate, so a factory must already have set the arguments or requireArguments
     * throws.
     */
    private void readArguments() {
        title = requireArguments().getString(ARG_TITLE, "");
        playlistId = requireArguments().getString(ARG_PLAYLIST_URI);
        criteria = (BehaviorCriteria) requireArguments().getSerializable("criteria");
        sourceType = requireArguments().getString(ARG_SOURCE_TYPE);
        streamEndSourceType = requireArguments().getString(ARG_STREAM_END_SOURCE_TYPE, "song-list");

        // With no URI, as with newInstanceWithTracks, sourceMode stays 0 and the key fields keep
        // their defaults.
        if (TextUtils.isEmpty(playlistId))
            return;
        try {
            // Each callback records the parts of the URI that later calls need; a song-based URI
            // sets only the mode, so playlistKey is filled later from the loaded playlist.
            OnlinePlaylist.dispatchUri(playlistId, new OnlinePlaylist.UriListener() {
                @Override
                public void onSongList(@NonNull String id) {
                    sourceMode = 3;
                    playlistKey = id;
                }

                @Override
                public void onSongBasedPlaylist(@NonNull String id) {
                    sourceMode = 3;
                }

                @Override
                public void onMyDaily(boolean shuffle) {
                    sourceMode = 1;
                }

                @Override
                public void onTopicArticle(@NonNull String topicId, @NonNull String articleId) {
                    ownerId = topicId;
                    ownerKey = articleId;
                    sourceMode = 2;
                }
            });
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Wraps the numeric id into a song-based playlist URI and stores it with both source types and
     * the criteria.
     */
    public static Fragment newInstanceByPlaylistId(long playlistId, String sourceType, String streamEndSourceType, BehaviorCriteria criteria) {
        Fragment fragment = new OnlineTrackListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_PLAYLIST_URI, OnlinePlaylist.songBasedPlaylistUri(playlistId));
        arguments.putString(ARG_SOURCE_TYPE, sourceType);
        arguments.putString(ARG_STREAM_END_SOURCE_TYPE, streamEndSourceType);
        arguments.putSerializable("criteria", criteria);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Sets the tracks through setTracks2 before the arguments and stores no URI, so loadData calls
     * onLoadFailed instead of loading and refreshContent shows the tracks handed in. The title is
     * "name playlistTitle" while the new-playlist name is "name - playlistTitle"; for example,
     * artist "A" with "Top" gives "A Top" and "A - Top".
     */
    public static Fragment newInstanceWithTracks(Artist artist, String playlistTitle, ArrayList<Track> tracks, int sourceType, String statUiId, String streamEndSourceType, BehaviorCriteria criteria) {
        OnlineTrackListFragment fragment = new OnlineTrackListFragment();
        fragment.setTracks2(tracks);
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_PLAYLIST_TYPE, sourceType);
        arguments.putString(ARG_PLAYLIST_PARAMETERS, String.valueOf(artist.artistId));
        arguments.putString(ARG_TITLE, artist.artistName + " " + playlistTitle);
        String newPlaylistName = artist.artistName + " - " + playlistTitle;
        arguments.putString(ARG_NEW_PLAYLIST_NAME, newPlaylistName);
        arguments.putString("screen_name", statUiId);
        arguments.putString(ARG_STREAM_END_SOURCE_TYPE, streamEndSourceType);
        arguments.putSerializable("criteria", criteria);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Builds a song-list URI from the key; unlike the other factories it stores no title and no
     * criteria.
     */
    public static Fragment newInstanceByKey(String key, String sourceType, String streamEndSourceType) {
        Fragment fragment = new OnlineTrackListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_PLAYLIST_URI, OnlinePlaylist.songListUri(key));
        arguments.putString(ARG_SOURCE_TYPE, sourceType);
        arguments.putString(ARG_STREAM_END_SOURCE_TYPE, streamEndSourceType);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The id is stored as the URI exactly as given, so it must already be a string that
     * OnlinePlaylist can dispatch and resolve.
     */
    public static Fragment newInstanceWithTitle(String title, String id, String sourceType, String streamEndSourceType) {
        Fragment fragment = new OnlineTrackListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_PLAYLIST_URI, id);
        arguments.putString(ARG_TITLE, title);
        arguments.putString(ARG_SOURCE_TYPE, sourceType);
        arguments.putString(ARG_STREAM_END_SOURCE_TYPE, streamEndSourceType);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Builds a topic-article URI from the topic id and article key; no stream-end source type is
     * stored, so the "song-list" default applies.
     */
    public static Fragment newInstanceByOwner(String id, String key, String title, String source, String type) {
        Fragment fragment = new OnlineTrackListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_PLAYLIST_URI, OnlinePlaylist.topicArticleUri(id, key));
        arguments.putString(ARG_TITLE, title);
        arguments.putString(ARG_SOURCE_TYPE, source);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Same as newInstanceWithTitle, plus criteria that getMediaSource later adds to the behaviour
     * data.
     */
    public static Fragment newInstanceWithCriteria(String title, String id, String sourceType, String streamEndSourceType, BehaviorCriteria criteria) {
        Fragment fragment = new OnlineTrackListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_PLAYLIST_URI, id);
        arguments.putString(ARG_TITLE, title);
        arguments.putString(ARG_SOURCE_TYPE, sourceType);
        arguments.putString(ARG_STREAM_END_SOURCE_TYPE, streamEndSourceType);
        arguments.putSerializable("criteria", criteria);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (alsoListenedText != null && !alsoListenedText.isEmpty()) {
            emptyView.setEmptyAlsoListenedTextView(alsoListenedText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        descriptionView = (TextView) headerView.findViewById(AppResources.Id.label_description);

        View playlistEmptyRetryView = View.inflate(requireContext(), AppResources.Layout2.layout_empty_retry_3more, null);
        playlistEmptyRetryView.findViewById(AppResources.Id.button_retry).setOnClickListener(this::onRetryClick);
        setErrorView(playlistEmptyRetryView);

        return view;
    }

    private void onRetryClick(View view) {
        loadData();
    }

    @Override
    protected int getHeaderLayoutResId() {
        return AppResources.Layout2.layout_header_playlist_without_title;
    }

    @Override
    protected void onDownloadRequested() {

    }

    @Override
    protected void loadCoverImage() {
        if (!imageUrl.isEmpty()) {
            GlideImageLoader.forActivity(requireActivity())
                    .load(imageUrl)
                    .build()
                    .setCallback(new ResourceCallbackTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource) {
                            if (isResumed())
                                UiHelper.setPaletteImageBackground(Palette.from(resource).generate(), blurBackground);
                        }
                    });
        }
        if (!covers.isEmpty()) {
            GlideImageLoader.forActivity(requireActivity())
                    .load(covers.get(0).url)
                    .build()
                    .setCallback(new ResourceCallbackTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource) {
                            if (coverImage != null)
                                coverImage.setImageBitmap(resource);
                            if (isResumed() && imageUrl.isEmpty())
                                UiHelper.setPaletteImageBackground(Palette.from(resource).generate(), blurBackground);
                        }
                    });
        } else if (getTracks() != null && !getTracks().isEmpty()) {
            for (Track track : getTracks()) {
                if (track.album.id != -1) {
                    GlideImageLoader.forActivity(requireActivity())
                            .loadAlbum(track.album, 500)
                            .build()
                            .setPlaceholderResource(requireActivity(), ResourceIds.Drawables.bg_default_image_big)
                            .setCallback(new ResourceCallbackTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource) {
                                    if (coverImage != null)
                                        coverImage.setImageBitmap(resource);
                                    Palette palette = Palette.from(resource).generate();
                                    if (isResumed() && imageUrl.isEmpty())
                                        UiHelper.setPaletteImageBackground(palette, blurBackground);
                                }
                            });
                    // Stops after the first track with a known album so that only one cover
                    // request is made; reaching the end of the loop means no track had one, so the
                    // default cover is shown.
                    return;
                }
            }
            showDefaultCover();
        } else {
            showDefaultCover();
        }
    }

    /**
     * With no description, the label is hidden and the cover gets a 14dp top margin and a 64dp
     * bottom margin, scaled by display density; at density 2.0 that is 28 and 128 pixels.
     */
    private void updateEmptyView2() {
        if (emptyMessage.isEmpty()) {
            float scale = requireContext().getResources().getDisplayMetrics().density;
            descriptionView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams coverLayoutParams = (ViewGroup.MarginLayoutParams) coverImage.getLayoutParams();
            coverLayoutParams.setMargins(0, (int) (14 * scale), 0, (int) (64 * scale));
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(emptyMessage);
        }
    }

    @Override
    protected int getSourceType() {
        switch (sourceMode) {
            default:
                return requireArguments().getInt(ARG_PLAYLIST_TYPE);
            case 1:
                return 23;
            case 2:
                return 20;
            case 3:
                return 26;
        }
    }

    @Override
    protected String getScreenName2() {
        switch (sourceMode) {
            default:
                return requireArguments().getString(ARG_PLAYLIST_PARAMETERS);
            case 1:
                return "";
            case 2:
                return ownerId + ":" + ownerKey;
            case 3:
                return playlistKey;
        }
    }

    @Override
    protected String getDefaultScreenName() {
        return "Online playlist more";
    }

    @Override
    protected String getPageName() {
        if (getSourceType() == 15)
            return "Artist top hits";
        return "Online playlist more";
    }

    @Override
    protected SearchItemClickListener createTrackListener() {
        SearchItemClickListener listener = super.createTrackListener()
                .setSource(sourceId)
                .setHistory(getHistoryType());

        if (onlinePlaylist == null) {
            return listener.setSparseArray(new LongSparseArray<>());
        } else {
            return listener.setSparseArray(onlinePlaylist.getTrackNames());
        }
    }

    @Override
    protected HistoryItem getHistoryType() {
        if (sourceMode == 3) {
            String cover = "";
            if (!covers.isEmpty())
                cover = covers.get(0).url;
            return new VirtualPlaylistHistoryItem(playlistKey, title, cover);
        }
        return null;
    }

    @Override
    protected String getDefaultTitle() {
        return streamEndSourceType;
    }

    @Override
    protected String getDefaultTitle2() {
        return title;
    }

    @Override
    public void loadData() {
        onDataUpdated();
        if (playlistId != null) {
            try {
                playlistLoader.resolveUri(playlistId, this::attachPlaylistCallback);
            } catch (OnlinePlaylist.UnknownUriException e) {
                KKDebug.error("Unknown playlist type.");
                onLoadFailed();
            }
        } else {
            KKDebug.error("No data available.");
            onLoadFailed();
        }
    }

    /**
     * Creates a new callback for each load, bound to this fragment, which writes the results back
     * when the load finishes.
     */
    private void attachPlaylistCallback(OnlinePlaylist onlinePlaylist) {
        onlinePlaylist.load(new PlaylistLoadCallback(this));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (mainActivityHandler != null) {
            mainActivityHandler.onMenuVisibilityChanged(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    protected void onSearchFocused() {
        SearchFilterFragment fragment = SearchFilterFragment.newInstance(1);
        fragment.setFilterState(createPlayerArgs());
        FragmentSwitcher.replaceFragmentWithOptions(requireActivity().getSupportFragmentManager(), fragment, false, true);
    }

    @Override
    protected void refreshContent() {
        if (!isAdded()) {
            KKDebug.warning("Activity is detached.");
            return;
        }


        int sortOrder = PreferenceManager2.getUserScopedStoreR().getOnlinePlaylistOrder(getSourceType(), getScreenName2());
        if (onlinePlaylist != null) {
            if (sortOrder != 3) {
                setTracks(ListSorter.sortByOrder(sortOrder, onlinePlaylist.getTracks()));
            } else {
                setTracks(onlinePlaylist.getTracks());
            }
        }

        if (!selectedTracks.isEmpty()) {
            if (sortOrder != 3) {
                setTracks(ListSorter.sortByOrder(sortOrder, selectedTracks));
            } else {
                setTracks(selectedTracks);
            }
        }

        // onSuccess writes the playlist name into the arguments, so reading it here keeps the
        // title in step with the last load, and Fragment arguments are kept when the fragment is
        // recreated.
        title = requireArguments().getString(ARG_TITLE, "");

        KKDebug.debug(LOG_TAG, "(KKApp.getDb() == null) = " + (KKApp.getDatabase() == null));
        if (KKApp.getLibraryManager() != null) {
            KKApp.getLibraryManager().replaceWithCachedTracks(getTracks());
        }

        updateEmptyView2();
        super.refreshContent();
    }

    @Override
    protected void onAddTracks() {
        OnlinePlaylistLog.INSTANCE.logAddAll();
    }

    @Override
    protected void onPlayAllStarted() {

    }

    @Override
    protected void onShuffle() {
        OnlinePlaylistLog.INSTANCE.logPlayAll(getMediaSource().streamEndInfo.getSourceType(), getMediaSource().streamEndInfo.getSourceId());
    }

    @Override
    protected void showPageMenu() {
        BaseDialogFragment dialogFragment = (BaseDialogFragment) requireActivity().getSupportFragmentManager().findFragmentByTag("PlaylistActionDialog");
        if ((dialogFragment != null) && (dialogFragment.getDialog() != null) && dialogFragment.getDialog().isShowing()) {
            return;
        }

        ActionDialogFactory.createShareDialog(requireContext(), sourceId, title, getCoverUrl())
                .show(requireActivity().getSupportFragmentManager(), "PlaylistActionDialog");
    }

    @Override
    protected void onSortClicked() {
        BaseDialogFragment dialogFragment = (BaseDialogFragment) requireActivity().getSupportFragmentManager().findFragmentByTag("PlaylistSortDialog");
        if ((dialogFragment != null) && (dialogFragment.getDialog() != null) && dialogFragment.getDialog().isShowing()) {
            return;
        }

        ActionDialogFactory.createSortDialog(requireContext(), getSourceType(), getScreenName2(), PreferenceManager2.getUserScopedStoreR().getOnlinePlaylistOrder(getSourceType(), getScreenName2()), false)
                .show(requireActivity().getSupportFragmentManager(), "PlaylistSortDialog");
    }

    @Override
    protected void onPrepare() {
        if (!getTracks().isEmpty()) {
            SlideUpActivity.setPendingBitmap(BitmapUtils.captureActivity(getHostActivity(), 0.5f));
            AddPlaylistActivity.Companion.setTracks(getTracks());
            Intent intent = new Intent(getHostActivity(), AddPlaylistActivity.class);
            intent.putExtra(ARG_NEW_PLAYLIST_NAME, title);
            intent.putExtra("screen_name", getScreenName());
            getHostActivity().startActivityForResult(intent, 1);
            getHostActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    protected PlayParams getMediaSource() {
        PlayParams playParams = createMediaSource();
        UserBehaviorData userBehaviorData = new UserBehaviorData()
                .setTabName(KKApp.referrerUrl)
                .setScreenName(getDefaultScreenName());

        switch (getSourceType()) {
            default:
                userBehaviorData = UserBehaviorDataFactory.createFromParams(playParams);
                break;
            case 15:
                userBehaviorData.setSourceType("top-hits-for-artist").setSourceId(requireArguments().getString(ARG_PLAYLIST_PARAMETERS));
                break;
            case 23:
                userBehaviorData.setSourceType("my-daily-playlist");
                break;
            case 20:
                userBehaviorData.setSourceType(sourceType).setSourceId(ownerId + ":" + ownerKey);
                break;
            case 26:
                if (onlinePlaylist != null)
                    userBehaviorData = onlinePlaylist.buildRequest();
                else
                    userBehaviorData = UserBehaviorDataFactory.createFromParams(playParams);
                break;
        }

        if (criteria != null) {
            userBehaviorData.setCriteria(criteria);
        }

        if (onlinePlaylist != null) {
            playParams.trackings = onlinePlaylist.getTrackNames();
        }

        playParams.setUserBehaviorData(userBehaviorData);
        playParams.streamEndInfo.withSourceType(streamEndSourceType);

        // For these two stream-end types the source id is cleared after the source type is set.
        if (streamEndSourceType.equals("local-library-song-also-listened-playlist") || streamEndSourceType.equals("TUWYL")) {
            playParams.streamEndInfo.withSourceId("");
        }

        return playParams;
    }

    @Override
    protected boolean isFilterVisible() {
        return true;
    }

    @Override
    protected TrackItemClickListener createTrackClickListener() {
        return new TrackItemClickListener() {
            @Override
            public void onTrackClicked(int position, Track track) {
                OnlinePlaylistLog.INSTANCE.logTrackClick(track.id, position,
                        OnlineTrackListFragment.this.getMediaSource().streamEndInfo.getSourceType(),
                        OnlineTrackListFragment.this.getMediaSource().streamEndInfo.getSourceId());
            }
        };
    }

    /**
     * Keeps its own copy in selectedTracks so that refreshContent can reapply the list after a
     * reload. It swaps in cached library tracks and ends the loading state straight away.
     */
    public void setTracks2(List<Track> tracks) {
        selectedTracks = new ArrayList<>(tracks);
        setTracks(tracks);
        KKApp.getLibraryManager().replaceWithCachedTracks(getTracks());
        finishLoading();
    }

    /**
     * Holds the fragment explicitly and writes the load results straight into its fields.
     */
    class PlaylistLoadCallback implements OnlinePlaylist.LoadCallback {
        private final OnlineTrackListFragment fragment;

        PlaylistLoadCallback(OnlineTrackListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFailure(int errorCode, @Nullable String errorTitle) {
            if (errorCode == -109 && errorTitle != null && !errorTitle.isEmpty()) {
                fragment.alsoListenedText = errorTitle;
                fragment.emptyView.setEmptyAlsoListenedTextView(alsoListenedText);
                fragment.finishLoading();
            } else {
                fragment.onLoadFailed();
            }
        }

        @Override
        public void onSuccess(@NonNull OnlinePlaylist playlist) {
            fragment.onlinePlaylist = playlist;
            fragment.setTracks(playlist.getTracks());
            fragment.title = playlist.getName();
            fragment.emptyMessage = playlist.getDescription();
            // Covers are replaced on each successful load, so covers holds only the latest ones.
            fragment.covers.clear();
            fragment.covers.addAll(playlist.getCovers());
            fragment.imageUrl = playlist.getBackground();
            fragment.requireArguments().putString(ARG_TITLE, fragment.title);
            // Type 2 playlists provide the share URL used as sourceId, and type 4 playlists
            // provide the title used as playlistKey for history and the screen name in sourceMode
            // 3.
            if (playlist.isType(2)) {
                TopicArticlePlaylist topicArticle = (TopicArticlePlaylist) playlist;
                fragment.sourceId = topicArticle.getShareUrl();
            }
            if (playlist.isType(3)) {
                SongListPlaylist songList = (SongListPlaylist) playlist;
            } else if (playlist.isType(4)) {
                SongBasedPlaylist songBasedPlaylist = (SongBasedPlaylist) playlist;
                fragment.playlistKey = songBasedPlaylist.getTitle();
            }
            finishLoading();
        }
    }
}
