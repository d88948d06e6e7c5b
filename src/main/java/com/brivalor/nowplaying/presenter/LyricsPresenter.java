/*
 * Drives the lyrics, favorite, download, title, time and cast parts of the now-playing screen. It
 * reads the current player, the channel controller, the user session and preferences, and pushes
 * the results into a NowPlayingView. attach must run before any method that touches the view: it
 * sets the view and registers this presenter with the lyrics-editor and report managers. detach
 * clears both listeners and swaps in a NowPlayingViewStub. Fetch and report results return through
 * the listener callbacks and end up as an editor opening or a toast. Actions that need an active
 * user pass through runOrQueue.
 */
package com.brivalor.nowplaying.presenter;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;
import app.audio2.AudioQuality;
import app.audio2.PremiumPromptSource;

import com.brivalor.api.implementation.lyrics.LyricsCheckApi;
import com.brivalor.api.implementation.lyrics.LyricsReportApi;
import com.brivalor.api.implementation.lyrics.LyricsSaveApi;
import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase;
import com.brivalor.kt.extensions.DateExtensionKt;
import com.brivalor.library.media.MediaTrack;
import com.brivalor.lyrics.model.LyricsEditorManager;
import com.brivalor.lyrics.model.LyricsReportManager;
import com.brivalor.nowplaying.view.NowPlayingView;
import com.brivalor.nowplaying.view.NowPlayingViewStub;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.R;
import com.brivalor.service.controller.CastController;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.media.PlaybackType;
import com.brivalor.service.network.api.BaseApi;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.CacheUtils;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.service.util.PopupManager;
import com.brivalor.ui.KKApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.koin.java.KoinJavaComponent;

public class LyricsPresenter implements LyricsEditorManager.Listener, LyricsReportManager.ReportListener {
    /**
     * ACTION_PLAY and ACTION_DOWNLOAD share the value 1, so they cannot be told apart by value.
     * getDownloadState only returns ACTION_REMOVE, ACTION_DOWNLOAD or ACTION_NONE.
     */
    public static final int ACTION_NONE = 3, ACTION_PLAY = 1, ACTION_REMOVE = 2, ACTION_DOWNLOAD = 1;
    private final PlaybackService playerController;
    private final UserInfo userSession;
    /**
     * Null until attach runs; after detach it holds a stub.
     */
    private NowPlayingView view;
    private LyricsEditorManager lyricsModel;
    private LyricsReportManager reportModel;

    /**
     * Both services are resolved from Koin here, so Koin must already be started when this
     * presenter is built.
     */
    public LyricsPresenter(LyricsEditorManager lyricsModel, LyricsReportManager reportModel) {
        playerController = KoinJavaComponent.get(PlaybackService.class);
        userSession = KoinJavaComponent.get(UserInfo.class);
        this.lyricsModel = lyricsModel;
        this.reportModel = reportModel;
    }

    public void attach(NowPlayingView view) {
        this.view = view;
        lyricsModel.setListener(this);
        reportModel.setListener(this);
    }

    public void detach() {
        lyricsModel.clearListener();
        reportModel.clearListener();
        // A stub instead of null lets calls that arrive after detach reach a view object without
        // null checks.
        view = new NowPlayingViewStub();
    }

    public void refresh() {
        refreshLyricsStatus();
    }

    public void reportProblem(Track track, LyricsReportApi.ReportType type) {
        if (type == LyricsReportApi.ReportType.Others) {
            // Others opens a web page built from the endpoint's CS URL, the session's photo URL
            // value and the playback session id. Every other type goes through the report manager,
            // and its outcome comes back in onSuccess or onError.
            String path = BaseApi.apiInfo.getEndpoint().getCsUrl() + "/" + userSession.getPhotoUrl() + "/song-problematic" + "?sid=" + playerController.getSessionId();
            view.openCplPage(path, true, true);
        } else {
            reportModel.reportLyrics(track.id, type);
        }
    }

    public void refreshLyricsStatus() {
        // The menu is enabled only when isLoggedInAndOnline holds; refresh reaches here too.
        view.setAudioQualityMenuEnabled(isLoggedInAndOnline());
    }

    public void requestLyrics() {
        // Needs a current track, since getCurrentTrack returns null when neither a channel nor a
        // player is active. The answer arrives in onLyricsFetched.
        lyricsModel.fetchLyrics(getCurrentTrack().id);
    }

    public void saveSong(Track track) {
        // An active user sees the report dialog at once; otherwise it appears only after the
        // confirm dialog and a resumed playback becoming ready.
        runOrQueue(new Runnable() {
            @Override
            public void run() {
                view.showLyricsReportDialog(track);
            }
        });
    }

