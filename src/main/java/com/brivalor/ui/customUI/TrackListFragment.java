/*
 * Base fragment that lists tracks in a RecyclerView, with an empty view, a footer giving the track
 * count and total length, and play-all and download-all actions. Subclasses supply the source
 * type, source id and history item, which feed the cached PlayParams, the adapter settings and the
 * player calls. onCreateView inflates the layout and footer, and initMessageView then creates the
 * adapter that refreshContent relies on. A playback listener, attached in onResume and detached in
 * onPause, refreshes the playing and download indicators. A download passes a permission check,
 * then a storage check, then a filter and a confirmation dialog before any track reaches the
 * downloader.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivalor.library.dialog.DialogManager.ClickCallback;
import com.brivalor.library.media.MediaTrack;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.history.HistoryItem;
import com.brivalor.service.util.CacheUtils;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.service.util.PopupManager;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.TrackAdapter2;
import com.brivalor.ui.listener.ItemCallback;
import com.brivalor.ui.listener.TrackItemClickListener;
import com.brivalor.ui.listener.SearchItemClickListener;
import com.brivalor.ui.util.UiHelper;
import com.tortenia.brivalor.android.AppResources;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

import app.audio2.PremiumPromptSource;

public abstract class TrackListFragment extends BaseRecyclerFragment {

    /**
     * Public hook that runs playAllTracks. It is assigned in the instance initializer.
     */
    public Runnable playAllRunnable;

    private static final String                TAG                          = "KKTrackListFragment";

    /**
     * Used only to defer a download when the permission check reports DENIED_BY_OFFLINE.
     */
    private final PlaybackService networkController = KoinJavaComponent.get(PlaybackService.class);

    /**
     * Built lazily by getMediaSource and then reused for every play and click.
     */
    protected PlayParams mediaSource;

    /**
     * setTracks fills this in place. The same list object is passed to the adapter, the click
     * listener and the player.
     */
    protected ArrayList<Track> tracks = new ArrayList<>();

    protected TrackAdapter2 adapter;
    private View trackCountView;
    public BRIVALORMessageView emptyView;
    private TextView trackCountText;
    /**
     * Final, so it is assigned in the instance initializer, which can reach the fragment's adapter
     * and recyclerView.
     */
    private final PlaybackListenerAdapter playbackListener;

    /**
     * Ignores position: every item resolves to the one cached media source.
     */
    private PlayParams resolveMediaSource(int position) {
        return getMediaSource();
    }

    /**
     * True when the player's current playlist has this list's source type, source id and tracks.
     */
    private boolean isPlayingFromThisList() {
        // Makes two getCurrentPlayer calls: a null check first, then the playlist comparison.
        return BRIVALORService.getCurrentPlayer() != null
                && BRIVALORService.getCurrentPlayer().isCurrentPlaylist(getSourceType(), getScreenName2(), tracks);
    }

    {
        playAllRunnable     = this::playAllTracks;
        playbackListener = new PlaybackListenerAdapter() {

            // The null checks cover callbacks that arrive before initMessageView creates the
            // adapter. The item animator set to null here is not restored anywhere in this class.
            private void refreshAdapter() {
                if (recyclerView != null && adapter != null) {
                    recyclerView.setItemAnimator(null);
                    adapter.refreshPlayingIndicator();
                }
            }

            @Override
            public void onTrackPrepared(MediaTrack track) {
                if(track instanceof Track && adapter != null)
                    adapter.refreshHolderById(track.id);
            }

            @Override
            public void onTrackChanged(Track track) {
                // A full refreshContent happens only when the player's playlist matches this
                // list's source and tracks. Other track changes leave the list as it is.
                if (adapter != null && isPlayingFromThisList()) {
                    refreshContent();
                }
            }

            @Override
            public void onAlternativeTrack(Track track) {
                refreshAdapter();
            }

            @Override
            public void onSeek(long position) {
                if (adapter != null)
                    adapter.refreshPlayingIndicator();
            }

            @Override
            public void onProgress(long vid, int percentage) {
                if (adapter != null)
                    adapter.updateDownloadProgress(vid, percentage);
            }

            @Override
            public void onVolumeChanged(int volume) {
                // Only a volume value of 3 triggers a refresh; every other value is ignored.
                if(volume == 3)
                    refreshAdapter();

            }

            @Override
            public void onSpeedChanged(int speed) {
                refreshAdapter();
            }
        };
    }
    
    public TrackListFragment() {
        super();
    }

    /**
     * While a channel is being followed, play waits for a confirmation dialog whose callback stops
     * following first. Otherwise a non-empty list goes to playTracks, and onPlayAllStarted runs
     * even when there is no player. An empty list only resumes the player.
     */
    private void playAllTracks() {
        if (KKApp.channelController.isFollowing()) {
            PlayAllConfirmListener onClickListener = new PlayAllConfirmListener(this);
            KKApp.dialogQueue.addDialog(
                    DialogFactory.instance.createStopFollowToContinueDialog(onClickListener));
        } else {
            if (tracks != null && !tracks.isEmpty()) {
                // play all tracks
                KKDebug.info(TAG, "Normal Mode to play all tracks");
                if (BRIVALORService.getCurrentPlayer() != null) {
                    BRIVALORService.getCurrentPlayer().playTracks(tracks, getMediaSource(), getHistoryType());
                }
                onPlayAllStarted();
            } else {
                // resume
                if (BRIVALORService.getCurrentPlayer() != null) {
                    BRIVALORService.getCurrentPlayer().play();
                }
            }
        }
    }
    
    @Override
    protected void refreshContent() {
        super.refreshContent();
        // Needs adapter from initMessageView and, unlike the playback callbacks, does not check it
        // for null. Each refresh builds a new click listener.
        adapter.setSourceType(getSourceType());
        adapter.setSourceId(getScreenName2());
        adapter.setSourceName(getScreenName());
        adapter.setUbEventSender(getMediaSource().ubEvent);
        adapter.setItemClickListener(createTrackListener());
        updateTrackCount();
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    public void setTracks(List<Track> tracks) {
        // A null argument leaves the current tracks unchanged. Otherwise the list is refilled in
        // place, so the object handed to createAdapter is the one that gets updated.
        if (tracks != null) {
            this.tracks.clear();
            this.tracks.addAll(tracks);
        }
    }
    
    @Override
    public void onMessage(Bundle message) {
        super.onMessage(message);
        // Message code 13 only triggers a plain rebind of the adapter.
        if (message.getInt("ui_message") == 13) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * This method is invoked automatically to create the layout views.
     *
     * @see androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View result = inflater.inflate(getLayoutResId(), container, false);

        emptyView = result.findViewById(AppResources.Id.view_empty);

        // The footer is inflated on its own. It is attached to the adapter only in initMessageView
        // and updateTrackCount.
        trackCountView = View.inflate(requireContext(), AppResources.Layout2.listview_item_track_count, null);
        trackCountText = trackCountView.findViewById(AppResources.Id.label_title);
        
        return result;
    }
    
    @Override
    protected void initMessageView(View result, boolean success,
                                   boolean updateResult) {
        super.initMessageView(result, success, updateResult);
        // adapter is first created here, so it is null until the message view has been
        // initialised.
        adapter = createAdapter();
        layoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.addFooter(trackCountView);
    }

    protected void onPrepare() {
        
    }

    @Override
    public void onPause() {
        super.onPause();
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

    protected void onPlayAllStarted() {
        
    }
    
    public void downloadTracks() {
        // ALLOWED downloads now. DENIED shows a popup only for visitors or free-trial users.
        // DENIED_BY_OFFLINE hands downloadRunnable to the network controller's
        // addOnCompleteListener instead of running it.
        switch (MembershipUtils.checkPermissions(PremiumPromptSource.DOWNLOAD_TRACK)) {
        case ALLOWED:
            downloadRunnable.run();
            break;
        case DENIED:
            if (MembershipUtils.isVisitor()) {
                PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION);
            } else if (MembershipUtils.isFreeTrial()) {
                PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.FREE_TRIAL_DOWNLOAD);
            }
            break;
        case DENIED_BY_OFFLINE:
            networkController.addOnCompleteListener(downloadRunnable);
            break;
        }
        // Runs for every permission outcome, denials included.
        onDownloadRequested();
    }
    
    protected void onDownloadRequested() {
        
    }

    protected TrackAdapter2 createAdapter() {
        return new TrackAdapter2(getHostActivity(), tracks);
    }

    protected SearchItemClickListener createTrackListener() {
        return new SearchItemClickListener(tracks, this::resolveMediaSource)
                .setListener(createActionListener());
    }

    protected ItemCallback createActionListener() {
        return createTrackClickListener();
    }

    /**
     * Returns null unless a subclass overrides it, so by default the click listener gets no action
     * listener.
     */
    protected TrackItemClickListener createTrackClickListener() {
        return null;
    }
    
    protected int getLayoutResId() {
        return AppResources.Layout2.fragment_recyclerview;
    }

    public ArrayList<Track> getTracks() {
        return tracks;
    }

    protected PlayParams getMediaSource() {
        if (mediaSource == null) {
            // Built once and cached. Later changes to the arguments or source type do not rebuild
            // it.
            mediaSource = createMediaSource().build();
        }
        return mediaSource;
    }

    protected PlayParams createMediaSource() {
        // The title comes from the "title" argument, or is empty when there are no arguments or no
        // such key.
        return new PlayParams(getSourceType(), getScreenName2(), getArguments() != null ? getArguments().getString("title", "") : "");
    }

    protected String getDefaultTitle() {
        return "";
    };

    protected abstract int getSourceType();
    protected abstract String getScreenName2();
    protected abstract HistoryItem getHistoryType();

    protected void updateEmptyView() {
        // Assumes onCreateView found view_empty in the layout from getLayoutResId.
        emptyView.setVisibility(tracks.isEmpty() ? View.VISIBLE : View.GONE);
    }
    protected void updateTrackCount() {
        if (tracks.isEmpty()) {
            // removeFooter runs in both branches, and the non-empty branch adds the footer back.
            // Repeated refreshes therefore re-add it rather than add it again on top.
            adapter.removeFooter(trackCountView);
        } else {
            adapter.removeFooter(trackCountView);
            adapter.addFooter(trackCountView);
            trackCountText.setText(UiHelper.formatTrackCount(KKApp.getAppContext(), tracks.size()));
            // Source type 22 shows only the count, without the total duration.
            if (getSourceType() == 22) {
                return;
            }
            // Despite its name, this first sums durations in milliseconds and then holds whole
            // minutes after the floor division. Example: 3,600,000 + 1,500,000 ms gives 85
            // minutes, which is 1 hour and 25 minutes, so "\n1 hour" and then " 25 minutes" are
            // appended. A total under one minute appends nothing, and with zero hours the minutes
            // start on a new line.
            long sumTrackSeconds = 0;
            for (int i = 0; i < tracks.size(); i++) {
                sumTrackSeconds += tracks.get(i).duration;
            }
            sumTrackSeconds = sumTrackSeconds / 60000;
            long trackHoursCount = sumTrackSeconds / 60;
            long trackMinutesCount = sumTrackSeconds % 60;
            if (trackHoursCount != 0)
                trackCountText.append("\n" + trackHoursCount + " " + getResources().getString(ResourceIds.StringIds.hour));
            if (trackMinutesCount != 0)
                trackCountText.append((trackHoursCount != 0 ? " " : "\n") + trackMinutesCount + " " + getResources().getString(ResourceIds.StringIds.minutes));
        }
    }

    private final Runnable downloadRunnable = this::downloadAllTracks;

    private final Runnable downloadAllRunnable = new Runnable() {

        @Override
        public void run() {
            // add the tracks to the downloader and start the downloads
            if (tracks != null && !tracks.isEmpty()) {
                ArrayList<Track> downloadableTracks = new ArrayList<>();
                ArrayList<Long>  ids                = new ArrayList<>();

                boolean           hasCache          = false;

                for (Track track : tracks) {
                    // A track is picked once per id when it has status 1, a positive id and
                    // downloadException other than 1 or 2, or when downloadException is 3. A
                    // repeated id or any other track counts only toward hasCache, and only with
                    // status 2. Example: ids 5, 5, 7 with statuses 1, 1, 2 and no exception give
                    // one downloadable track and set hasCache.
                    if ((!ids.contains(track.id)
                        && ((track.status == 1 && track.id > 0
                                && track.downloadException != 2 && track.downloadException != 1)
                                || track.downloadException == 3))) {
                        downloadableTracks.add(track);
                        ids.add(track.id);
                    } else if (track.status == 2) {
                        hasCache = true;
                    }
                }

                // Downloadable tracks take priority over hasCache. With neither, the
                // all-downloading dialog is shown.
                if (downloadableTracks.size() > 0) {
                    KKApp.dialogQueue.addDialog(DialogFactory.instance.createDownloadAllDialog(
                            String.format(
                                    KKApp.getAppContext().getString(ResourceIds.StringIds.alert_download_all),
                                    downloadableTracks.size()),
                            new ClickCallback() {
                                @Override
                                public void onClicked(@NotNull Context context, @Nullable DialogInterface dialog, int which) {
                                    // Tracks reach the downloader only after the user confirms,
                                    // and the list is then rebound to show their new state.
                                    KKApp.getDownloader().addTracks(downloadableTracks);
                                    KKApp.getDownloader().startDownloads();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }));
                } else if (hasCache) {
                    KKApp.dialogQueue.addDialog(
                            DialogFactory.instance.createAllSongsDownloadedDialog());
                } else {
                    KKApp.dialogQueue.addDialog(
                            DialogFactory.instance.createAllSongsDownloadingDialog());
                }
            }
        }
    };

    private void downloadAllTracks() {
        // A null cache directory stops here with the no-SD-card dialog. Otherwise
        // ensureStorageThen receives downloadAllRunnable.
        if (CacheUtils.getCacheDir() == null) {
            KKApp.dialogQueue.addDialog(
                    DialogFactory.instance.createNoSdCardDialog());
        } else {
            CacheUtils.ensureStorageThen(downloadAllRunnable);
        }
    }

    /**
     * Static nested class that holds the fragment in an explicit field. Confirming stops following
     * and then plays the fragment's tracks, without the empty-list check that playAllTracks makes.
     */
    static class PlayAllConfirmListener extends ClickCallback {
        final TrackListFragment fragment;

        PlayAllConfirmListener(TrackListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClicked(@NotNull Context context, @Nullable DialogInterface dialog, int which) {
            KKApp.channelController.stopFollowing();
            if (BRIVALORService.getCurrentPlayer() != null) {
                KKPlayerMiddle player = BRIVALORService.getCurrentPlayer();
                player.playTracks(fragment.tracks, fragment.getMediaSource(), fragment.getHistoryType());
            }
            fragment.onPlayAllStarted();
        }
    }

}
