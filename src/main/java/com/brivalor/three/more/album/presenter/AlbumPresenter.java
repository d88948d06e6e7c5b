/*
 * Presenter for an album screen. It receives album data from AlbumInfoManager, keeps the album and
 * its track list, and turns user actions into calls on the player, the download controllers and
 * AlbumView. Loading reports back through onTracksLoaded or onError, which set loadState and
 * refill the shared track list in place. In follow mode, playback first asks the user to stop
 * following. Downloads pass a blocked check, a membership permission check, a storage check and a
 * user confirmation before tracks are queued.
 */
package com.brivalor.three.more.album.presenter;

import android.content.Context;
import android.content.DialogInterface;

import com.brivalor.domain.usecase.implementation.TrackQueueUseCase;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.media.MediaTrack;
import com.brivalor.service.controller.CPLController;
import com.brivalor.service.controller.ChannelController;
import com.brivalor.service.controller.MediaDownloadController;
import com.brivalor.service.controller.LibraryManager;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.history.AlbumHistoryItem;
import com.brivalor.service.object.history.HistoryItem;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.util.CacheUtils;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.service.util.PopupManager;
import com.brivalor.three.more.album.model.AlbumInfoManager;
import com.brivalor.three.more.album.view.AlbumView;
import com.brivalor.ui.controller.CollectionController;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

import app.audio2.PremiumPromptSource;

public class AlbumPresenter implements AlbumInfoManager.AlbumInfoCallback {
    /**
     * Last track reported by onTrackPrepared, used to send its id to the view again after a seek.
     */
    private Track preparedTrack;
    /**
     * Forwards player events to the view. It is registered by addListener and removed by
     * removeListener, and the view must be attached before any event arrives.
     */
    private final PlaybackListenerAdapter playbackListener = new PlaybackListenerAdapter() {
        @Override
        public void onTrackPrepared(MediaTrack track) {
            // Non-Track media is ignored, so preparedTrack only ever holds a Track.
            if (track == null || !(track instanceof Track)) {
                return;
            }

            preparedTrack = (Track) track;
            view.onAlbumIdLoaded(track.id);
        }

        @Override
        public void onAlternativeTrack(Track track) {
            view.onRefresh();
        }

        @Override
        public void onSeek(long position) {
            if (preparedTrack != null) {
                view.onAlbumIdLoaded(preparedTrack.id);
            }
        }

        @Override
        public void onProgress(long position, int bufferingPercent) {
            // Progress reaches the view only while the player is shuffling.
            if (!player.isShuffling()) {
                return;
            }

            view.onProgress(position, bufferingPercent);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            view.onRefresh();
        }

        @Override
        public void onVolumeChanged(int mode) {
            // Only volume mode 3 refreshes the view; other modes are ignored.
            if (mode == 3) {
                view.onRefresh();
            }
        }

        @Override
        public void onSpeedChanged(int speed) {
            view.onRefresh();
        }
    };

    private TrackQueueUseCase downloadUseCase;
    private AlbumInfoManager model;
    private AlbumView view;
    /**
     * One list instance for the presenter's whole life; reloads clear and refill it, so references
     * already given to the view see the new contents.
     */
    private ArrayList<Track> tracks = new ArrayList<>();
    private KKPlayerMiddle player;
    private ChannelController authController;
    private PlaybackService taskRunner;
    private CPLController downloadController;
    private UserInfo membershipInfo;
    private CacheUtils playbackUtil;
    private MediaDownloadController downloadManager;
    private LibraryManager historyController;
    private Album album;
    /**
     * Holds a LoadState value; starts as STATE_IDLE and is changed only by the two
     * AlbumInfoCallback methods.
     */
    private int loadState = 0;

    public AlbumPresenter(AlbumInfoManager infoManager, KKPlayerMiddle player, ChannelController authManager, PlaybackService playTask, CPLController cplController, UserInfo membership, CacheUtils download, MediaDownloadController downloadController, LibraryManager historyManager, TrackQueueUseCase downloadUseCase) {
        model = infoManager;
        // Registers this presenter as the callback, so fetch results arrive in onTracksLoaded and
        // onError.
        model.setCallback(this);
        this.player = player;
        this.authController = authManager;
        taskRunner = playTask;
        this.downloadController = cplController;
        membershipInfo = membership;
        playbackUtil = download;
        this.downloadManager = downloadController;
        this.historyController = historyManager;
        this.downloadUseCase = downloadUseCase;
    }

