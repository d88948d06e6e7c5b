/*
 * Extends the base media player with track ordering, repeat and random handling, and a per-track
 * loading pipeline. onLoadTrack either prepares a stored encrypted file for playback through
 * KKMediaEncryptionConverter chains or requests a ticket from TicketAPI, and ticketAPIListener
 * then starts playback from the returned URL or refreshes the cached copy. Completed streams can
 * be re-encrypted into the SD cache as ".kma" files. The anonymous listeners share ticketAPI,
 * loadingMode, startPosition and mediaEncryptionConverter with the player, which is why each new
 * load and each stop cancels outstanding requests first. notifyListeners forwards base events and
 * also reacts to event types 1 to 5, while onNotifyListener dispatches the extended codes 100 to
 * 104 to BrivaLorMediaPlayerListener.
 */
package com.brivalor.library.media;

import android.content.Context;
import android.os.Bundle;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.crypto.KKTextCrypto;
import com.brivalor.library.listener.BRIVALORImageOnReceiveHttpHeaderListener;
import com.brivalor.library.media.util.M4aHeaderParser;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.network.api.LyricsAPI;
import com.brivalor.library.network.api.TicketAPI;
import com.brivalor.library.network.util.KKStreamingRequest;
import com.brivalor.library.network.util.KKStreamingRequestListener;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.Lyrics;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.tortenia.brivalor.android.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The BRIVALOR media player.
 */
public class BrivaLorMediaPlayer extends KKMediaPlayer {

	/**
	 * Available loading mode when playing tracks.
	 * <ul>
	 * <li><b>LOCAL_FILE_MEDIA</b>: load from local storage</li>
	 * <li><b>STREAMING_MEDIA</b>: load from the streaming server</li>
	 * <li><b>STREAMING_DEMO_MEDIA</b>: load a demo from the streaming server</li>
	 * </ul>
	 */
	public static class LoadingMode {

		/** Local file media, loading from local file storage. */
		public static final int LOCAL_FILE_MEDIA = 0;
		/** Streaming media, loading from the streaming server. */
		public static final int STREAMING_MEDIA = 1;
		/** Streaming demo media, loading a demo from the streaming server. */
		public static final int STREAMING_DEMO_MEDIA = 2;

	}

	/**
	 * Available player mode.
	 * <ul>
	 * <li><b>NORMAL</b>: normal playing</li>
	 * <li><b>FOLLOW_ME</b>: playing with Follow-me mode</li>
	 * <li><b>TAP_GAME</b>: playing the music for Tap-game</li>
	 * </ul>
	 */
	public static class PlayerMode {

		/** Normal playing mode. */
		public static final int NORMAL = 0;
		/** Follow-me mode. */
		public static final int FOLLOW_ME = 1;
		/** Tap-game mode. */
		public static final int TAP_GAME = 2;

	}

	/**
	 * List type.
	 */
	public static class ListType {

		/** Default list type. */
		public static final int DEFAULT = -1;
		/** All tracks. */
		public static final int ALL_TRACKS = 0;
		/** Tracks in the same album. */
		public static final int ALBUM_TRACKS = 1;
		/** Tracks by the same artist. */
		public static final int ARTIST_TRACKS = 2;
		/** Favorite list. */
		public static final int FAVORITE_TRACKS = 3;
		/** History list. */
		public static final int HISTORY_LIST = 4;
		/** User playlist. */
		public static final int USER_PLAYLIST = 5;
		/** Download list. */
		public static final int DOWNLOAD_LIST = 6;

	}

	/**
	 * When free space is below this, loadTrack reports playback error type 3 instead of loading,
	 * and cacheTrack skips all caching work; 20971520 bytes is 20 × 1024 × 1024.
	 */
	private static final long FATAL_STORAGE_SIZE = 20971520L; // 20 MB
	/**
	 * Upper bound for consecutive ticket retries after status -101; ticketRetryTimes counts toward
	 * it and is reset by a successful ticket, stopRetryPlaying and continueRetryPlaying.
	 */
	private static final int TICKET_RETRY_TIMES = 600;

	/**
	 * Type and parameter of the list last given to the three-argument setTrackList; stop resets
	 * both to DEFAULT, which makes notifyPlaylistDataChanged ignore later changes until a new list
	 * is set.
	 */
	private int playlistType = ListType.DEFAULT;
	private int playlistParameter = ListType.DEFAULT;
	private Context context;
	/**
	 * getNextIndex and getPrevIndex treat 0 as "return -1 past the end of the list", 1 as "wrap to
	 * the other end" and 2 as "repeat the current index if it is playable".
	 */
	private int repeatMode;
	/**
	 * Loaded from preferences; follow-me mode overrides it without saving, and stopFollowMeMode
	 * and stopTapGameMode reload it.
	 */
	private boolean isRandomMode;
	private int playerMode = PlayerMode.NORMAL;
	private TicketAPI ticketAPI;
	private LyricsAPI lyricsAPI;
	private KKStreamingRequest streamingRequest;
	private KKImageManager imageManager;
	/**
	 * seekTo does nothing while this is false; stopTapGameMode sets it back to true.
	 */
	private boolean seekable = true;
	/**
	 * Set for each track by onLoadTrack and switched to STREAMING_DEMO_MEDIA when the ticket
	 * reports membership status 1; it decides what the ticket result triggers and whether load
	 * status 3 leads to caching or to a ticket request.
	 */
	private int loadingMode;
	private KKMediaEncryptionConverter mediaEncryptionConverter;
	/**
	 * Permutation of indices into the current track list: a position in this list is the
	 * "randomized index" and the stored value is the real index. It is identity order unless
	 * random mode shuffled it, and it must be rebuilt or extended whenever the track list changes
	 * so both stay the same length.
	 */
	private ArrayList<Integer> trackOrder = new ArrayList<Integer>();
	/**
	 * Derived once in the constructor; used as the target key when writing cache files and as the
	 * source key when reading stored offline files.
	 */
	private byte[] offlineFileEncryptionKey = null;
	/**
	 * Counts retries after ticket status -101; compared against TICKET_RETRY_TIMES.
	 */
	private int ticketRetryTimes = 0;
	/**
	 * True after an explicit playAtIndex and false after playNext, playPrev or appendTrackAndPlay;
	 * with it set, membership, authorization and login failures stop playback instead of skipping
	 * to the next track.
	 */
	private boolean isFirstTrackListTrackPlayedByUser = false;
	/**
	 * Start offset in milliseconds saved by loadTrack for the async listeners; it is reset to 0
	 * when it exceeds the track length, and a nonzero value disables cache writing and selects
	 * MP3_192K in high-quality mode.
	 */
	private int startPosition;
	/**
	 * Set in onLoadTrack when the track already has a name, so ticketAPIListener re-sends track
	 * info only if it was not sent yet or the ticket reports changed content.
	 */
	private boolean isTrackInfoUpdatedCallbackSent;

	/**
	 * The listener action code.
	 */
	protected static class ListenerActionCode extends KKMediaPlayer.ListenerActionCode {

		/** Lyrics updated. */
		public static final int ON_LYRICS_UPDATED = 100;
		/** Tap-game level updated. */
		public static final int ON_TAPGAME_LEVEL_UPDATED = 101;
		/** Repeat mode changed. */
		public static final int ON_REPEAT_MODE_CHANGED = 102;
		/** Random mode changed. */
		public static final int ON_RANDOM_MODE_CHANGED = 103;
		/** Track info updated. */
		public static final int ON_TRACK_INFO_UPDATED = 104;

	}

