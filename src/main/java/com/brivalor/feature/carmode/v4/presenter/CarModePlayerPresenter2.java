/*
 * Binds a PlayerEvents view, held in the timer field, to the playback and channel controllers. The
 * two listener adapters turn player callbacks and numeric loading states into view calls, and
 * updatePlayerStatus and showDefaultState fill in track details, episode details or an idle
 * display. The timer field is null until attach sets it, so attach must run before any callback,
 * refreshView or detach. A daemon Timer posts refreshRunnable to the main-thread Handler at a
 * fixed rate, so the position is pushed from the UI thread. loadRelatedTracks fetches a playlist
 * built from the playing song and hands it to the player.
 */
package com.brivalor.feature.carmode.v4.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.brivalor.library.media.MediaTrack;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.repository.remote.util.ApiException;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.CastController;
import com.brivalor.service.controller.ChannelController;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.media.PlaybackType;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.PlayableEpisode;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.history.VirtualPlaylistHistoryItem;
import com.brivalor.service.preferences.PlayerPreferences;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.tracklist.model.SongBasedPlaylistHandler;
import com.brivalor.ui.KKApp;
import app.playback.listener.AppEventAdapter;
import app.view2.PlayerEvents;
import app.playlist.SongBasedPlaylistResult;
import app.behavior.UserBehaviorDataFactory;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The <code>PlayerPresenter</code> object receives playback events
 * from the player controller to update the player view. It also handles user input
 * from the player view.
 */
public class CarModePlayerPresenter2
{
	private PlayerEvents timer;
	
	/**
	 * Created as a daemon (the true argument), so it does not keep the process alive; once
	 * stopTimer cancels it, scheduling in attach throws IllegalStateException, which attach
	 * catches.
	 */
	private Timer timer2 = new Timer(true);
	/**
	 * Bound to the main looper so refreshRunnable, which calls the view, runs on the UI thread and
	 * not on the Timer's thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Set only by attach and cancelled by detach, so detach needs an earlier attach.
	 */
	private TimerTask refreshTask;

	private KKPlayerMiddle playbackController;
	private ChannelController broadcastController;
	private PlayerPreferences userPreferences;
	private SongBasedPlaylistHandler relatedTracks;

	/**
	 * Pushes the controller's getDuration value to onPositionChanged, and skips it only when a
	 * cast session is connected and getRepeatCount returns 3; with no cast session it pushes
	 * whatever the count is.
	 */
	private final Runnable refreshRunnable = new Runnable() {
		public void run() {
			long position = playbackController.getDuration();
			if (!CastController.INSTANCE.isCastSessionConnected() || playbackController.getRepeatCount() != 3) {
				timer.onPositionChanged(position);
			}
		}
	};

	public CarModePlayerPresenter2(@NonNull KKPlayerMiddle playbackController, @NonNull ChannelController broadcastController, @NonNull PlayerPreferences userPreferences) {
		this.playbackController = playbackController;
		this.broadcastController = broadcastController;
		this.userPreferences = userPreferences;
		relatedTracks = new SongBasedPlaylistHandler();
	}

	/**
	 * Prefers the controller's playback position and falls back to the track's duration only when
	 * that position is exactly 0 and the duration is positive: 0 with a duration of 180000 gives
	 * 180000, while 5000 stays 5000 and negative values pass through unchanged.
	 */
	private long resolveStartPosition(MediaTrack track) {
		long startPosition = playbackController.getPlaybackPosition();
		if (startPosition == 0 && track != null && track.duration > 0) {
			startPosition = track.duration;
		}
		return startPosition;
	}

	/**
	 * A null track or an id of -1 counts as not playable; other negative ids still pass this
	 * check.
	 */
	private boolean isPlayable(Track track) {
		return track != null && track.id != -1;
	}

	/**
	 * Registered on the channel controller, so a track played through it refreshes the view the
	 * same way as a prepared player track.
	 */
	private final AppEventAdapter trackListener = new AppEventAdapter() {
		@Override
		public void onTrackPlayed(Track currentTrack) {
			updatePlayerStatus(currentTrack);
		}
	};