    /**
     * Channel playback takes precedence over the local player.
     */
    public Track getCurrentTrack() {
        if (KKApp.channelController.isChannelPlaying()) {
            return KKApp.channelController.getCurrentTrack();
        }

        if (BRIVALORService.getCurrentPlayer() != null) {
            return BRIVALORService.getCurrentPlayer().getCurrentTrack();
        }

        return null;
    }

    public void showAlbum(Track track) {
        // hasTrack requires a non-null track whose id is not -1.
        if (hasTrack(track)) {
            view.showAlbumInfo(track);
        } else {
            view.clearAlbumInfo();
        }
    }

    public void showArtist(Track track) {
        if (hasTrack(track)) {
            view.showArtistInfo(track);
        } else {
            view.clearArtistInfo();
        }
    }

    public void updateLyricsVisibility(Track track) {
        // While following a channel with no track, the share button stays shown regardless of
        // playability.
        if (KKApp.channelController.isFollowing() && track == null) {
            view.showShareButton();
            return;
        }

        if (isPlayable(track)) {
            view.showShareButton();
        } else {
            view.hideShareButton();
        }
    }

    public void showLyricsShare() {
        // && binds tighter than ||, so this reads: show-lyric preference on, and either the
        // channel is active or a player exists with a current track.
        if (PreferenceManager2.getPlayerPreferences().isShowLyric() && (KKApp.channelController.isActive()
                || BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getCurrentTrack() != null)) {
            view.showLyrics();
        } else {
            view.hideLyrics();
        }
    }

    public void updateSourceInfo(Track track) {
        // A missing track reports TYPE_UNKNOWN with sample rate and bit depth of -1.
        AudioQuality quality = hasTrack(track) ?
                AudioQuality.fromCode(track.getAudioFileType()) :
                AudioQuality.TYPE_UNKNOWN;
        int sampleRate = hasTrack(track) ? track.getSampleRate() : -1;
        int bitPerSample = hasTrack(track) ? track.getBitPerSample() : -1;

        view.refreshAudioQualityTag(quality, isLoggedInAndOnline(), sampleRate, bitPerSample);
    }

    public void updateLyricsButton(Track track) {
        // Visible only for a guest session with a real track that has a non-empty name and a
        // non-zero status.
        view.setAlsoListenedVisible(userSession.isGuest()
                && hasTrack(track)
                && !track.name.isEmpty() && track.status != 0);
    }

    private boolean isLoggedInAndOnline() {
        // True only when the session reports both isExpired and isActive.
        return userSession.isExpired() && userSession.isActive();
    }

    private boolean hasTrack(Track track) {
        return (track != null && track.id != -1);
    }

    private boolean isPlayable(Track track) {
        // A null track, or one whose downloadException equals 2, counts as not playable.
        return track != null && track.downloadException != 2;
    }

    public void hideLoadingIndicator() {
        // Passing false hides the lyrics entry.
        setLyricsLoading(false);
    }

    public void updateLyricsView(Track track) {
        // A preference of 4 or more shows the favorite as on; a null track shows it off.
        if (track != null && track.preference >= 4) {
            view.showFavoriteOn();
        } else {
            view.showFavoriteOff();
        }

        // isPlayable rejects null first, so track.id is only read for a non-null track.
        view.setFavoriteEnabled(isPlayable(track) && track.id != -1);
    }

    public int getDownloadState(Track track) {
        // Status 2 or 3 gives ACTION_REMOVE (2), status 1 gives ACTION_DOWNLOAD (1), and anything
        // else, including null, gives ACTION_NONE (3).
        if (track != null && (track.status == 3 || track.status == 2)) {
            return ACTION_REMOVE;
        }
        if (track != null && track.status == 1) {
            return ACTION_DOWNLOAD;
        }
        return ACTION_NONE;
    }

    public void updateDownloadState(Track track) {
        // A track without a real id reports ACTION_NONE even when its status would map to another
        // action.
        if (hasTrack(track)) {
            view.updateDownloadStatus(getDownloadState(track));
        } else {
            view.updateDownloadStatus(ACTION_NONE);
        }
    }

    public void showPlayButtonState() {
        // The editor button is hidden only when all five conditions hold; if any one fails, it is
        // shown.
        if (userSession.isActive()
                && BRIVALORService.getCurrentPlayer() != null
                && BRIVALORService.getCurrentPlayer().getPlaybackType() == PlaybackType.NORMAL
                && KKApp.channelController.isActive()
                && userSession.isSubscribed()) {
            view.hideLyricsEditorButton();
        } else {
            view.showLyricsEditorButton();
        }
    }

