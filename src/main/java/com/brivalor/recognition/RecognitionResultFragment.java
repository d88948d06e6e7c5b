/*
 * Shows the tracks passed to the fragment as a list: a top-result header, the first track, then an
 * other-results header before the rest. newInstance stores the tracks, a present type and saved
 * start positions in the arguments bundle, and onCreate reads them back under the same keys.
 * onCreateView sets up the toolbar, fills the shared items list and attaches a CardAdapter that is
 * created only once. Every play or action-menu request is tagged by buildSearchRequest with the
 * source type "search-acr" and the album id of the track at that position. A playback listener is
 * attached in onResume and detached in onPause, and while attached it refreshes adapter rows as
 * the player reports events.
 */
package com.brivalor.recognition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.library.media.MediaTrack;
import com.brivalor.search.adapter.SearchAdapter;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.R;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.ContentItem;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.CardAdapter;
import com.brivalor.ui.behavior.SearchLogger;
import com.brivalor.ui.behavior.SwitchCollectionNoticeLogger;
import com.brivalor.ui.controller.CollectionController;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory;
import com.brivalor.ui.fragment.actiondialog.TrackMenuListener;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.listItem.ListItem;
import com.brivalor.ui.listItem.SelectableListItem;
import com.brivalor.ui.listItem.SingleObjectListItem;
import com.brivalor.ui.listener.SearchItemClickListener;
import com.brivalor.ui.listener.ItemCallback;
import com.brivalor.ui.util.ThemeDecorator;

import app.card.PodcastChannelInfo;
import app.card.PodcastEpisode;
import app.behavior.UserBehaviorData;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import model.SearchSection;

public class RecognitionResultFragment extends BaseFragment implements SearchAdapter.SearchListener {
    private ThemeDecorator actionHelper;
    /**
     * The adapter is given this same list, so populateItems clears and refills it in place rather
     * than replacing it.
     */
    private final ArrayList<ListItem> items = new ArrayList<>();

    private CardAdapter adapter;
    private int presentType;
    private ArrayList<Track> tracks;
    /**
     * Replaced in onCreate by the map from the arguments; getStartPosition reads it to resume each
     * track where it stopped.
     */
    private HashMap<Track, Integer> startPositionMap = new HashMap<>();
    private CollectionController trackController;

    private SearchLogger behavior;

    /**
     * For position >= 0 the source id is the album id of tracks[position], so the index must be
     * valid; -1 gives an empty source id, which setupRecyclerView uses for the adapter's tracking
     * params.
     */
    private PlayParams buildSearchRequest(int position) {
        PlayParams resultPlayParams = new PlayParams(
                17,
                "",
                "")
                .withBehaviorData(new UserBehaviorData("search", "Search", "song", ""));

        resultPlayParams.behaviorData.setSourceType("search-acr");
        resultPlayParams.behaviorData.setSourceId((position >= 0) ? tracks.get(position).album.id : "");
        resultPlayParams.build();

        return resultPlayParams;
    }

    /**
     * Clicking plays only the chosen track, because play-all is off, and the start offset comes
     * from getStartPosition.
     */
    private SearchItemClickListener createItemListener() {
        return new SearchItemClickListener(tracks, this::buildSearchRequest)
                .setPlayAll(false)
                .setConverter(this::getStartPosition);
    }

    /**
     * With three tracks the items are: top header, track 0, other header, track 1, track 2, which
     * is five entries. With one track the second header is never added, and with none only the top
     * header remains.
     */
    private void populateItems() {
        items.clear();

        addHeader(R.string.acrcloud_top_result);

        for (int i = 0; i < tracks.size(); i++) {
            if (1 == i) {
                addHeader(R.string.acrcloud_other_results);
            }
            SingleObjectListItem item = new SingleObjectListItem();
            item.item = tracks.get(i);
            items.add(item);
        }
    }