	/**
	 * Runs after a local track with an outdated mtime was downloaded again into the playback
	 * cache: the old cached file is removed and the fresh data is re-encrypted with the offline
	 * key into the SD cache.
	 */
	private final KKStreamingRequestListener streamingRequestListener = new KKStreamingRequestListener() {

		@Override
		public void onComplete () {
			CacheUtils.removeCachedTrackFile(getCurrentTrack());
			// Cache files are named "<track id>_<mtime>.kma", so track 42 with ticket mtime 1000
			// gives "42_1000.kma"; onLoadTrack parses the mtime back out of this name.
			KKMediaEncryptionConverter cacheWriter = new KKMediaEncryptionConverter(
					getCachePath(getCurrentTrackIndex()), CacheUtils.getSDCacheDir() + File.separator + getCurrentTrack().id + "_" + ticketAPI.getMTime() + ".kma",
					0, 2, null, offlineFileEncryptionKey, getCurrentTrack());
			cacheWriter.execute(mediaCacheWriterListener);
		}

	};

	private final KKAPIListener lyricsAPIListener = new KKAPIListener() {

		@Override
		public void onAPIComplete () {
			notifyListeners(ListenerActionCode.ON_LYRICS_UPDATED, lyricsAPI.getLyrics());
		}

		@Override
		public void onAPIError (int statusCode) {
			// An empty Lyrics is sent on failure so that listeners still replace the previous
			// track's lyrics.
			notifyListeners(ListenerActionCode.ON_LYRICS_UPDATED, new Lyrics());
		}

	};

	private final KKMediaEncryptionConverterListener mediaCacheWriterListener = new KKMediaEncryptionConverterListener() {

		@Override
		public void onComplete (String sourceFilePath, String targetFilePath, KKAbstractTrack abstractTrack) {
			// Called once the SD cache file is written; the track is marked with status 3, added
			// to the downloader's list if not already there (contains compares with equals), and
			// the playback cache is released.
			BrivaLorDebug.i("mediaCacheWriterListener onComplete");
			Track track = (Track) abstractTrack;
			BrivaLorService.library.updateTrackStatus(track, 3);
			ArrayList<Track> downloadList = BrivaLorService.downloader.getDownloadList();
			if (!downloadList.contains(track)) {
				downloadList.add(track);
			}
			doneUsingCache(getCurrentTrackIndex());
		}

	};

