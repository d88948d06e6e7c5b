/*
 * Applies a listen-with session in two directions. Incoming events reach onItem, which first lets
 * syncPlayback realign the local player when the remote song differs, then applies stop, play,
 * seek, pause or resume. In broadcast mode, playerListener turns local player callbacks into
 * emitPlay, emitSeek, emitPause, emitResume and emitStop calls on lanriVexManager. In follow mode
 * it reports the current track to subclasses through sendMessage with EVENT_5.
 * userDj.nowPlayingTrack is the state both paths read and replace, and a main-thread handler runs
 * a 1500 ms timeout that calls sendDefaultTrack unless loading a track or clearing cancels it
 * first.
 */
package com.brivalor.service.controller

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.utils.KKDebug
import com.brivalor.library.utils.OrderedTaskRunner
import com.brivalor.service.BRIVALORService
import com.brivalor.service.lanrivex.LanriVexEmitter
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.`object`.LanriVexUser
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.PopupManager
import com.brivalor.ui.KKApp
import app.analytics3.BaseListener
import app.analytics3.PlaybackInfo
import app.analytics3.ProgressRecord

/**
 * Base for listen-with sessions. It applies remote DJ events to the local player and, in broadcast
 * mode, emits local player changes through lanriVexManager.
 */
abstract class LanriVexDjController : BaseListener {
	/**
	 * Codes 0 to 4 are the incoming event types that onItem and syncPlayback act on; EVENT_5 is
	 * the code passed to sendMessage each time the current track is reported.
	 */
	protected object EventCodes {
		const val EVENT_STOP = 0
		const val EVENT_PLAY = 1
		const val EVENT_SEEK = 2
		const val EVENT_PAUSE = 3
		const val EVENT_RESUME = 4
		const val EVENT_5 = 5
		const val EVENT_6 = 6
		const val EVENT_7 = 7
		const val EVENT_8 = 8
		const val EVENT_9 = 9
		const val EVENT_10 = 10
		const val EVENT_11 = 11
		const val EVENT_12 = 12
		const val EVENT_13 = 13
		const val EVENT_14 = 14
		const val EVENT_15 = 15
		const val EVENT_16 = 16
		const val EVENT_17 = 17
		const val EVENT_18 = 18
		const val EVENT_19 = 19
		const val EVENT_20 = 20
		const val EVENT_21 = 21
		const val EVENT_22 = 22

		@JvmStatic
		@Deprecated("AOD Deprecated")
		fun deprecatedAction1() {
		}

		@JvmStatic
		@Deprecated("AOD Deprecated")
		fun deprecatedAction2() {
		}

		@JvmStatic
		@Deprecated("AOD Deprecated")
		fun deprecatedAction3() {
		}

		@JvmStatic
		@Deprecated("AOD Deprecated")
		fun deprecatedAction4() {
		}

		@JvmStatic
		@Deprecated("AOD Deprecated")
		fun deprecatedAction5() {
		}
	}

	/**
	 * Null until a subclass assigns it; every emit uses a safe call, so broadcasting is skipped
	 * without error while it is null.
	 */
	protected var lanriVexManager: LanriVexEmitter? = null

	protected var channelId: String = ""

	/**
	 * pinned is set when an alternative track replaces the DJ's choice in follow mode, and
	 * seekToSong then also accepts a songId equal to playStatus.
	 */
	protected var userDj: LanriVexUser = LanriVexUser()

	protected var promotionShown = false

	protected val mainHandler: Handler = Handler(Looper.getMainLooper())
	/**
	 * Read by onSpeedChanged to choose emitPlay over emitResume, and cleared after each broadcast
	 * speed change and after a removed track is re-emitted.
	 */
	protected var seeking = false
	/**
	 * A seek held back while the player's repeatCount is 3; onTrackRemoved retries it once and
	 * then clears it.
	 */
	private var pendingSong: ProgressRecord? = null
	/**
	 * A single Runnable instance, so removeCallbacks in loadTrackById and clearSong cancels
	 * exactly the posts made by onVolumeChanged.
	 */
	private val timeoutTask = Runnable { sendDefaultTrack() }

	abstract fun getChannelTag(): String