    private void setupRecyclerView(View rootView) {
        // The adapter survives view recreation, for example on return from the back stack, so a
        // rebuilt view reuses it with the refilled items.
        if (null == adapter) {
            adapter = new CardAdapter((BaseActivity) getActivity(), items, RecognitionResultFragment.this);
            adapter.setItemClickListener(createItemListener());
            adapter.setMoreActionProvider(titleProvider);
            adapter.setSourceType(17);
            adapter.setUbEventSender(buildSearchRequest(-1).trackingParams);
            adapter.setActionDialogProvider(this::createActionDialog);
        }

        RecyclerView recyclerView = rootView.findViewById(com.tortenia.brivalor.android.R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar(View rootView) {
        initToolbar((Toolbar) rootView.findViewById(com.tortenia.brivalor.android.R.id.toolbar))
                .setTitleResource(R.string.acrcloud_recognition_results)
                .setBackClickListener(this::onBackClicked)
                .setCallback(actionHelper)
                .getMenu()
                .clear();
    }

    private void initHeader(View rootView) {
        setupToolbar(rootView);
    }

    private void initTitleBar(View rootView) {
        setupToolbar(rootView);
    }

    /**
     * Returns the saved position only when the map holds the track, resume playback is enabled in
     * the user-scoped preferences, and the position is below the track duration. Example: a saved
     * 90000 on a 200000 duration returns 90000, while a saved 200000 returns 0.
     */
    private int getStartPosition(Track track) {
        if (startPositionMap.containsKey(track)
                && PreferenceManager2.getUserScopedStoreN().isResumePlaybackEnabled()
                && startPositionMap.get(track) < track.duration) {
            return startPositionMap.get(track);
        }
        return 0;

    }

    /**
     * Gives the track menu the same source type and id that playback uses for that position.
     */
    private ActionDialogFactory.TrackActionListener createActionDialog(int position) {
        PlayParams playParams = buildSearchRequest(position);
        return new TrackMenuListener(playParams.behaviorData.sourceType, playParams.behaviorData.sourceId);
    }

    private void onBackClicked(View view) {
        getParentFragmentManager().popBackStack();
    }

    /**
     * The track list and map are stored as Serializable, so they must stay serializable; the keys
     * must match those read in onCreate.
     */
    static public RecognitionResultFragment newInstance(ArrayList<Track> tracks, int presentType, HashMap<Track, Integer> startPositionMap) {
        RecognitionResultFragment fragment = new RecognitionResultFragment();

        Bundle args = new Bundle();
        args.putSerializable("tracks", tracks);
        args.putInt("presentType", presentType);
        args.putSerializable("startPositionMap", startPositionMap);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Registered in onResume, which runs after onCreateView has created the adapter that each
     * callback uses.
     */
    private final PlaybackListenerAdapter playbackListener = new PlaybackListenerAdapter() {
        @Override
        public void onTrackPrepared(@NonNull MediaTrack track) {
            if (track instanceof Track) {
                adapter.refreshHolderById(track.id);
            }
        }

        @Override
        public void onSeek(long seekPositionInMs) {
            adapter.refreshPlayingIndicator();
        }

        @Override
        public void onProgress(long position, int cached) {
            adapter.updateDownloadProgress(position, cached);
        }

        @Override
        public void onVolumeChanged(int volume) {
            if (volume == 3) {
                adapter.refreshPlayingIndicator();
            }
        }

        @Override
        public void onSpeedChanged(int speedPercent) {
            adapter.refreshPlayingIndicator();
        }
    };

    /**
     * Headers reuse a SelectableListItem with its check box disabled and its title taken from the
     * string resource.
     */
    private void addHeader(int titleId) {
        SelectableListItem selectAllListItem = new SelectableListItem();
        selectAllListItem.title = getResources().getString(titleId);
        selectAllListItem.checkable = false;
        items.add(selectAllListItem);
    }

    @Override
    public void onMessageExtras(Bundle extras) {
        super.onMessageExtras(extras);
        // Message 13 redraws the whole list. The null check covers a message that arrives before
        // onCreateView has built the adapter.
        switch (extras.getInt("ui_message")) {
            case 13: {
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Of the search callbacks, only onTrackAddToQueue acts; the rest are left empty.
     */
    @Override
    public void onCategoryClick(@NonNull ContentItem album, int moreResId) {
    }

    @Override
    public void onAlbumClick(@NonNull Album album, int moreResId) {
    }

    @Override
    public void onArtistClick(@NonNull Artist artist, int moreResId) {
    }

    @Override
    public void onTrackPlayClick(@NonNull Track track, int moreResId) {
    }

    @Override
    public void onPodcastEpisodeClick(@NonNull PodcastEpisode playlist, int moreResId) {
    }

    @Override
    public void onPodcastChannelClick(@NonNull PodcastChannelInfo podcastChannel, int moreResId) {
    }

    @Override
    public void onTrackMoreClick(@NonNull Track track, int moreResId) {
    }

    @Override
    public void onUserPlaylistClick(@NonNull UserPlaylist playlist, int moreResId) {
    }

    @Override
    public void onSuggestionClick(@NonNull String suggestion) {
    }

    @Override
    public void onPreviewClick(@NonNull SearchSection previewSection) {
    }

    /**
     * Logs the click, then queues a confirmation dialog: confirming runs onTrackRemoved for this
     * track, and cancelling only logs the cancel.
     */
    @Override
    public void onTrackAddToQueue(@NonNull Track track) {
        behavior.logAcrSongClick(track);

        KKApp.dialogQueue.addDialog(
                DialogFactory.instance.createRemoveCollectionDialogWithActions(
                        () -> onTrackRemoved(track),
                        RecognitionResultFragment::logRemoveTrack)
        );
    }

    /**
     * Clears the favorite flag, passes the track id as a string to the collection controller,
     * redraws the list and logs the uncollect. It returns null for the Unit result expected by the
     * dialog's Kotlin callback.
     */
    private Unit onTrackRemoved (Track track) {
        track.setFavorite(false);
        trackController.onTrackRemoved(String.valueOf(track.id));
        adapter.notifyDataSetChanged();
        SwitchCollectionNoticeLogger.logSwitchCollectionUncollect(String.valueOf(track.id), "song");
        return null;
    }

    private static Unit logRemoveTrack () {
        SwitchCollectionNoticeLogger.logSwitchCollectionCancel("song");
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTransitionView();

        actionHelper = new ThemeDecorator(requireActivity());

        // The unchecked cast relies on newInstance having stored an ArrayList of Track; when a
        // user controller exists, the list is swapped for its cached track data.
        tracks = (ArrayList) requireArguments().getSerializable("tracks");
        if (KKApp.getUserController() != null)
            KKApp.getUserController().replaceWithCachedTracks(tracks);

        // Falls back to 1 when the argument is absent.
        presentType = requireArguments().getInt("presentType", 1);
        startPositionMap = (HashMap) requireArguments().getSerializable("startPositionMap");

        trackController = new CollectionController(requireContext());
        behavior = new SearchLogger();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.tortenia.brivalor.android.R.layout.fragment_recognition_track, container, false);
        initTitleBar(rootView);
        initHeader(rootView);
        // Items are filled before the RecyclerView is wired up, so the adapter shows the full list
        // from the first layout.
        populateItems();
        setupRecyclerView(rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        // Removal mirrors the addListener call in onResume, so the listener only receives events
        // while the fragment is resumed.
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().removeListener(playbackListener);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().addListener(playbackListener);
        }
    }

    @NonNull
    @Override
    public String getSearchKeyword() {
        return "";
    }

    @Override
    protected String getScreenName() {
        return "Search Recognition Results";
    }

    @Override
    public int getPlaybackMode() {
        return 0;
    }

    /**
     * Every position gets the same title, the screen name.
     */
    private final ItemCallback titleProvider = new ItemCallback() {
        @Override
        public String getTitle(int position) {
            return getScreenName();
        }
    };
}