    public void showPlaylistState() {
        final CastController castController = CastController.INSTANCE;
        if (castController.isCastSessionConnected()) {
            // When a cast session is connected, passes the device name with the value 1; otherwise
            // the cast-available state is shown.
            view.showCastConnected(
                    castController.getCastDeviceName(KKApp.getAppContext()),
                    1
            );
        } else {
            view.showCastAvailable();
        }
    }

    public void toggleFavorite(Track track) {
        // The track must be non-null. Unfavoriting puts the id into the toolbar title, while
        // favoriting shows it as a message.
        if (track.isFavorite()) {
            track.setFavorite(false);
            view.setToolbarTitle(String.valueOf(track.id));
        } else {
            track.setFavorite(true);
            view.showMessage(String.valueOf(track.id));
        }
    }

    public void updatePlaybackPosition() {
        MediaTrack track = getCurrentTrack();
        long position = BRIVALORService.getCurrentPlayer() != null ?
                BRIVALORService.getCurrentPlayer().getPlaybackPosition() :
                0;

        // Fall back to the track duration before playback has a position
        if (position == 0) {
            // Example: position 0 with duration 180000 shows 180000; position 0 with duration 0
            // falls through and shows 0.
            if (track != null && track.duration > 0) {
                view.updateDuration(track.duration);
                return;
            }
        }

        view.updateDuration(position);
    }

    public void setLyricsLoading(boolean loading) {
        // true shows the lyrics entry and false hides it.
        view.setLyricsEntryVisible(loading);
    }

    public void updateSongTitle(Track track) {
        // A missing track, or one with id -1, shows an empty title.
        String title = hasTrack(track) ?
                track.name :
                "";

        view.setSongName(title);
    }

    public void updateNowPlayingTitle(CharSequence albumName) {
        String sourceTitle = "";
        int sourceType = 0;
        boolean isSourceIdSet = false;

        if (BRIVALORService.getCurrentPlayer() != null) {
            sourceTitle = BRIVALORService.getCurrentPlayer().getPlayParams().title;
            sourceType = BRIVALORService.getCurrentPlayer().getPlayParams().type;

            // True only for source type 30 when the auto-play source preference is non-empty;
            // false whenever there is no player.
            isSourceIdSet = sourceType == 30 && !TextUtils.isEmpty(PreferenceManager2.getPlayerPreferences().getAutoPlaySource());
        }

        Track currentTrack = getCurrentTrack();

        // Order of precedence: the queue source wins, then a missing track shows albumName, then
        // the show-lyric preference shows the track name, then an empty source title shows the
        // album name, and only then does the switch run.
        if (BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlaylistSource() == CurrentPlaylistUseCase.PlaybackSource.QUEUE) {
            view.setNowPlayingTitle(KKApp.getAppContext().getString(R.string.nowplayinglist_queue), false);
        } else if (currentTrack == null) {
            view.setNowPlayingTitle(albumName, isSourceIdSet);
        } else if (PreferenceManager2.getPlayerPreferences().isShowLyric()) {
            view.setNowPlayingTitle(currentTrack.name, isSourceIdSet);
        } else if (TextUtils.isEmpty(sourceTitle)) {
            view.setNowPlayingTitle(currentTrack.album.name, isSourceIdSet);
        } else {
            // The source type decides whether the source title, the track title or the album name is shown
            switch (sourceType) {
                case 1:
                    // Type 1 shows the fixed all_tracks string instead of the source title.
                    view.setNowPlayingTitle(KKApp.getAppContext().getString(R.string.all_tracks), isSourceIdSet);
                    break;
                case 4:
                case 5:
                case 6:
                case 8:
                case 13:
                case 15:
                case 16:
                case 21:
                case 26:
                case 30:
                    view.setNowPlayingTitle(sourceTitle, isSourceIdSet);
                    break;
                case 17:
                    // Type 17 shows the track name: with a non-empty source title and show-lyric
                    // off, the track name is shown, not the source title.
                    view.setNowPlayingTitle(currentTrack.name, isSourceIdSet);
                    break;
                default:
                    // Any type not listed, 2 for example, shows the current track's album name.
                    view.setNowPlayingTitle(currentTrack.album.name, isSourceIdSet);
                    break;
            }
        }
    }