	/**
	 * Added to the playback controller in attach and removed in detach; each callback calls
	 * whatever view timer holds at that moment.
	 */
	private final PlaybackListenerAdapter playbackListener = new PlaybackListenerAdapter() {
		@Override
		public void onPlayerModeChanged(PlaybackType type) {
			timer.onTrackChanged(type);
		}

		@Override
		public void onTrackPrepared(MediaTrack track) {
			timer.onTrackChanged(playbackController.getPlaybackType());
			updatePlayerStatus(track);
		}

		@Override
		public void onTrackChanged(Track currentTrack) {
			// Keeps the adapter's own handling, then refreshes duration and position from the new
			// track.
			super.onTrackChanged(currentTrack);
			onMediaInfoChanged(currentTrack);
		}

		@Override
		public void onAlternativeTrack(Track currentTrack) {
			updatePlayerStatus(currentTrack);
		}

		@Override
		public void onStateChanged(int percentage) {
			timer.onProgress(percentage);

		}

		@Override
		public void onLoadingChanged(boolean isLoading) {
			timer.onBufferingChanged(isLoading);
		}

		@Override
		public void onLoadingStatusChanged(int state) {
			// Each state code leads to a fixed set of view calls; codes with no case, such as 2,
			// do nothing.
			switch (state) {
			case 1:
				timer.onLoadingFinished();
				updatePlayerStatus(playbackController.getPlayingTrack());
				break;
			case 3:
				boolean isPlaying = playbackController.isPlaying();
				// When not playing, 0 is sent as the duration, and the controller's getDuration
				// value is then pushed as the position.
				long lastPlaybackPosition = isPlaying ? playbackController.getPlaybackPosition() : 0;
				timer.onDurationChanged(lastPlaybackPosition);
				if (isPlaying) {
					timer.onLoadingFinished();
				} else {
					timer.onPrepared();
					timer.onPositionChanged(playbackController.getDuration());
				}
				// Only podcast playback refreshes the track text here, which sends episodes
				// through the PlayableEpisode branch of updatePlayerStatus.
				if (playbackController.getPlaybackType() == PlaybackType.PODCAST) {
					updatePlayerStatus(playbackController.getPlayingTrack());
				}
				break;
			case 4:
				timer.onLoadingFinished();
				timer.onDurationChanged(playbackController.getPlaybackPosition());
				break;
			case 5:
				timer.onPrepared();
				break;
			case 6:
				// A position of 0 or less is not sent, so the view keeps its last value.
				if (playbackController.getPlaybackPosition() > 0) {
					timer.onDurationChanged(playbackController.getPlaybackPosition());
				}
				timer.onLoadingFinished();
				break;
			case 0:
				showDefaultState();
				break;
			}
		}

		// Reached from onTrackChanged; the Track is passed as a MediaTrack so resolveStartPosition
		// can read its duration.
		private void onMediaInfoChanged(MediaTrack track) {
			long startPosition = resolveStartPosition(track);
			timer.onDurationChanged(startPosition);
			timer.onPositionChanged(playbackController.getDuration());
		}

		@Override
		public void onError(String errorMessage) {
			timer.onError();
		}
	};

	/**
	 * A null track or an unplayable Track falls back to showDefaultState. A playable Track fills
	 * name, artist, album, duration, favorite flag and visibility, and a PlayableEpisode fills
	 * name, artist, artwork and its own duration. Any other MediaTrack type leaves the view
	 * untouched.
	 */
	private void updatePlayerStatus(MediaTrack track) {
		if (track == null) {
			showDefaultState();
		} else if (track instanceof Track) {
			Track kktrack = (Track) track;
			if (isPlayable(kktrack)) {
				timer.onErrorMessage(kktrack.name);
				// Reads album and album.artist with no null check, so a playable Track must carry
				// both.
				timer.onTitleChanged(kktrack.album.artist.artistName);
				timer.onSongChanged(kktrack.album);
				timer.onDurationChanged(resolveStartPosition(kktrack));
				timer.onShuffleChanged(kktrack.isFavorite());
				timer.onPlayingChanged(kktrack.isVisible);
			} else {
				showDefaultState();
			}
		} else if (track instanceof PlayableEpisode) {
			PlayableEpisode epKKTrack = (PlayableEpisode) track;

			timer.onErrorMessage(epKKTrack.name);
			timer.onTitleChanged(epKKTrack.getArtistName());
			timer.onArtworkChanged(epKKTrack.getEpisode().getImage());
			timer.onDurationChanged(epKKTrack.duration);
		}
	}