	private final KKMediaEncryptionConverterListener mediaEncryptionConverterListener = new KKMediaEncryptionConverterListener() {

		@Override
		public void onComplete (String sourceFilePath, String targetFilePath, KKAbstractTrack abstractTrack) {
			// Receives the decrypted playback file for a stored track, detects its real audio
			// format and starts playback.
			final Track track = (Track) abstractTrack;
			// An index of -1 means nothing is current any more, for example the player was stopped
			// while decryption ran, so the result is dropped.
			if (getCurrentTrackIndex() != -1) {
				boolean needRedownload = false;
				try {
					FileInputStream fileInputStream = new FileInputStream(new File(targetFilePath));
					M4aHeaderParser m4aHeaderParser = new M4aHeaderParser();
					// The stream is closed before branching; an M4A header selects AAC_320K,
					// anything else MP3_128K.
					boolean isM4aFile = m4aHeaderParser.isM4aFormat(fileInputStream);
					fileInputStream.close();
					if (isM4aFile) {
						track.playBackType = KKAbstractTrack.PlayBackType.AAC_320K;
					} else {
						track.playBackType = KKAbstractTrack.PlayBackType.MP3_128K;
					}
					// A re-download is needed when the stored format disagrees with the quality
					// preference; for example, with high quality enabled and an MP3 file,
					// isM4aFile is false and needRedownload becomes true.
					needRedownload = (BrivaLorService.preference.isHighQualityAudio() == isM4aFile) ? false : true;
				} catch (IOException e) {
					// If the header cannot be read, playback still starts below with the previous
					// playBackType and no re-download.
					e.printStackTrace();
				}
				// The decrypted file is played without a content key, at the offset saved by
				// loadTrack.
				play(getCurrentTrackIndex(), targetFilePath, null, startPosition);
				if (needRedownload) {
					// The re-download is handed as a callback to the same permission check (code
					// 5) that needToWriteCache uses; the current file keeps playing meanwhile.
					BrivaLorService.permissionManager.checkSilently(5, new Runnable() {

						@Override
						public void run () {
							CacheUtils.removeCacheTrack(track, false);
							BrivaLorService.downloader.addTrack(track);
							BrivaLorService.downloader.resumeDownloader();
						}

					});
				}
			}
		}

		@Override
		public void onNoSpaceError () {
			// Reports playback error type 3 through notifyListeners, which adds the
			// no-internal-space notification, and then stops playback.
			Bundle data = new Bundle();
			data.putInt("playTime", 0);
			data.putInt("errorType", 3);
			notifyListeners(5, data);
			stopAllPlayBack();
		}

		@Override
		public void onIOException () {
			// Reports playback error type 2 and shows the SD-card I/O notification itself, because
			// the type-5 handling in notifyListeners adds no dialog for this type.
			Bundle data = new Bundle();
			data.putInt("playTime", 0);
			data.putInt("errorType", 2);
			notifyListeners(5, data);
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_sd_card_io_error, null, null));
			stopAllPlayBack();
		}

	};

	private final KKMediaEncryptionConverterListener offlineTrackFileConverterListener = new KKMediaEncryptionConverterListener() {

		@Override
		public void onComplete (String sourceFilePath, String targetFilePath, KKAbstractTrack abstractTrack) {
			// Second stage for "_emul.kma" files: the first conversion has written a copy keyed
			// with offlineFileEncryptionKey into the SD cache, and this copy is now decrypted into
			// the playback cache through mediaEncryptionConverterListener.
			final Track track = (Track) abstractTrack;
			mediaEncryptionConverter = new KKMediaEncryptionConverter(
					targetFilePath, getCachePath(getCurrentTrackIndex()),
					2,
					0,
					offlineFileEncryptionKey, null, track
					);
			mediaEncryptionConverter.execute(mediaEncryptionConverterListener);
			// The source file is deleted only after the re-keyed copy exists, so a failed first
			// conversion leaves it in place.
			File file = new File(sourceFilePath);
			file.delete();
		}

		@Override
		public void onNoSpaceError () {
			Bundle data = new Bundle();
			data.putInt("playTime", 0);
			data.putInt("errorType", 3);
			notifyListeners(5, data);
			stopAllPlayBack();
		}

		@Override
		public void onIOException () {
			// A read failure of a stored file skips to the next track rather than stopping
			// playback.
			playNext();
		}

	};

	private final KKAPIListener ticketAPIListener = new KKAPIListener() {

		@Override
		public void onAPIComplete () {
			// A successful ticket resets the retry counter and removes the "retrying" notification
			// shown by onAPIError.
			ticketRetryTimes = 0;
			// Clamps the start offset to 0 when it lies beyond the length reported with the
			// ticket.
			if (startPosition > ticketAPI.getTrack().length) {
				startPosition = 0;
			}
			BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_retrying_to_get_ticket);
			if (!isTrackInfoUpdatedCallbackSent || ticketAPI.isTrackContentChanged()) {
				notifyListeners(ListenerActionCode.ON_TRACK_INFO_UPDATED, ticketAPI.getTrack());
			}
			notifyListeners(ListenerActionCode.ON_TAPGAME_LEVEL_UPDATED, ticketAPI.getTrack());
			// -1 means playback ended or was stopped before the ticket arrived, so no playback is
			// started.
			if (getCurrentTrackIndex() != -1) {
				// Membership status 1: for an automatically reached track, follow-me mode 2 is
				// left or the player stopped, and the expiry notification is shown; for a track
				// the user picked, a demo is played from the ticket URL at offset 0 as MP3_128K
				// without a content key.
				if (ticketAPI.getMembershipStatus() == 1) {
					if (!isFirstTrackListTrackPlayedByUser) {
						if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
							BrivaLorService.followMeController.unfollow();
						} else {
							BrivaLorService.player.stop();
						}
						showExpiredMembershipNotification();
						return;
					} else {
						ticketAPI.getTrack().playBackType = KKAbstractTrack.PlayBackType.MP3_128K;
						loadingMode = LoadingMode.STREAMING_DEMO_MEDIA;
						play(getCurrentTrackIndex(), ticketAPI.getPlaybackUrl(), null, 0);
					}
				} else if (loadingMode == LoadingMode.STREAMING_MEDIA && playerMode != PlayerMode.TAP_GAME) {
					// Normal streaming plays the ticket URL with the shared content key from the
					// saved offset; tap-game mode is excluded from this branch.
					play(getCurrentTrackIndex(), ticketAPI.getPlaybackUrl(), BrivaLorAPIBase.contentKey, startPosition);
				} else if (loadingMode == LoadingMode.LOCAL_FILE_MEDIA && ticketAPI.getTrack().status == 3
						&& ticketAPI.getMTime() != ticketAPI.getTrack().mtime && playerMode != PlayerMode.TAP_GAME) {
					// A stored track whose library mtime differs from the ticket mtime is
					// downloaded again into the playback cache; streamingRequestListener then
					// replaces the SD cache file with this newer copy.
					streamingRequest = new KKStreamingRequest(ticketAPI.getPlaybackUrl(), getCachePath(getCurrentTrackIndex()),
							0, BrivaLorAPIBase.contentKey);
					streamingRequest.execute(streamingRequestListener);
				}
				// For downloadException 1 the cached copy is removed once the ticket has been
				// handled.
				if (ticketAPI.getTrack().downloadException == 1) {
					CacheUtils.removeCacheTrack(ticketAPI.getTrack(), false);
				}
			}
		}

		@Override
		public void onAPIError (int statusCode) {
			// Status -101 is retried only in normal mode for non-local loads, up to
			// TICKET_RETRY_TIMES attempts, showing the retrying dialog each time; after the last
			// one the failure dialog replaces it.
			if (statusCode == -101 && playerMode == PlayerMode.NORMAL && loadingMode != LoadingMode.LOCAL_FILE_MEDIA) {
				if (ticketRetryTimes < TICKET_RETRY_TIMES) {
					ticketRetryTimes++;
					BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_retrying_to_get_ticket, null, null));
					ticketAPI.retry();
				} else {
					BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_retrying_to_get_ticket);
					BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_failed_to_get_ticket, null, null));
				}
			} else if (statusCode == -2) {
				// Status -2 marks the track unauthorized and then, in order: deletes a stored copy
				// when playing locally, stops and removes the track in follow-me mode 2, skips
				// ahead for an automatically reached track, or otherwise stops with the
				// invalid-authorization dialog.
				BrivaLorService.library.addUnAuthorizedTrack(ticketAPI.getTrack());
				if (loadingMode == LoadingMode.LOCAL_FILE_MEDIA && playerMode != PlayerMode.TAP_GAME) {
					CacheUtils.removeCacheTrack(ticketAPI.getTrack(), true);
				} else if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
					BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_invalid_authorization, null, null));
					stopAllPlayBack();
					getCurrentTrackList().remove(ticketAPI.getTrack());
				} else if (!isFirstTrackListTrackPlayedByUser && playerMode != PlayerMode.TAP_GAME && repeatMode != 2) {
					playNext();
				} else {
					BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_invalid_authorization, null, null));
					stopAllPlayBack();
				}
			} else if (statusCode == -4) {
				// Status -4 cancels any running decryption, then replays the current index once an
				// active session has been acquired.
				if (mediaEncryptionConverter != null) {
					mediaEncryptionConverter.cancel();
				}
				BrivaLorService.activeSessionController.acquireActiveSession(new Runnable() {

					@Override
					public void run () {
						playAtIndex(getCurrentTrackIndex());
					}

				});
			} else if (statusCode == -6) {
				// Status -6 only cancels a running decryption.
				if (mediaEncryptionConverter != null) {
					mediaEncryptionConverter.cancel();
				}
			}
		}

	};

	/**
	 * Instantiates a new BRIVALOR media player. The player mode will be <b>PlayerMode.NORMAL</b>.
	 *
	 * @param context the context
	 */
	public BrivaLorMediaPlayer (Context context) {
		super(context);
		this.context = context;
		// Repeat and random modes start from saved preferences.
		repeatMode = BrivaLorService.preference.getRepeatMode();
		isRandomMode = BrivaLorService.preference.isRandomMode();
		// The key for cached and offline files is derived from the SD card's song key through
		// KKTextCrypto.
		offlineFileEncryptionKey = KKTextCrypto.crypt(BrivaLorService.sdCardMountController.getSongKey().getBytes());
		// Album covers downloaded by cacheTrack go through this image manager, which uses the
		// bitwise-complement cipher.
		imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());
	}

	private void showExpiredMembershipNotification () {
		// Trial users get the sign-up prompt; users with loginStatus 1 get the renew prompt when
		// payNowOption is set and the expiry notice otherwise; other users get no notification.
		if (BrivaLorService.user.isTrial()) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_sign_up_now, null, null));
		} else if (BrivaLorService.user.loginStatus == 1) {
			if (BrivaLorService.user.payNowOption) {
				BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_renew_now, null, null));
			} else {
				BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_membership_expired, null, null));
			}
		}
	}

	/**
	 * Stops the player.
	 */
	@Override
	public void stop () {
		// Pending ticket, lyrics and decryption work is cancelled so their callbacks cannot start
		// playback after stop.
		super.stop();
		if (ticketAPI != null) {
			ticketAPI.cancel();
		}
		if (lyricsAPI != null) {
			lyricsAPI.cancel();
		}
		if (mediaEncryptionConverter != null) {
			mediaEncryptionConverter.cancel();
		}
		// Clearing the list type makes notifyPlaylistDataChanged ignore library changes until a
		// typed list is set again.
		playlistType = ListType.DEFAULT;
		playlistParameter = ListType.DEFAULT;
	}

	/**
	 * Switch the player to play index of track in track list. This does not change the current track list and the playing order as random mode.
	 *
	 * @param index the index of track to play.
	 */
	public void switchToIndex (int index) {
		// An index outside the list shows the matching "no previous/next song" toast and stops; a
		// valid one goes to the base playAtIndex, bypassing the reordering and user flag of
		// playAtIndex here.
		if (index < 0) {
			Toast.makeText(BrivaLorService.instance, R.string.alert_no_prev_song_to_play, Toast.LENGTH_SHORT).show();
			stopAllPlayBack();
		} else if (index >= getCurrentTrackList().size()) {
			Toast.makeText(BrivaLorService.instance, R.string.alert_no_next_song_to_play, Toast.LENGTH_SHORT).show();
			stopAllPlayBack();
		} else {
			super.playAtIndex(index);
		}
	}

	/**
	 * Switch the player to play index of the <b>RANDOMIZED</b> track list. This is not the actual track index.
	 *
	 * @param index the index of the <b>RANDOMIZED</b> track list in track list.
	 */
	public void switchToRandomizedIndex (int index) {
		if (index < 0) {
			Toast.makeText(BrivaLorService.instance, R.string.alert_no_prev_song_to_play, Toast.LENGTH_SHORT).show();
			stopAllPlayBack();
		} else if (index >= getCurrentTrackList().size()) {
			Toast.makeText(BrivaLorService.instance, R.string.alert_no_next_song_to_play, Toast.LENGTH_SHORT).show();
			stopAllPlayBack();
		} else {
			// The randomized position is mapped to the real index; with trackOrder [2, 0, 1],
			// index 0 plays track 2.
			super.playAtIndex(trackOrder.get(index));
		}
	}

	/**
	 * Play the index of track in track list. In random mode, the track is moved to the front of the playing order.
	 *
	 * @param index the index of track in track list.
	 */
	@Override
	public void playAtIndex (int index) {
		// Marks the track as chosen by the user, which changes how later ticket and login failures
		// are handled.
		isFirstTrackListTrackPlayedByUser = true;
		// In random mode the chosen index moves to the front of trackOrder, so with [3, 1, 0, 2]
		// playAtIndex(0) gives [0, 3, 1, 2] and the next tracks follow the rest of the shuffled
		// order.
		if (isRandomMode) {
			for (Integer order : trackOrder) {
				if (order == index) {
					// order is an Integer, so this calls remove(Object) and removes the value, not
					// the element at that position; the break stops iteration right after
					// modifying the list.
					trackOrder.remove(order);
					break;
				}
			}
			trackOrder.add(0, index);
		}
		super.playAtIndex(index);
	}

	@Override
	public void seekTo (int msec) {
		// Seek requests are dropped while seeking is disabled.
		if (seekable) {
			super.seekTo(msec);
		}
	}

	@Override
	public void resume () {
		// Resuming is ignored while a phone call is active.
		if (!isCallStateOffhook()) {
			super.resume();
		}
	}

	@Override
	public void playNext () {
		// Skipping is ignored in follow-me mode, when the play status is 0 or during a call; the
		// user flag is cleared so later failures on the next track skip rather than stop.
		if (playerMode != PlayerMode.FOLLOW_ME && getPlayStatus() != 0 && !isCallStateOffhook()) {
			isFirstTrackListTrackPlayedByUser = false;
			if (getCurrentTrackIndex() != -1 && getNextIndex() == -1) {
				// The toast only warns: the base playNext is still called when no next index
				// exists.
				Toast.makeText(BrivaLorService.instance, R.string.alert_no_next_song_to_play, Toast.LENGTH_SHORT).show();
			}
			super.playNext();
		}
	}

	@Override
	public void playPrev () {
		// Mirrors playNext: ignored in follow-me mode, when the play status is 0 or during a call;
		// the toast warns at the start of the list but the base playPrev is still called.
		if (playerMode != PlayerMode.FOLLOW_ME && getPlayStatus() != 0 && !isCallStateOffhook()) {
			isFirstTrackListTrackPlayedByUser = false;
			if (getCurrentTrackIndex() != -1 && getPrevIndex() == -1) {
				Toast.makeText(BrivaLorService.instance, R.string.alert_no_prev_song_to_play, Toast.LENGTH_SHORT).show();
			}
			super.playPrev();
		}
	}

	/**
	 * Returns whether or not there's an ongoing phone call.
	 *
	 * @return <code>TRUE</code> if there's a ongoing phone call, <code>FALSE</code> otherwise.
	 */
	protected boolean isCallStateOffhook () {
		// CALL_STATE_OFFHOOK is reported while a call is being dialled, active or on hold.
		TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		return (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK);
	}

	@Override
	protected int getNextIndex () {
		// With repeat mode 2 the current index is returned if it is playable, else -1; otherwise
		// the random or list walk decides.
		return ((getRepeatMode() == 2) ? (isValidToPlay(getCurrentTrackIndex()) ? (getCurrentTrackIndex()) : (-1))
				: (isRandomMode() ? getNextIndexInRandom() : getNextIndexInList()));
	}

	/**
	 * Append and play the track.
	 *
	 * @param track the track to play.
	 * @param startPosition the start position of the track in milliseconds.
	 */
	public void appendTrackAndPlay (Track track, int startPosition) {
		// The appended track will get index equal to the old list size (4 for a list of 4), so
		// that index is added to trackOrder before the base call appends the track, keeping both
		// the same length.
		isFirstTrackListTrackPlayedByUser = false;
		trackOrder.add(getCurrentTrackList().size());
		super.appendTrackAndPlay(track, startPosition);
	}

	/**
	 * Returns the current track.
	 *
	 * @return the current track
	 */
	public Track getCurrentTrack () {
		// The cast assumes the base player only holds Track objects, as every list passed in here
		// is an ArrayList of Track.
		return (Track) getCurrentAbstractTrack();
	}

	/**
	 * Returns the current track list.
	 *
	 * @return the current track list.
	 */
	public ArrayList<Track> getCurrentTrackList () {
		return getCurrentAbstractTrackList();
	}

	/**
	 * Attach a BRIVALOR media player listener.
	 *
	 * @param listener the BRIVALOR media player listener
	 */
	public void attachListener (BrivaLorMediaPlayerListener listener) {
		// Replays the current state to a newly attached listener: modes are sent every time, track
		// info only once loading has begun and the name is known, and lyrics or an empty Lyrics
		// while loading.
		super.attachListener(listener);
		listener.onRandomModeChanged(isRandomMode);
		listener.onRepeatModeChanged(repeatMode);
		if (getLoadingStatus() > 0) {
			if (!TextUtils.isEmpty(getCurrentTrack().name)) {
				listener.onTrackInfoUpdated(getCurrentTrack());
				listener.onTapGameLevelUpdate(getCurrentTrack());
			}
			if (lyricsAPI != null && lyricsAPI.getLyrics() != null) {
				listener.onLyricsUpdated(lyricsAPI.getLyrics());
			} else {
				listener.onLyricsUpdated(new Lyrics());
			}
		}
	}

	/**
	 * Set the <b>Track</b> list with a playlist that contain the track to play and playlist related parameters.
	 *
	 * @param trackList the track list
	 * @param playlistType the list type
	 * @param playlistParameter the playlist parameter
	 */
	public void setTrackList (ArrayList<Track> trackList, int playlistType, int playlistParameter) {
		// trackOrder is rebuilt as 0 to n-1 and shuffled in random mode before the base player
		// receives the list, so both describe the same list.
		this.playlistType = playlistType;
		this.playlistParameter = playlistParameter;
		trackOrder = new ArrayList<Integer>();
		for (int i = 0; i < trackList.size(); i++) {
			trackOrder.add(i);
		}
		if (isRandomMode) {
			Collections.shuffle(trackOrder);
		}
		setTrackList(trackList);
	}

	/**
	 * Returns the current repeat mode.
	 *
	 * @return the repeat mode
	 */
	public int getRepeatMode () {
		return repeatMode;
	}

	/**
	 * Returns the current random mode.
	 *
	 * @return the random mode
	 */
	public boolean isRandomMode () {
		return isRandomMode;
	}

	/**
	 * Set the repeat mode.
	 *
	 * @param repeatMode the repeat mode to set to.
	 */
	public void setRepeatMode (int repeatMode) {
		// The mode is saved to preferences as well, unlike the changes made by startFollowMeMode.
		this.repeatMode = repeatMode;
		BrivaLorService.preference.setRepeatMode(repeatMode);
		notifyListeners(ListenerActionCode.ON_REPEAT_MODE_CHANGED, repeatMode);
	}

	/**
	 * Set the the random mode.
	 *
	 * @param isRandomMode the random mode to set to.
	 */
	public void setRandomMode (boolean isRandomMode) {
		// The order is rebuilt for the current list; when turning random on during playback the
		// current index is moved to the front so that the next tracks come from the rest of the
		// shuffled order.
		this.isRandomMode = isRandomMode;
		BrivaLorService.preference.setRandomMode(isRandomMode);
		trackOrder = new ArrayList<Integer>();
		for (int i = 0; i < getCurrentTrackList().size(); i++) {
			trackOrder.add(i);
		}
		if (isRandomMode) {
			Collections.shuffle(trackOrder);
			if (getPlayStatus() != 0) {
				if (trackOrder.contains(getCurrentTrackIndex())) {
					// indexOf gives a position, so this calls remove(int) and removes the element
					// at that position.
					trackOrder.remove(trackOrder.indexOf(getCurrentTrackIndex()));
					trackOrder.add(0, getCurrentTrackIndex());
				}
			}
		}
		notifyListeners(ListenerActionCode.ON_RANDOM_MODE_CHANGED, isRandomMode);
	}

	/**
	 * Returns the current player mode.
	 *
	 * @return the player mode
	 */
	public int getPlayerMode () {
		return playerMode;
	}

	/**
	 * Returns the loading mode of the playing track.
	 *
	 * @return the loading mode
	 */
	public int getLoadingMode () {
		return loadingMode;
	}

	/**
	 * Enable Follow-me mode.
	 */
	public void startFollowMeMode () {
		// Follow-me mode forces repeat 0 and random off without saving them and empties the list;
		// calling it again while already in follow-me mode does nothing.
		if (playerMode != PlayerMode.FOLLOW_ME) {
			repeatMode = 0;
			isRandomMode = false;
			playerMode = PlayerMode.FOLLOW_ME;
			setTrackList(new ArrayList<Track>(), ListType.DEFAULT, ListType.DEFAULT);
		}
	}

	/**
	 * Disable Follow-me mode.
	 */
	public void stopFollowMeMode () {
		playerMode = PlayerMode.NORMAL;
		// The modes come back from preferences, but the emptied track list is not restored.
		repeatMode = BrivaLorService.preference.getRepeatMode();
		isRandomMode = BrivaLorService.preference.isRandomMode();
	}

	/**
	 * Enable Tap-game mode.
	 */
	public void startTapGameMode () {
		// Only the mode changes; ticketAPIListener then skips its streaming and cache-refresh
		// branches.
		playerMode = PlayerMode.TAP_GAME;
	}

	/**
	 * Disable Tap-game mode.
	 */
	public void stopTapGameMode () {
		// Modes are reloaded from preferences and seeking is enabled again.
		repeatMode = BrivaLorService.preference.getRepeatMode();
		isRandomMode = BrivaLorService.preference.isRandomMode();
		seekable = true;
		playerMode = PlayerMode.NORMAL;
	}

	/**
	 * Restart the Tap game.
	 *
	 * @param track the track to restart.
	 */
	public void restartTapGame (Track track) {
		// When the same track is loaded with load status 3 it is restarted and a new ticket
		// requested directly, without the login check in startTicket; otherwise it becomes a
		// one-track list and is played.
		if (getCurrentTrack() != null && track.id == getCurrentTrack().id && getLoadingStatus() == 3) {
			restart();
			if (ticketAPI != null) {
				ticketAPI.cancel();
			}
			ticketAPI = new TicketAPI(context);
			ticketAPI.setAPIListener(ticketAPIListener);
			ticketAPI.start(track, track.playBackType, false);
		} else {
			ArrayList<Track> tracklist = new ArrayList<Track>();
			tracklist.add(track);
			setTrackList(tracklist, ListType.DEFAULT, ListType.DEFAULT);
			playAtIndex(0);
		}
	}

	/**
	 * Returns the current random index.
	 *
	 * @return the current random index
	 */
	public int getCurrentRandomIndex () {
		// Returns the current index's position in trackOrder, or -1 if it is not there.
		return trackOrder.indexOf(getCurrentTrackIndex());
	}

	/**
	 * Returns the <b>RANDOMIZED</b> track list. This take effect only when random mode is on.
	 *
	 * @return the <b>RANDOMIZED</b> track list
	 */
	public ArrayList<Track> getRandomTrackList () {
		// Maps each stored index to its track; outside random mode trackOrder is identity order
		// and the result matches the track list.
		ArrayList<Track> trackList = new ArrayList<Track>();
		for (int index : trackOrder) {
			trackList.add(getCurrentTrackList().get(index));
		}
		return trackList;
	}

	/**
	 * Returns the current track list type.
	 *
	 * @return the track list type.
	 */
	public int getPlaylistType () {
		return playlistType;
	}

	/**
	 * Returns the parameter of the current track list.
	 *
	 * @return the track list parameter.
	 */
	public int getPlaylistParameters () {
		return playlistParameter;
	}

	/**
	 * Return whether or not the specified <b>Track</b> list and playlist parameter is currently used.
	 *
	 * @param playlistType the playlist type to check.
	 * @param playlistParameter the playlist parameter to check.
	 * @param trackList the track list to check.
	 * @return <code>TRUE</code> if the the specified <b>Track</b> list and playlist parameter is currently used, <code>FALSE</code> otherwise.
	 */
	public boolean isCurrentPlayingList (int playlistType, int playlistParameter, ArrayList<Track> trackList) {
		// ArrayList.equals compares the lists element by element, so a list with the same tracks
		// in the same order matches.
		return (this.playlistType == playlistType) && (this.playlistParameter == playlistParameter) && (trackList.equals(getCurrentTrackList()));
	}

	/**
	 * Notify the media player that the playlist have just been updated. This method will continue playing by changing the track list without changing the current playback state.
	 *
	 * @param playlistType the playlist type
	 * @param playlistParameter the playlist parameter
	 */
	public void notifyPlaylistDataChanged (int playlistType, int playlistParameter) {
		// Only acts when a typed list is playing; a DEFAULT argument matches whatever typed list
		// is current, otherwise type and parameter must both match.
		if (this.playlistType != ListType.DEFAULT && getPlayStatus() != 0) {
			if (playlistType == ListType.DEFAULT
					|| (this.playlistType == playlistType
					&& this.playlistParameter == playlistParameter)) {
				// The list is fetched again from the library by the stored type; any other type
				// leaves it empty, which leads to stop below.
				ArrayList<Track> trackList = new ArrayList<Track>();
				switch (this.playlistType) {
					case ListType.ALL_TRACKS:
						trackList = BrivaLorService.library.getLibraryTracks();
						break;
					case ListType.ALBUM_TRACKS:
						trackList = BrivaLorService.library.getTracksByAlbumId(this.playlistParameter);
						break;
					case ListType.ARTIST_TRACKS:
						trackList = BrivaLorService.library.getTracksByArtistId(this.playlistParameter);
						break;
					case ListType.FAVORITE_TRACKS:
						trackList = BrivaLorService.library.getFavoriteTracks();
						break;
					case ListType.HISTORY_LIST:
						trackList = BrivaLorService.library.getHistoryTracks();
						break;
					case ListType.USER_PLAYLIST:
						trackList = BrivaLorService.library.getPlaylistById(this.playlistParameter).tracks;
						break;
					case ListType.DOWNLOAD_LIST:
						trackList = BrivaLorService.downloader.getDownloadTracks();
						break;
				}
				// If the playing track is still in the new list, the list is replaced (reshuffled
				// in random mode) and the current index moved without interrupting playback; for
				// example, track id 7 moving from index 3 to 1 sets index 1. If it is gone,
				// playback stops.
				boolean setTrack = false;
				for (int i = 0; i < trackList.size(); i++) {
					Track track = trackList.get(i);
					if (getCurrentTrack() != null && track.id == getCurrentTrack().id) {
						setTrackList(trackList, this.playlistType, this.playlistParameter);
						setCurrentTrackIndex(i);
						setTrack = true;
						break;
					}
				}
				if (!setTrack) {
					BrivaLorDebug.i("notifyPlaylistDataChanged stop");
					stop();
				}
			}
		}
	}

	/**
	 * Normalize the volume if it is enabled in the BRIVALOR preference.
	 */
	public void normalizeVolume () {
		// Applies the track's normalized volume when the preference is on and full volume 1.0
		// otherwise; nothing happens without a current track.
		if (getCurrentTrack() != null) {
			if (BrivaLorService.preference.isVolumeNormalized()) {
				setVolume(getCurrentTrack().normalizedVolume);
			} else {
				setVolume(1.0F);
			}
		}
	}

	/**
	 * Stop retrying to get the streaming ticket and stop the playback.
	 */
	public void stopRetryPlaying () {
		// Resets the counter and cancels the pending ticket so no further retries run before
		// playback stops.
		ticketRetryTimes = 0;
		if (ticketAPI != null) {
			ticketAPI.cancel();
		}
		stopAllPlayBack();
	}

	/**
	 * Continue retrying to get the streaming ticket.
	 */
	public void continueRetryPlaying () {
		// Resetting the counter gives the new attempt the full TICKET_RETRY_TIMES retries again.
		ticketRetryTimes = 0;
		ticketAPI.retry();
	}

	@Override
	protected int getPrevIndex () {
		// Mirrors getNextIndex for the previous track.
		return ((getRepeatMode() == 2) ? (isValidToPlay(getCurrentTrackIndex()) ? (getCurrentTrackIndex()) : (-1))
				: (isRandomMode() ? getPrevIndexInRandom() : getPrevIndexInList()));
	}

	@Override
	protected void loadTrack (final int index, final int startPosition) {
		// The checks run only after the SD path dialog callback, then verify internal space, the
		// system clock and the license before the base load.
		CacheUtils.showSelectSDcardPathDialog(new Runnable() {
			public void run () {
				StatFs statFs = new StatFs("/data");
				// The block size is widened to long before multiplying, so large partitions cannot
				// overflow int arithmetic.
				long availSize = ((long) statFs.getBlockSize() * statFs.getAvailableBlocks());
				if (availSize < FATAL_STORAGE_SIZE) {
					Bundle data = new Bundle();
					data.putInt("playTime", 0);
					data.putInt("errorType", 3);
					notifyListeners(5, data);
				} else {
					long nowTime = System.currentTimeMillis() / 1000;
					// The stored time minus 60 seconds must not be later than now; with stored
					// 1000 and now 930, 940 > 930 and the clock counts as moved back, giving the
					// invalid-time notification.
					if ((BrivaLorService.preference.getLicenseNowTime() - 60) <= nowTime) {
						BrivaLorService.preference.setLicenseNowTime(nowTime);
						// With loginStatus 0 the license expires 60 seconds after its due time,
						// and playback stops with a notification.
						if (((nowTime > (BrivaLorService.preference.getLicenseDueTime() + 60)) && (BrivaLorService.user.loginStatus == 0))) {
							BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_license_expired, null, null));
							stopAllPlayBack();
						} else {
							// An unplayable index skips on to the next track instead of loading.
							if (!isValidToPlay(index)) {
								playNext();
								return;
							}
							// The offset is stored before the base load because onLoadTrack and
							// the async listeners read the field.
							BrivaLorMediaPlayer.this.startPosition = startPosition;
							BrivaLorMediaPlayer.super.loadTrack(index, startPosition);
						}
					} else {
						BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_invalid_system_time, null, null));
						stopAllPlayBack();
					}
				}
			}

		});
	}

	@Override
	protected void onLoadTrack (KKAbstractTrack abstractTrack) {
		final Track track = (Track) abstractTrack;
		BrivaLorDebug.i("loading track id:" + track.id + " " + track.name);

		// An empty name means metadata is not known yet; the ticket listener then sends the track
		// info once it arrives.
		if (!track.name.equals("")) {
			if (startPosition >= track.length) {
				startPosition = 0;
			}
			isTrackInfoUpdatedCallbackSent = true;
			notifyListeners(ListenerActionCode.ON_TRACK_INFO_UPDATED, track);
		} else {
			isTrackInfoUpdatedCallbackSent = false;
		}
		// Outstanding work for the previous track is cancelled so its callbacks cannot act on this
		// one.
		if (ticketAPI != null) {
			ticketAPI.cancel();
		}
		if (lyricsAPI != null) {
			lyricsAPI.cancel();
		}
		if (mediaEncryptionConverter != null) {
			mediaEncryptionConverter.cancel();
		}
		if (streamingRequest != null) {
			streamingRequest.cancel();
		}
		if (BrivaLorService.preference.isHighQualityAudio()) {
			track.playBackType = KKAbstractTrack.PlayBackType.AAC_320K;
		} else {
			track.playBackType = KKAbstractTrack.PlayBackType.MP3_128K;
		}
		loadingMode = LoadingMode.STREAMING_MEDIA;
		// -1 marks "no stored file"; only a stored file's name sets a real mtime, which
		// ticketAPIListener compares with the ticket's mtime.
		track.mtime = -1;
		// A stored copy is tried only for status 3 and a loginStatus other than 1; otherwise the
		// track streams.
		if (getCurrentTrack().status == 3) {
			if (BrivaLorService.user.loginStatus != 1) {
				String offlineFilePath = CacheUtils.getCacheTrack(track);
				// With downloadException 2 the stored file is deleted, the status set to 1 and the
				// track streamed instead.
				if (getCurrentTrack().downloadException == 2 && offlineFilePath != null) {
					(new File(offlineFilePath)).delete();
					BrivaLorService.library.updateTrackStatus(getCurrentTrack(), 1);
					offlineFilePath = null;
				}
				if (offlineFilePath != null) {
					loadingMode = LoadingMode.LOCAL_FILE_MEDIA;
					// For "<id>_<mtime>_emul.kma", the mtime lies between the underscore before
					// "_emul.kma" and that suffix: ".../42_1000_emul.kma" gives 1000; an
					// unparseable value falls back to 1.
					if (offlineFilePath.endsWith("_emul.kma")) {
						int mtimeStartIndex = offlineFilePath.lastIndexOf("_", offlineFilePath.lastIndexOf("_emul.kma") - 1) + 1;
						int mtimeEndIndex = offlineFilePath.lastIndexOf("_emul.kma");
						try {
							track.mtime = Integer.parseInt(offlineFilePath.substring(mtimeStartIndex, mtimeEndIndex));
						} catch (NumberFormatException e) {
							track.mtime = 1;
						}
						String offlineTrackFileEncryptionKey = new String(KKTextCrypto.crypt("Android_Emulator".getBytes()));
						// First re-keys the file into the SD cache under "<id>_<mtime>.kma";
						// offlineTrackFileConverterListener then decrypts that copy for playback
						// and deletes this file.
						KKMediaEncryptionConverter offlineTrackFileConverter = new KKMediaEncryptionConverter(
								offlineFilePath, CacheUtils.getSDCacheDir() + File.separator + track.id + "_" + track.mtime + ".kma",
								2,
								2,
								offlineTrackFileEncryptionKey.getBytes(),
								offlineFileEncryptionKey, track);
						offlineTrackFileConverter.execute(offlineTrackFileConverterListener);
					} else {
						// For "<id>_<mtime>.kma" the mtime starts after the first underscore
						// following the last path separator: "/cache/42_1000.kma" gives 1000, with
						// 1 as the fallback.
						int mtimeStartIndex = offlineFilePath.indexOf("_", offlineFilePath.lastIndexOf(File.separator)) + 1;
						int mtimeEndIndex = offlineFilePath.lastIndexOf(".kma");
						try {
							track.mtime = Integer.parseInt(offlineFilePath.substring(mtimeStartIndex, mtimeEndIndex));
						} catch (NumberFormatException e) {
							track.mtime = 1;
						}
						// Decrypts the stored file into the playback cache;
						// mediaEncryptionConverterListener starts playback when done.
						mediaEncryptionConverter = new KKMediaEncryptionConverter(
								offlineFilePath, getCachePath(getCurrentTrackIndex()),
								2,
								0,
								offlineFileEncryptionKey, null, track
								);
						mediaEncryptionConverter.execute(mediaEncryptionConverterListener);
					}
				} else {
					// Without a stored file the track streams and its status is set back to 1.
					loadingMode = LoadingMode.STREAMING_MEDIA;
					BrivaLorService.library.updateTrackStatus(getCurrentTrack(), 1);
				}
			}
		}
		// Users with loginStatus 0 cannot stream: a user-chosen track or repeat mode 2 stops
		// playback, otherwise the player skips ahead.
		if (BrivaLorService.user.loginStatus == 0 && loadingMode == LoadingMode.STREAMING_MEDIA) {
			if (isFirstTrackListTrackPlayedByUser || repeatMode == 2) {
				stop();
			} else {
				playNext();
			}
		} else {
			if (loadingMode != LoadingMode.LOCAL_FILE_MEDIA) {
				// A high-quality stream that starts mid-track requests MP3_192K instead of
				// AAC_320K.
				if (BrivaLorService.preference.isHighQualityAudio() && startPosition != 0) {
					track.playBackType = KKAbstractTrack.PlayBackType.MP3_192K;
				}
				// Stored files get no ticket here; notifyListeners requests one when load status 3
				// is reported.
				startTicket(track, startPosition);
			}
			lyricsAPI = new LyricsAPI(context);
			lyricsAPI.setAPIListener(lyricsAPIListener);
			// The second argument is true when auto caching is on or the track plays from a stored
			// file.
			lyricsAPI.start(track.id, BrivaLorService.preference.isAutoCaching() || loadingMode == LoadingMode.LOCAL_FILE_MEDIA);
		}
	}

	@Override
	protected void notifyListeners (int type, Object content) {
		// The base forwarding happens first; the cases below add player reactions to base event
		// types.
		super.notifyListeners(type, content);
		Bundle extras;
		switch (type) {
			case 1:
				// Load status 3: a streamed track is cached, and a stored track now gets its
				// ticket at offset 0, whose result may refresh the stored copy.
				if (((Integer) content) == 3) {
					if (loadingMode == LoadingMode.STREAMING_MEDIA) {
						cacheTrack();
					} else if (loadingMode == LoadingMode.LOCAL_FILE_MEDIA) {
						startTicket((Track) getCurrentTrackList().get(getCurrentTrackIndex()), 0);
					}
				}
				break;
			case 2:
				// Type 2: the playback cache is released unless it still has to be written to the
				// SD cache; a completed track moves on unless in follow-me mode 2, where playback
				// stops.
				if (getCurrentTrackIndex() != -1 && !needToWriteCache()) {
					doneUsingCache(getCurrentTrackIndex());
				}
				if (ticketAPI != null && ticketAPI.getMembershipStatus() == 1) {
					showExpiredMembershipNotification();
				}
				if (((Bundle) content).getBoolean("isComplete", false) && getPlayStatus() == 1 && BrivaLorService.followMeController.getFollowMeMode() != 2) {
					playNext();
				} else if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
					stopAllPlayBack();
				}
				break;
			case 3:
				// Type 3: volume, equalizer and bass boost are applied from preferences.
				normalizeVolume();
				setEqualizer(BrivaLorService.preference.getEqualizerType());
				setBassBoostEnabled(BrivaLorService.preference.useBassBoost());
				break;
			case 4:
				// Type 4 with 0: the active session is released only when the downloader is idle,
				// follow-me mode is 0 and a session is active.
				if (((Integer) content) == 0) {
					if (!BrivaLorService.downloader.isDownloaderRunning() && BrivaLorService.followMeController.getFollowMeMode() == 0 && BrivaLorAPIBase.isActiveSession) {
						BrivaLorService.activeSessionController.deactiveSidSession();
					}
				}
				break;
			case 5:
				// Type 5: error types 1 and 3 get notifications here, and type 3 also leaves
				// follow-me mode 2; type 2 gets its notification from the converter listener.
				BrivaLorDebug.i("ListenerActionCode.ON_PLAY_BACK_ERROR:" + ((Bundle) content).getInt("errorType"));
				extras = ((Bundle) content);
				if (extras.getInt("errorType") == 1) {
					BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_failed_to_play_track, null, null));
				} else if (extras.getInt("errorType") == 3) {
					BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_no_internal_space_error, null, null));
					if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
						BrivaLorService.followMeController.unfollow();
					}
				}
				break;
		}
	}

	@Override
	protected void onNotifyListener (int type, Object content, KKMediaPlayerListener listener) {
		// Only the five extended codes are handled here; any other code is ignored by this method.
		final BrivaLorMediaPlayerListener playerListener = ((BrivaLorMediaPlayerListener) listener);
		switch (type) {
			case ListenerActionCode.ON_LYRICS_UPDATED:
				playerListener.onLyricsUpdated(((Lyrics) content));
				break;
			case ListenerActionCode.ON_TAPGAME_LEVEL_UPDATED:
				playerListener.onTapGameLevelUpdate(((Track) content));
				break;
			case ListenerActionCode.ON_REPEAT_MODE_CHANGED:
				playerListener.onRepeatModeChanged(((Integer) content));
				break;
			case ListenerActionCode.ON_RANDOM_MODE_CHANGED:
				playerListener.onRandomModeChanged(((Boolean) content));
				break;
			case ListenerActionCode.ON_TRACK_INFO_UPDATED:
				playerListener.onTrackInfoUpdated(((Track) content));
				break;
		}
	}

	private void startTicket (Track track, int startPosition) {
		// Tickets are requested only when loginStatus is above 0; the previous request is
		// cancelled first so only one result reaches ticketAPIListener.
		if (BrivaLorService.user.loginStatus > 0) {
			if (ticketAPI != null) {
				ticketAPI.cancel();
			}
			ticketAPI = new TicketAPI(context);
			ticketAPI.setAPIListener(ticketAPIListener);
			ticketAPI.start(track, track.playBackType, false);
		}
	}

	/**
	 * Walks positions in trackOrder from the current one for at most one full list; with
	 * trackOrder [2, 0, 1], current track 0 at position 1, track 1 unplayable and repeat 1,
	 * position 2 is skipped, the walk wraps to position 0 and returns 2.
	 */
	private int getNextIndexInRandom () {
		int nextIndex = trackOrder.indexOf(getCurrentTrackIndex());
		for (int i = 0; i < getCurrentTrackList().size(); i++) {
			nextIndex++;
			if (nextIndex >= getCurrentTrackList().size()) {
				if (getRepeatMode() == 0) {
					return -1;
				} else if (getRepeatMode() == 1) {
					nextIndex = 0;
				}
			}
			if (isValidToPlay(trackOrder.get(nextIndex))) {
				return trackOrder.get(nextIndex);
			}
		}
		return -1;
	}

	private int getNextIndexInList () {
		// Same walk over real indices; with 3 tracks, current index 2 and repeat 1, the index
		// wraps to 0 and 0 is returned if playable; with repeat 0 it returns -1.
		int nextIndex = getCurrentTrackIndex();
		for (int i = 0; i < getCurrentTrackList().size(); i++) {
			nextIndex++;
			if (nextIndex >= getCurrentTrackList().size()) {
				if (getRepeatMode() == 0) {
					return -1;
				} else if (getRepeatMode() == 1) {
					nextIndex = 0;
				}
			}
			if (isValidToPlay(nextIndex)) {
				return nextIndex;
			}
		}
		return -1;
	}

	private boolean isValidToPlay (int index) {
		boolean isValid = false;
		// Out-of-range indices and status 0 are not playable; with loginStatus 0 only status 3
		// plays, otherwise any track without downloadException 2 does.
		if (index >= 0 && index <= getCurrentTrackList().size() - 1) {
			Track track = getCurrentTrackList().get(index);
			if (track.status != 0) {
				isValid = (BrivaLorService.user.loginStatus == 0)
						? ((track.status == 3) ? true : false)
						: ((track.downloadException == 2) ? false : true);
			}
		}
		return isValid;
	}

	private int getPrevIndexInRandom () {
		// Mirrors getNextIndexInRandom backwards, wrapping to the last position in repeat mode 1
		// and giving -1 past the start in repeat mode 0.
		int prevIndex = trackOrder.indexOf(getCurrentTrackIndex());
		for (int i = 0; i < getCurrentTrackList().size(); i++) {
			prevIndex--;
			if (prevIndex < 0) {
				if (getRepeatMode() == 0) {
					return -1;
				} else if (getRepeatMode() == 1) {
					prevIndex = getCurrentTrackList().size() - 1;
				}
			}
			if (isValidToPlay(trackOrder.get(prevIndex))) {
				return trackOrder.get(prevIndex);
			}
		}
		return -1;
	}

	/**
	 * Repeat mode 1 wraps to the last index and continues the walk with the playability check.
	 */
	private int getPrevIndexInList () {
		// From index 0 with 4 tracks and repeat mode 1, the first step gives -1, which wraps to 3.
		int prevIndex = getCurrentTrackIndex();
		for (int i = 0; i < getCurrentTrackList().size(); i++) {
			prevIndex--;
			if (prevIndex < 0) {
				if (getRepeatMode() == 0) {
					return -1;
				} else if (getRepeatMode() == 1) {
					prevIndex = getCurrentTrackList().size() - 1;
				}
			}
			if (isValidToPlay(prevIndex)) {
				return prevIndex;
			}
		}
		return -1;
	}

	private void cacheTrack () {
		if (getCurrentTrack() != null) {
			// Free space is measured on the configured SD path, not on the internal storage
			// checked by loadTrack.
			StatFs statFs = new StatFs(BrivaLorService.preference.getSDcardPath());
			long availSize = ((long) statFs.getBlockSize() * statFs.getAvailableBlocks());
			if (availSize >= FATAL_STORAGE_SIZE) {
				// Both cover sizes, 80 and 300, are downloaded only for tracks in the library;
				// only the larger one passes a listener that receives the HTTP headers for the
				// album.
				if (BrivaLorService.library.getLibraryTrack(getCurrentTrack().id) != null) {
					imageManager.downloadBitmap(BrivaLorAPIBase.getAlbumCoverUrl(getCurrentTrack().album.id, 80),
							CacheUtils.getAlbumCoverPath(getCurrentTrack().album.id, false), null);
					imageManager.downloadBitmap(BrivaLorAPIBase.getAlbumCoverUrl(getCurrentTrack().album.id, 300),
							CacheUtils.getAlbumCoverPath(getCurrentTrack().album.id, true), new BRIVALORImageOnReceiveHttpHeaderListener(getCurrentTrack().album));
				}
				if (needToWriteCache()) {
					// Evicts the least recently listened cached tracks until the count is below
					// the cache size; the break stops the loop when nothing more can be removed.
					while (BrivaLorService.library.getCachedTrackCount() >= BrivaLorService.preference.getCacheSize()) {
						if (!BrivaLorService.library.removeFurthestListenedTrackCache()) {
							break;
						}
					}
					BrivaLorDebug.i("cacheTrack");
					// Uses ticketAPI's mtime for the file name, so it relies on the ticket of the
					// streamed track having been received.
					KKMediaEncryptionConverter cacheWriter = new KKMediaEncryptionConverter(
							getCachePath(getCurrentTrackIndex()), CacheUtils.getSDCacheDir() + File.separator + getCurrentTrack().id + "_" + ticketAPI.getMTime() + ".kma",
							0, 2, null, offlineFileEncryptionKey, getCurrentTrack());
					cacheWriter.execute(mediaCacheWriterListener);
				}
			}
		}
	}

	private boolean needToWriteCache () {
		// Cache writing requires the silent permission check, no download exception, an SD cache
		// directory, streaming mode, auto caching and a stream started at offset 0.
		return (BrivaLorService.permissionManager.checkSilently(5, null)
				&& getCurrentTrack().downloadException == 0
				&& CacheUtils.getSDCacheDir() != null
				&& getLoadingMode() == LoadingMode.STREAMING_MEDIA
				&& BrivaLorService.preference.isAutoCaching()
				&& startPosition == 0);
	}

}