	/**
	 * Seeks only when the remote songId equals the current track's id, or equals playStatus while
	 * pinned. For example, songId "42" with nowPlayingTrack.id 42 seeks to song.progress, while
	 * "43" only logs a warning. The comparison uses string forms, so both ids must render
	 * identically.
	 */
	fun seekToSong(song: ProgressRecord) {
		if (isBusy()) {
			return
		}

		if (BRIVALORService.getOrCreatePlayer()?.repeatCount == 3) {
			pendingSong = song
		} else if (userDj.nowPlayingTrack.id.toString() == song.songId ||
			(userDj.pinned && userDj.playStatus.toString() == song.songId)
		) {
			BRIVALORService.getOrCreatePlayer()?.seekToPosition(song.progress)
		} else {
			KKDebug.warning("DJ is seeking different track with client")
		}
	}

	abstract fun sendMessage(code: Int, value: Any?)

	/**
	 * Shows one popup when promotionShown is set or an ad can load, using the visitor popup for
	 * visitors, then resets promotionShown in every case.
	 */
	fun checkPromotion() {
		if (promotionShown || AdvertisementManager.canLoadAd()) {
			if (MembershipUtils.isVisitor()) {
				PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
			} else {
				PopupManager.showPopup(PopupManager.PopupMoment.PROMOTION_LISTEN_WITH_DJ)
			}
		}
		promotionShown = false
	}

	/**
	 * "playing" loads the song and adds it at its progress, "paused" does the same and then
	 * pauses, and "stopped" clears. Any other status, or a null snapshot, does nothing. For
	 * playing or paused, songId and progress must be non-null or the !! throws.
	 */
	protected fun updateMediaStatus(playbackInfo: PlaybackInfo?) {
		KKDebug.debug(channelId , "updateMediaStatus playbackStatus status : ${playbackInfo?.playback?.status} songId : ${playbackInfo?.playback?.songId} progress : ${playbackInfo?.playback?.progress}")
		when(playbackInfo?.playback?.status){
			"playing"-> playSong(playbackInfo.playback!!.songId!!, (playbackInfo.playback!!.progress)!!)
			"paused"-> { playSong(playbackInfo.playback!!.songId!!, (playbackInfo.playback!!.progress)!!); pausePlayback() }
			"stopped"-> clearSong()
		}
	}


	/**
	 * Only in follow mode, and only when the ids match and the current track's status is 2, copies
	 * name and album onto the current track in place.
	 */
	fun updateTrack(track: Track) {
		if (KKApp.getChannelController().isFollowMode) {
			userDj.nowPlayingTrack.let {
				if (it.id == track.id &&
					it.status == 2
				) {
					it.name = track.name
					it.album = track.album
				}
			}
		}
	}