	/**
	 * Picks the idle display by priority: broadcast mode, then follow mode, then no cast session,
	 * then a connected cast session, and only the first match runs. onLoadingFinished is called
	 * first in every case.
	 */
	private void showDefaultState() {
		timer.onLoadingFinished();
		if (broadcastController.isBroadcastMode()) {
			timer.onVolumeChanged(ResourceIds.StringIds.broadcasting_live);
			timer.onTitleChanged("");
			timer.onCompletion();
		} else if (broadcastController.isFollowMode()) {
			Track track = broadcastController.getCurrentSong();
			boolean isPlayable = isPlayable(track);
			// Only downloadException 2 shows the unauthorized message; a null song or any other
			// value shows the live broadcasting text.
			if (track == null || track.downloadException != 2) {
				timer.onVolumeChanged(ResourceIds.StringIds.broadcasting_live);
				timer.onTitleChanged("");
			} else {
				// Shows the song name only if the song also passes isPlayable.
				timer.onErrorMessage(isPlayable ? track.name : "");
				timer.onSeek(ResourceIds.StringIds.unauthorized);
			}
			if (isPlayable) {
				timer.onPrepared();
			}
			timer.onCompletion();
		} else if (!CastController.INSTANCE.isCastSessionConnected()) {
			timer.onErrorMessage("");
			timer.onTitleChanged("");
			timer.onRepeatModeChanged();
		} else {
			timer.onRepeatModeChanged();
		}
	}