    public void updateScrollSpeed() {
        // The interval passed is 1500 with the equalizer setting on and 500 otherwise.
        if (PreferenceManager2.getGlobalSettings().isEqualizerEnabled()) {
            view.startProgressTimer(1500);
        } else {
            view.startProgressTimer(500);
        }
    }

    public void updateTime(Track currentTrack, String defaultTimeString) {
        // A positive player position wins, then a positive track duration, then the default text.
        // The duration branch reads currentTrack, so it must be non-null whenever there is no
        // positive position.
        if (BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlaybackPosition() > 0) {
            showTime(BRIVALORService.getCurrentPlayer().getPlaybackPosition());
        } else if (currentTrack.duration > 0) {
            showTime(currentTrack.duration);
        } else {
            showTimeText(defaultTimeString);
        }
    }

    public void showTime(long milliseconds) {
        String time = DateExtensionKt.formatDuration(milliseconds);
        view.setTotalTime(time);
    }

    public void showTimeText(String text) {
        view.setTotalTime(text);
    }

    @Override
    public void onLyricsFetched(long songId, @NotNull LyricsCheckApi.LyricsCheckApiResult response) {
        // Status 1 opens the editor for the current track. Status 0 with a non-empty message shows
        // that message. Any other status changes nothing.
        if (response.getStatus() == 1) {
            view.openLyricsEditor(getCurrentTrack());
        } else if (response.getStatus() == 0 && !TextUtils.isEmpty(response.getMsg())) {
            view.showToast(response.getMsg());
        }
    }

    @Override
    public void onLyricsUpdated(long songId, @NotNull LyricsSaveApi.LyricsSaveApiResult response) {

    }

    @Override
    public void onSaved() {

    }

    @Override
    public void onSuccess() {
        view.showToast(KKApp.getAppContext().getString(R.string.lyrics_report_submitted));
    }

    @Override
    public void onError() {
        // Shows the same lyrics_report_submitted text as onSuccess.
        view.showToast(KKApp.getAppContext().getString(R.string.lyrics_report_submitted));
    }

    // Runs the action now, or after login and playback resume when the user is not active
    private void runOrQueue(Runnable action) {
        // The action is registered as a ready listener before resumePlayback is called, so it is
        // already in place when playback resumes.
        if (!userSession.isActive()) {
            view.showConfirmDialog(new Runnable() {
                @Override
                public void run() {
                    playerController.addOnReadyListener(action);
                    playerController.resumePlayback();
                }
            });
        } else {
            action.run();
        }
    }

    public void downloadTrack(final Track track) {
        // A null track does nothing.
        if (track == null) {
            return;
        }

        switch (getDownloadState(track)) {
            case ACTION_REMOVE:
                // Tracks with status 2 or 3 are removed from the downloader and the view is told.
                KKApp.getDownloader().removeDownload(track);
                view.onDownloadRemoved(track);
                break;
            case ACTION_DOWNLOAD:
                switch (MembershipUtils.checkPermissions(PremiumPromptSource.DOWNLOAD_TRACK)) {
                    case ALLOWED:
                        // Without a cache directory a no-SD-card dialog is queued and nothing is
                        // downloaded.
                        if (CacheUtils.getCacheDir() == null) {
                            KKApp.dialogQueue.addDialog(DialogFactory.INSTANCE.createNoSdCardDialog());
                        } else {
                            CacheUtils.ensureStorageThen(new Runnable() {
                                @Override
                                public void run() {
                                    // The track is queued before resumeDownloader runs, so the new
                                    // entry is included.
                                    KKApp.getDownloader().addDownload(track);
                                    KKApp.getDownloader().startDownloads();
                                    view.onDownloadAdded(track);
                                }
                            });
                        }
                        break;
                    case DENIED:
                        // Visitors and free-trial users get their own popups; any other denied
                        // user sees nothing.
                        if (MembershipUtils.isVisitor()) {
                            PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION);
                        } else if (MembershipUtils.isFreeTrial()) {
                            PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.FREE_TRIAL_DOWNLOAD);
                        }
                        break;
                    case DENIED_BY_OFFLINE:
                        // Retries the whole downloadTrack once playback completes, so the download
                        // state and permissions are checked again at that point.
                        playerController.addOnCompleteListener(new Runnable() {
                            @Override
                            public void run() {
                                downloadTrack(track);
                            }
                        });
                }
                break;
            // ACTION_NONE, from any status other than 1, 2 or 3, does nothing.
            default:
        }
    }

    /**
     * SOURCE retention means these annotations are dropped at compile time and cannot be read at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LyricsSourceType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LyricsActionType {
    }

}