	/**
	 * Each callback checks the channel controller's follow or broadcast mode at the moment it
	 * runs, so one listener serves both roles.
	 */
	val playerListener = object : PlaybackListenerAdapter() {
		override fun onTrackPrepared(track: MediaTrack) {
			// Identity check: only the exact instance stored in userDj triggers the report.
			if (KKApp.getChannelController().isFollowMode && track === userDj.nowPlayingTrack) {
				sendMessage(EventCodes.EVENT_5, userDj.nowPlayingTrack)
			}
		}

		// In follow mode the substitute is pinned and reported locally. Otherwise it is broadcast
		// as a play, with the player's duration as progress, or 0 when there is no player.
		override fun onAlternativeTrack(alternativeTrack: Track) {
			if (KKApp.getChannelController().isFollowMode) {
				userDj.pinned = true
				userDj.nowPlayingTrack = alternativeTrack
				sendMessage(EventCodes.EVENT_5, userDj.nowPlayingTrack)
			} else {
				userDj.nowPlayingTrack = alternativeTrack
				val r = ProgressRecord(
					userDj.nowPlayingTrack.id,
					BRIVALORService.getOrCreatePlayer()?.duration ?: 0
				)
				lanriVexManager?.emitPlay(r, null)
			}
		}

		override fun onTrackRemoved(track: MediaTrack) {
			// Any seek deferred by seekToSong is retried before the broadcast below.
			pendingSong?.let {
				seekToSong(it)
				pendingSong = null
			}
			if (KKApp.getChannelController().isBroadcastMode && track is Track) {
				userDj.nowPlayingTrack = track
				val r = ProgressRecord(userDj.nowPlayingTrack.id, 0)
				lanriVexManager?.emitPlay(r, null)
				seeking = false
			}
		}

		override fun onTrackProgress(track: MediaTrack, duration: Long, progress: Int) {
			if (KKApp.getChannelController().isBroadcastMode) {
				onPlaybackStarted()
			}
		}

		override fun onTrackChanged(abstractTrack: MediaTrack, cost: Long, isNext: Boolean) {
			if (MembershipUtils.isPremiumMember() && KKApp.getChannelController().isFollowMode) {
				promotionShown = false
			} else if (KKApp.getChannelController().isBroadcastMode) {
				onPlaybackPaused()
			}
		}

		override fun onResume() {
			if (KKApp.getChannelController().isBroadcastMode) {
				val r = ProgressRecord(
					userDj.nowPlayingTrack.id,
					BRIVALORService.getOrCreatePlayer()?.duration ?: 0
				)
				lanriVexManager?.emitSeek(r, null)
			}
		}

		override fun onPlay() {}

		override fun onPrepared() {
			if (KKApp.getChannelController().isFollowMode) {
				onPlayNext()
			}
		}

		// Broadcast mode maps speed 1 to play or resume, 2 to pause, and 0 to stop plus an
		// emptied, reported track. Speeds 1 and 2 need a playing track; 0 does not. In follow
		// mode, only speed 0 with downloadException 2 reports the track.
		override fun onSpeedChanged(newSpeed: Int) {
			if (KKApp.getChannelController().isBroadcastMode) {
				val t = BRIVALORService.getOrCreatePlayer()?.playingTrack

				if (newSpeed == 1 && t != null) {
					val r =
						ProgressRecord(
							userDj.nowPlayingTrack.id,
							BRIVALORService.getOrCreatePlayer()?.duration ?: 0
						)
					if (seeking) {
						lanriVexManager?.emitPlay(r, null)
					} else {
						lanriVexManager?.emitResume(r, null)
					}
				} else if (newSpeed == 2 && t != null) {
					val r =
						ProgressRecord(
							userDj.nowPlayingTrack.id,
							BRIVALORService.getOrCreatePlayer()?.duration ?: 0
						)
					lanriVexManager?.emitPause(r, null)
				} else if (newSpeed == 0) {
					lanriVexManager?.emitStop(null)
					userDj.nowPlayingTrack = Track()
					sendMessage(EventCodes.EVENT_5, userDj.nowPlayingTrack)
				}
				seeking = false
			} else if (KKApp.getChannelController().isFollowMode) {
				if (newSpeed == 0 &&
					userDj.nowPlayingTrack.downloadException == 2
				) {
					sendMessage(EventCodes.EVENT_5, userDj.nowPlayingTrack)
				}
			}
		}

		// Each volume 0 in follow mode posts another delayed timeoutTask; removeCallbacks later
		// drops all pending posts of it.
		override fun onVolumeChanged(newVolume: Int) {
			if (KKApp.getChannelController().isFollowMode && newVolume == 0) {
				// Start loading timeout here
				mainHandler.postDelayed(
					timeoutTask,
					1500L
				)
			}
		}
	}

	abstract fun isBusy(): Boolean

	abstract fun onStatusChanged(status: Int)

	abstract fun onPlaybackStarted()

	abstract fun onPlaybackPaused()

	abstract fun onPlayNext()

	private fun pausePlayback() {
		if (isBusy()) {
			return
		}

		BRIVALORService.getOrCreatePlayer()?.pause()
	}

	/**
	 * playStatus and nowPlayingTrack are set before addTrack, so the player receives the newly
	 * loaded track. trackId must parse as an Int or toInt throws before loadTrackById runs.
	 */
	private fun playSong(trackId: String, progress: Long) {
		userDj.pinned = false
		userDj.playStatus = trackId.toInt()

		loadTrackById(trackId)

		BRIVALORService.getOrCreatePlayer()?.addTrack(userDj.nowPlayingTrack, progress)
	}