    private void playFromIndex(final int index, final PlayParams playParams) {
        // In follow mode the view shows a dialog; confirming stops following and calls this method
        // again so the normal checks apply.
        if (authController.isFollowMode()) {
            this.view.onDialogItemSelected(new DialogManager.ClickCallback() {
                @Override
                public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
                    authController.stopFollowingAsync();
                    playFromIndex(index, playParams);
                }
            });
        } else {
            // Status-3 tracks and active members play at once. Otherwise playback is prepared and
            // deferred until taskRunner completes.
            if (this.tracks.get(index).status == 3 || this.membershipInfo.isActive()) {
                this.playTracks(index, this.tracks, playParams);
            } else {
                this.player.prepareForPlay();
                // A shallow copy, so a reload that refills this.tracks before taskRunner completes
                // does not change what gets played.
                final ArrayList<Track> tracks = (ArrayList<Track>) this.tracks.clone();
                taskRunner.addOnCompleteListener(new Runnable() {
                    @Override
                    public void run() {
                        playTracks(index, tracks, playParams);
                    }
                });
            }
        }
    }

    private void playTracks(int index, ArrayList<Track> tracks, PlayParams playParams) {
        // Installs the whole list with an album history item, then starts at the chosen index.
        player.setTrackListWithParams(tracks, playParams, new AlbumHistoryItem(this.album));
        player.playIndex(index);
    }

    public void downloadAlbum() {
        // Reads album.name, so the album must already be loaded.
        downloadUseCase.addTracks(tracks, album.name);
    }

    public void addListener() {
        if (player != null) {
            player.addListener(playbackListener);
        }
    }

    public void addToQueue(int index, String src) {
        // With an empty list, before any load, nothing happens.
        if (!tracks.isEmpty()) {
            player.playTracks(tracks, new PlayParams(index, src, album.name).build(), new AlbumHistoryItem(album));
        }
    }

    public void openAlbumUrl() {
        // The description must be non-null, not the literal text null, and not blank after
        // trimming.
        if (album != null && album.description != null && !album.description.equals("null") && !album.description.trim().isEmpty()) {
            this.view.onAlbumAdded(album);
        }
    }

    public void loadAlbum() {
        // Only cancels the model's fetch.
        model.cancelFetch();
    }

    public void showAlbum() {
        if (album != null) {
            this.view.onAlbumFavorited(album);
        }
    }

    public void openAlbumMenu() {
        if (downloadController.isBlocked()) {
            this.view.onEmpty();
        } else {
            view.onAlbumRemoved(album);
        }
    }

    public void retryLoad(int retryDelay, String errorMessage) {
        // Once loaded, the data is sent to the view again from memory; while idle or after an
        // error, the model is asked to fetch with the given delay and message.
        if (loadState == AlbumPresenter.LoadState.STATE_LOADED) {
            this.view.onTracksLoaded(album, tracks);
        } else {
            model.fetchAlbumInfoData(retryDelay, errorMessage);
        }
    }

    public void showTrackMenu(int trackIndex) {
        this.view.onTracksChanged(tracks, trackIndex);
    }

    public void onDownloadClicked() {
        if (downloadController.isBlocked()) {
            this.view.onEmpty();
            return;
        }

        // ALLOWED runs playTask now. DENIED shows a popup only for visitors or free-trial users.
        // DENIED_BY_OFFLINE queues playTask to run after taskRunner completes.
        switch (MembershipUtils.checkPermissions(PremiumPromptSource.DOWNLOAD_TRACK)) {
            case ALLOWED:
                playTask.run();
                break;

            case DENIED:
                if (MembershipUtils.isVisitor()) {
                    PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION);
                } else if (MembershipUtils.isFreeTrial()) {
                    PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.FREE_TRIAL_DOWNLOAD);
                }
                break;

            case DENIED_BY_OFFLINE:
                taskRunner.addOnCompleteListener(playTask);
                break;
        }

    }

    /**
     * First download step: with no cache directory, the view is told loading has finished and
     * nothing else happens; otherwise the storage check decides whether downloadTask runs.
     */
    private Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (playbackUtil.getCacheDir() == null) {
                view.onLoadFinish();
                return;
            }

            playbackUtil.checkStorageBeforeRun(downloadTask);
        }
    };

    /**
     * Second download step, reached only through checkStorageBeforeRun.
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            if (tracks == null || tracks.isEmpty()) {
                return;
            }
            // collect downloadable tracks once per id
            ArrayList<Track> tracks = new ArrayList<>();
            ArrayList<Long> ids = new ArrayList<>();
            boolean isError = false;
            // The local list shadows the field, so the loop reads the field through
            // AlbumPresenter.this.
            for (Track it : AlbumPresenter.this.tracks) {
                // && binds tighter than ||. A track is taken when its id is unseen and either it
                // has status 1 with a positive id and a download status other than 1 or 2, or its
                // download status is 3. For example, two tracks with id 5 and download status 3
                // yield one entry.
                if (!ids.contains(it.id) && (it.status == 1 && it.id > 0 && it.downloadException != 2 && it.downloadException != 1 || it.downloadException == 3)) {
                    tracks.add(it);
                    ids.add(it.id);
                } else if (it.status == 2) {
                    // Status-2 tracks that were not taken mark the album as having errors, which
                    // matters only when nothing else was taken.
                    isError = true;
                }
            }

            // If any track was collected, the user confirms the count, then downloads are queued
            // and started and view.onError is called. Otherwise, errors lead to onDismiss and an
            // empty result without errors leads to onShare.
            if (tracks.size() > 0) {
                view.onTrackActionSelected(tracks.size(), new DialogManager.ClickCallback() {
                    @Override
                    public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
                        AlbumPresenter.this.downloadManager.addDownloads(tracks);
                        AlbumPresenter.this.downloadManager.startDownload();
                        view.onError();
                    }
                });
            } else if (isError) {
                view.onDismiss();
            } else {
                view.onShare();
            }
        }
    };

    public void clearTrackFlag(CollectionController collectionController, Track track) {
        // Clears the flag on the track, then notifies the collection controller with the id as a
        // string.
        track.setFavorite(false);
        collectionController.onTrackRemoved(String.valueOf(track.id));
    }

    public void openCover() {
        // Uses the same null and literal-null checks as openAlbumUrl but only isEmpty, so a
        // whitespace-only description is still shown as a message.
        if (album.description == null || album.description.isEmpty() || album.description.equals("null")) {
            view.onPlayAll();
        } else {
            view.onMessage(album.description);
        }
    }

    public void attachView(AlbumView view) {
        this.view = view;
    }

    public void enqueueTrack(PlayParams playParams) {
        // Built before the branches, so the dialog path and the deferred path use the album as it
        // is at this call.
        HistoryItem historyItem = new AlbumHistoryItem(album);
        if (authController.isFollowMode()) {
            view.onDialogItemSelected(new DialogManager.ClickCallback() {
                @Override
                public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
                    authController.stopFollowingAsync();
                    player.playTracks(tracks, playParams, historyItem);
                }
            });
        } else if (tracks == null || tracks.isEmpty()) {
            // With nothing loaded, the player is only prepared and nothing plays.
            player.prepareForPlay();
        } else if (tracks.get(0).status == 3 || membershipInfo.isActive()) {
            // The first track's status decides for the whole list.
            player.playTracks(tracks, playParams, historyItem);
        } else {
            player.prepareForPlay();
            // No copy is taken here, unlike in playFromIndex; the runnable reads the tracks field
            // when it runs.
            taskRunner.addOnCompleteListener(new Runnable() {
                @Override
                public void run() {
                    player.playTracks(tracks, playParams, historyItem);
                }
            });
        }
    }

    public void saveTracks() {
        historyController.markUnauthorizedTracks(tracks);
    }

    public ArrayList<Track> getSelectedTracks() {
        // Returns the same list object the presenter holds, not a copy, after the library manager
        // has processed it.
        historyController.replaceWithCachedTracks(tracks);
        return tracks;
    }

    public void removeListener() {
        if (player != null) {
            player.removeListener(playbackListener);
        }
    }

    public void playTrackAt(int index, PlayParams playParams) {
        // Negative indexes are ignored.
        if (index >= 0) {
            playFromIndex(index, playParams);
        }
    }

    @Override
    public void onTracksLoaded(Album album, List<Track> tracks) {
        loadState = AlbumPresenter.LoadState.STATE_LOADED;
        this.album = album;
        // Cleared and refilled instead of replaced, which keeps the list instance that the view
        // and callers already hold.
        this.tracks.clear();
        this.tracks.addAll(tracks);
        view.onTracksLoaded(album, this.tracks);
        // Each successful load is also recorded in history.
        historyController.addHistoryItem(new AlbumHistoryItem(album));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        loadState = AlbumPresenter.LoadState.STATE_ERROR;
        // Code -1 shows the message as a title; any other code calls onLoadStart instead.
        if (errorCode == -1) {
            view.onTitle(errorMessage);
        } else {
            view.onLoadStart();
        }
    }

    public void shareAlbum() {
        if (album != null) {
            view.onAlbumDownloaded(album);
        }
    }

    /**
     * Values for loadState; only STATE_LOADED lets retryLoad skip a fetch.
     */
    public static class LoadState {
        public static final int STATE_ERROR = -1;
        public static final int STATE_IDLE = 0;
        public static final int STATE_LOADED = 1;
    }
}