	/**
	 * Attach, or bind, a view of the type <code>PlayerEvents</code> with this
	 * presenter.
	 *
	 * @param view the view to bind
	 */
	public void attach(PlayerEvents view) {
		// Set before the listeners are added, so their first callback already reaches this view.
		this.timer = view;
		this.playbackController.addListener(playbackListener);
		this.broadcastController.addListener(trackListener);

		// Primes the view with the current playback type before any callback arrives.
		view.onTrackChanged(this.playbackController.getPlaybackType());
		view.onError();

		// A new task is built on each attach because a TimerTask cancelled by detach cannot be
		// scheduled again.
		refreshTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(refreshRunnable);
			}
		};

		// The interval is in milliseconds: 1500 with the auto-test flag set, otherwise 500.
		int refreshInterval = PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly() ? 1500 : 500;
		try {
			// With no initial delay, the first refresh is posted at once. If the timer was
			// cancelled, the exception is only logged and the view gets no periodic refresh.
			timer2.scheduleAtFixedRate(refreshTask, 0, refreshInterval);
		} catch (IllegalStateException e) {
			KKDebug.error(Log.getStackTraceString(e));
		}
	}

	/**
	 * Does nothing when no track is playing; otherwise it flips the flag and reports the new value
	 * through onShuffleChanged.
	 */
	public void toggleFavorite() {
		Track track = playbackController.getPlayingTrack();
		if (track != null) {
			track.setFavorite(!track.isFavorite());
			timer.onShuffleChanged(track.isFavorite());
		}
	}

	/**
	 * Command to stop playback controller.
	 */
	public void stop() {
		playbackController.stopAndClear();
	}
	
	/**
	 * Returns early when nothing is playing or the id is -1 or lower. The old handler is released
	 * before a new one is made, so each call works with a fresh handler.
	 */
	public void loadRelatedTracks() {
		final Track playingTrack = playbackController.getPlayingTrack();
		if (playingTrack == null || playingTrack.id <= -1) {
			return;
		}
		if (relatedTracks != null) {
			relatedTracks.release();
		}
		relatedTracks = new SongBasedPlaylistHandler();
		relatedTracks.setListener(new SongBasedPlaylistHandler.Listener() {
			@Override
			public void onError(@NonNull Throwable throwable) {
				// Only an ApiException with code -109 is handled, by marking the playing track not
				// visible and telling the view; every other error is dropped.
				if (throwable instanceof ApiException && ((ApiException) throwable).getErrorCode() == -109) {
					playingTrack.isVisible = false;
					timer.onPlayingChanged(false);
				}
			}

			@Override
			public void onResult(@NonNull SongBasedPlaylistResult result) {
				if (KKApp.getLibraryManager() != null) {
					KKApp.getLibraryManager().addTracks(result.getTracks());
				}
				PlayParams params = new PlayParams(26, result.getListId(), result.getTitle());
				params.setBehavior(UserBehaviorDataFactory.createForSourceId("song-also-listened-playlist", playingTrack.id));
				params.behaviorData.setScreenName("song-more-also-listened");
				// Uses the first photo's url, or an empty string when the result has no photos.
				VirtualPlaylistHistoryItem historyItem = new VirtualPlaylistHistoryItem(result.getListId(), result.getTitle(), result.getPhotos().isEmpty() ? "" : result.getPhotos().get(0).url);
				// Leaves listen-with playback before the new list replaces it.
				if (playbackController.getPlaybackType() == PlaybackType.LISTEN_WITH) {
					broadcastController.disconnectLanriVex();
				}
				playbackController.refresh();
				params.trackings = result.getTrackTrackings();
				// If the list starts with the song already playing, the list is played and repeat
				// mode is set to 1; otherwise the list is only set as the track list. get(0) needs
				// at least one track in the result.
				if (result.getTracks().get(0).id == playingTrack.id) {
					playbackController.playTracks(result.getTracks(), params, historyItem);
					playbackController.setRepeatMode(1);
				} else {
					playbackController.setTrackListWithParams(result.getTracks(), params, historyItem);
				}
			}
		});
		// Starts the fetch; results come back through the listener set above.
		relatedTracks.fetchSongBasedPlaylist(playingTrack.id, null, PreferenceManager2.getAppPreferences().getDiscoverAlgorithm());
	}

	/**
	 * Command to skip to next track.
	 */
	public void playNext() {
		playbackController.skipToNext(true);
	}

	/**
	 * Command to skip to previous track.
	 */
	public void playPrevious() {
		playbackController.playPrevious();
	}

	/**
	 * Command to update player state.
	 */
	public void playPause() {
		// In listen-with playback this disconnects instead of toggling play and pause.
		if (playbackController.getPlaybackType() == PlaybackType.LISTEN_WITH) {
			broadcastController.disconnectLanriVex();
		} else {
			playbackController.togglePlayPause();
		}
	}

	/**
	 * Command to cycle through repeat modes.
	 */
	public void toggleShuffle() {
		playbackController.cycleMode2();
	}

	/**
	 * Command to toggle repeat.
	 */
	public void toggleRepeat() {
		playbackController.cycleRepeatMode();
	}

	public void toggleAutoPlay() {
		// Sets auto-play to the inverse of the preference's isRandom value, so true sends false.
		playbackController.setAutoPlay(!userPreferences.isRandom());

	}

	/**
	 * Detach a view from this presenter. After this call, no
	 * events will be received by this presenter.
	 */
	public void detach() {
		// The no-op view stands in for the real one, so callbacks still in flight, including a
		// refreshRunnable already posted to the handler, call nothing.
		this.timer = new PlayerEvents() {
			@Override
			public void onPrepared() {
			}

			@Override
			public void onTitleChanged(String title) {
			}

			@Override
			public void onProgress(int percent) {
			}

			@Override
			public void onCompletion() {
			}

			@Override
			public void onSongChanged(Album album) {
			}

			@Override
			public void onBufferingChanged(boolean isBuffering) {
			}

			@Override
			public void onErrorMessage(String message) {
			}

			@Override
			public void onSeek(int errorMessageId) {
			}

			@Override
			public void onPositionChanged(long newPosition) {
			}

			@Override
			public void onDurationChanged(long duration) {
			}

			@Override
			public void onPlayingChanged(boolean isPlaying) {
			}

			@Override
			public void onShuffleChanged(boolean isFavorite) {
			}

			@Override
			public void onLoadingFinished() {
			}

			@Override
			public void onTrackChanged(PlaybackType type) {
			}

			@Override
			public void onRepeatModeChanged() {
			}

			@Override
			public void onError() {
			}

			@Override
			public void onVolumeChanged(int strId) {
			}

			@Override
			public void onArtworkChanged(String url) {
			}
		};
		if (playbackController != null) {
			playbackController.removeListener(playbackListener);
		}
		if (broadcastController != null) {
			broadcastController.removeListener(trackListener);
		}
		// Stops further runs of this task only; the shared Timer stays usable for a later attach
		// until stopTimer.
		refreshTask.cancel();
	}

	public void stopTimer() {
		// Cancels the shared Timer for good, so any later attach only logs the scheduling
		// exception.
		timer2.cancel();
	}

	/**
	 * Sends the current track, the playback type and onError again, as attach does when it binds.
	 */
	public void refreshView() {
		if (playbackController != null) {
			updatePlayerStatus(playbackController.getPlayingTrack());
			timer.onTrackChanged(playbackController.getPlaybackType());
			timer.onError();
		}
	}
}