	/**
	 * Follow mode only: cancels the timeout, then prefers the library track for the id, falls back
	 * to a new Track holding just the id, and uses a Track with status 0 when the id is not a
	 * number. Outside follow mode nowPlayingTrack is left unchanged, so playSong adds whatever
	 * track is already current.
	 */
	private fun loadTrackById(trackId: String) {
		if (KKApp.getChannelController().isFollowMode) {
			mainHandler.removeCallbacks(timeoutTask)
			var track: Track?

			try {
				val id = trackId.toLong()

				track = KKApp.getUserController()?.getLibraryTrack(id)

				if (track == null) {
					track = Track().also { it.id = id }
				}
			} catch (e: NumberFormatException) {
				track = Track().also { it.status = 0 }
			}

			userDj.nowPlayingTrack = track
		}
	}

	/**
	 * Cancels the timeout, empties the current track and the playlist, then reports the empty
	 * track; skipped while busy.
	 */
	private fun clearSong() {
		if (isBusy()) {
			return
		}

		// Cancel loading timeout here
		mainHandler.removeCallbacks(timeoutTask)
		userDj.nowPlayingTrack = Track()
		BRIVALORService.getOrCreatePlayer()?.clearPlaylist()
		sendMessage(EventCodes.EVENT_5, userDj.nowPlayingTrack)
	}

	/**
	 * Runs when the timeout fires. Only with repeatCount 0 in follow mode, it keeps the current
	 * track if downloadException is 2, otherwise swaps in an empty Track, and reports it.
	 */
	private fun sendDefaultTrack() {
		if (BRIVALORService.getOrCreatePlayer()?.repeatCount == 0 &&
			KKApp.getChannelController().isFollowMode
		) {
			if (userDj.nowPlayingTrack == null ||
				userDj.nowPlayingTrack.downloadException != 2
			) {
				userDj.nowPlayingTrack = Track()
			}

			sendMessage(EventCodes.EVENT_5, userDj.nowPlayingTrack)
		}
	}

	/**
	 * Toasts appear only when KKApp.debugMode is on.
	 */
	protected fun showToast(msg: String) {
		if (KKApp.debugMode) {
			Toast.makeText(KKApp.getAppContext(), msg, Toast.LENGTH_LONG)
				.show()
		}
	}

	protected var utils: OrderedTaskRunner = OrderedTaskRunner()

	/**
	 * syncPlayback runs first, so a mismatched song is loaded before the typed event applies. For
	 * example, a pause for song 7 while 5 plays adds 7 at sr.progress and then pauses. Play and
	 * seek require a non-null sr.
	 */
	override fun onItem(type: Int, sr: ProgressRecord?) {
		syncPlayback(type, sr)
		when (type) {
			EventCodes.EVENT_STOP -> clearSong()
			EventCodes.EVENT_PLAY -> playSong(sr!!.songId, sr.progress)
			EventCodes.EVENT_SEEK -> seekToSong(sr!!)
			EventCodes.EVENT_PAUSE -> pausePlayback()
			EventCodes.EVENT_RESUME -> resumePlayback()
			else -> KKDebug.warning(channelId, "onPlaybackEvent type $type is not any matched")
		}
	}

	private fun resumePlayback() {
		if (isBusy()) {
			return
		}

		BRIVALORService.getOrCreatePlayer()?.play()
	}

	/**
	 * Only seek, pause and resume, and only with a record and a current track. A different song id
	 * is played from sr.progress. For pause or resume on the same song, a seek follows when the
	 * player's duration differs from sr.progress. The returns leave only this method, and
	 * sr.songId must be numeric or toLong throws.
	 */
	private fun syncPlayback(action: Int, sr: ProgressRecord?) {
		if (action == EventCodes.EVENT_SEEK ||
			action == EventCodes.EVENT_PAUSE ||
			action == EventCodes.EVENT_RESUME
		) {
			sr?.let {
				BRIVALORService.getOrCreatePlayer()?.getCurrentTrack()?.let {
					// Not the same as local playing
					if (it.id != sr.songId.toLong()) {
						playSong(sr.songId, sr.progress)
						return
					} else if (action != EventCodes.EVENT_SEEK &&
						BRIVALORService.getOrCreatePlayer()?.duration != sr.progress
					) {
						seekToSong(sr)
						return
					}
				}
			}
		}
	}

	/**
	 * Handled as the stage-created socket event: a debug toast, then LanriVexLiveController is
	 * notified.
	 */
	override fun onFinish() {
		showToast("Receive socket event stage_created")
		LanriVexLiveController.onStageCreated()
	}

}
