/*
 * Presents one podcast episode, identified by the constructor's episodeId, to a detail view
 * (episodeView) and a control view (controlView), and drives its playback, collection and download
 * state. requestEpisodeInfo leads to onEpisodeInfoLoaded, which builds the episode and asks
 * podcastManager for its saved state and, when it has a playlist, its music and spoken items,
 * whose artists become the title. Play status reaches the views through refreshPlayStatus, which
 * playerListener and a repeating timer task call. Download work runs as TrackUseCase flows
 * launched on mainScope. attach sets the player and a fresh timer; release removes the listener,
 * cancels the timer, downloadStatusJob and play-status jobs.
 */
package com.brivalor.discover.v5.podcast.presenter

import android.util.Log
import app.behavior.BehaviorCriteria
import app.card.EpisodeMusic
import app.card.EpisodeSpoken
import app.card.PodcastEpisode
import app.card.TypedItem
import app.views.DetailCallback
import app.views.ItemCallback
import com.brivalor.discover.model.PodcastManager
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.media.PlaybackCallback
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.CollectionController
import discover.entity.PodcastEpisodeCollectionEntity
import podcast.factory.PodcastFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext

class PodcastEpisodeInfoPresenter(
	private val podcastManager: PodcastManager,
	private val episodeId: String,
) : KoinComponent, CoroutineScope,
	PodcastManager.Listener.EpisodeInfoListener,
	PodcastManager.Listener.SavedEpisodesListener,
	PodcastManager.Listener.EpisodeDataListener {

	/**
	 * A getter, so reading mainScope, which is declared below, is deferred until the first launch.
	 * Plain launch calls in this class therefore run in mainScope.
	 */
	override val coroutineContext: CoroutineContext get() = mainScope.coroutineContext

	private var player: KKPlayerMiddle? = null
	private var controlView: ItemCallback? = null
	private var episodeView: DetailCallback? = null
	private var episode: PodcastEpisode? = null
	private var isSingleSpoken = false
	private val mainScope = MainScope()
	/**
	 * Kept apart from mainScope so release can cancel pending play-status refreshes without
	 * cancelling download work.
	 */
	private val playStatusScope = MainScope()
	/**
	 * Lets listenPodcastDownload keep a single collector running.
	 */
	private var downloadStatusJob: Job? = null
	private val useCase: TrackUseCase by inject()


	/**
	 * Non-null while a refresh task is scheduled; stopHandler resets it so startHandler can
	 * schedule again.
	 */
	private var task: TimerTask? = null
	private var timer = Timer(true)
	/**
	 * A seek time in milliseconds waiting for onTrackRemoved; -1 means none is pending.
	 */
	private var position: Long = -1
	private var artistName: String = ""

	fun attach(controlView: ItemCallback) {
		this.controlView = controlView
		// A new Timer is needed because release cancels the old one, and a cancelled Timer rejects
		// new tasks.
		this.timer = Timer(true)
		player = BRIVALORService.getPlayer().also {
			it?.addListener(playerListener)
		}
		startHandler()
	}

	fun setEpisodeView(podcastEpisodeView: DetailCallback) {
		this.episodeView = podcastEpisodeView
	}

	fun clearEpisodeView() {
		this.episodeView = null
	}

	/**
	 * Without a loaded episode, or with playOnly true, isPlayEnable is false and the info is
	 * requested for the given id. The result returns through onEpisodeInfoLoaded. Otherwise the
	 * view is refreshed from the cached episode, and the request is skipped only if a view exists
	 * and artistName is non-empty.
	 */
	fun playOrOpen(episodeId: String, playOnly: Boolean = false) {
		val isPlayEnable = episode?.let {
			if (playOnly) {
				null
			} else {
				it
			}
		}?.let {
			episodeView?.run {
				//In the case of single episode, we won't trigger open playlist action
				val isWithPlaylist = !isSingleSpoken && it.hasPlaylist
				// The third argument is true when no playlist should be opened, which covers a
				// single spoken item or an episode without a playlist.
				onStateChanged(
					MembershipUtils.isPremiumMember(),
					it,
					!isWithPlaylist
				)
				if (artistName.isNotEmpty()) {
					onTitleChanged(artistName, !isWithPlaylist)
					true
				} else {
					false
				}
			}
		} ?: false

		if (!isPlayEnable) {
			podcastManager.requestEpisodeInfo(episodeId, this)
		}
	}

	/**
	 * The answer comes back through onSavedEpisodesLoaded or onSavedEpisodesFailed.
	 */
	private fun syncEpisode(episode: PodcastEpisode) {
		podcastManager.requestSavedEpisodes(mutableListOf(episode), this)
	}

	/**
	 * Flips isCollected before the controller call and reports the new state to listener first.
	 * The failure listener flips it back and refreshes the view. With no episode loaded nothing
	 * happens.
	 */
	fun toggleCollection(collectionController: CollectionController, listener: (String, Boolean) -> Unit) {
		episode?.let {
			it.isCollected = !it.isCollected
			collectionController.setFailedListener(object : CollectionController.CollectionFailedListener {
				override fun onCollectionFailed() {
					it.isCollected = !it.isCollected
					episodeView?.onRefresh()
				}
			})
			listener.invoke(it.id, it.isCollected)
			if (it.isCollected) {
				collectionController.addEpisode(it.id)
			} else {
				collectionController.removeEpisode(it.id)
			}
		}
	}

	fun podcastDownloadAgain(episodeId: String) {
		// Requires a loaded episode: with episode null the !! calls throw inside the coroutine. A
		// null image is sent as an empty string.
		launch {
			useCase.saveRecord(
				episodeId,
				episode!!.channelId,
				episode!!.title,
				episode!!.channel.title,
				episode!!.image ?: ""
			).catch { th ->
				KKDebug.error("PodcastDownload", th.stackTraceToString())
			}.collect()
		}
	}

	fun removeIfPodcastDownloadFailedByEpisode(episodeId: String) {
		launch {
			useCase.observeById(episodeId)
				.catch { th ->
					KKDebug.error(th.stackTraceToString())
				}.collect()
		}
	}

	fun deleteDownload(episodeId: String) {
		launch {
			useCase.observeSaved(episodeId)
				.catch { th ->
					KKDebug.error("PodcastDownload", th.stackTraceToString())
				}.collect()
		}
	}

	fun listenPodcastDownload(episodeId: String) {
		downloadStatusJob?.cancel()
		// Each emission either reports download progress and state, or, when no download entity
		// exists, calls onStart3 and then onFinish.
		downloadStatusJob = launch {
			useCase.observeTrack(episodeId)
				.catch { th ->
					KKDebug.error(th.stackTraceToString())
				}
				.collect { entity ->
					if (entity.podcastDownloadEntity != null) {
						episodeView?.onRangeChanged(
							entity.podcastDownloadEntity!!.downloadProgress,
							entity.podcastDownloadEntity!!.downloadState
						)
					} else {
						episodeView?.onStart3()
						episodeView?.onFinish()
					}
				}
		}
	}

	fun toggleDownloadPodcast(episodeId: String) {
		launch {
			useCase.observeEntities(episodeId)
				.catch { th ->
					KKDebug.error("PodcastDownload", th.stackTraceToString())
				}
				.collect { downloads ->
					// Nothing downloaded yet: start the download, otherwise remove it
					if (downloads.firstOrNull()?.podcastDownloadEntity == null) {
						useCase.saveRecord(
							episodeId,
							episode!!.channelId,
							episode!!.title,
							episode!!.channel.title,
							episode!!.image ?: ""
						).catch { th ->
							KKDebug.error("PodcastDownload", th.stackTraceToString())
							// A failed save reports -1 for both progress and state.
							episodeView?.onRangeChanged(-1, -1)
						}.collect()
					} else {
						useCase.observeSaved(episodeId)
							.catch { th ->
								KKDebug.error("PodcastDownload", th.stackTraceToString())
							}.collect()
					}
				}
		}
	}

	/**
	 * episodeView is left in place; clearEpisodeView detaches it separately.
	 */
	fun release() {
		player?.removeListener(playerListener)
		stopHandler()
		KKApp.listeners.remove(this)
		downloadStatusJob?.cancel()
		playStatusScope.coroutineContext.cancelChildren()
		player = null
		controlView = null
		timer.cancel()
	}

	override fun onEpisodeInfoLoaded(podcastEpisode: discover.entity.PodcastEpisode?) {
		podcastEpisode?.run {
			PodcastFactory.createEpisode(podcastEpisode).also {
				syncEpisode(it)
				// Stored before the music request and refreshPlayStatus, since both read episode.
				// A null podcastEpisode is ignored.
				episode = it
				if (it.hasPlaylist) {
					episode?.let { ep ->
						podcastManager.requestPodcastMusicAndSpoken(ep, this@PodcastEpisodeInfoPresenter)
					}
				}
				refreshPlayStatus()
			}
		}
	}

	override fun onEpisodeInfoError(code: Int) {
		// The presenter stays in KKApp.listeners until release removes it.
		registerEventBus()
		episodeView?.onCountUpdated(code)
	}

	override fun onMusicSpokenReceived(
		episodeInfo: PodcastEpisode,
		musicAndSpokenList: List<TypedItem>
	) {
		val artists = mutableListOf<String>()
		musicAndSpokenList.forEach {
			// Keeps the artistRole of each EpisodeMusic whose track status is not 2, once each, in
			// list order. For roles A, B, A the result is "A ,B".
			if (it is EpisodeMusic && it.track.status != 2 && !artists.contains(it.track.artistRole)) {
				artists.add(it.track.artistRole)
			}
		}
		this.artistName = artists.joinToString(" ,")

		// True only when exactly one EpisodeSpoken item is present.
		isSingleSpoken = musicAndSpokenList.filterIsInstance<EpisodeSpoken>().size == 1
		episodeView?.onTitleChanged(artistName, isSingleSpoken)
	}

	override fun onMusicSpokenError(message: String) {
	}

	override fun onSavedEpisodesLoaded(savedEpisodeList: List<PodcastEpisodeCollectionEntity>?) {
		// Only the entry whose id matches the loaded episode is applied, and a null isCollected
		// becomes false.
		if (savedEpisodeList.isNullOrEmpty().not()) {
			episode?.let { episode ->
				savedEpisodeList!!.firstOrNull {
					it.id == episode.id
				}?.run {
					episode.isCollected = isCollected ?: false
					episodeView?.onStateChanged(
						MembershipUtils.isPremiumMember(),
						episode,
						isSingleSpoken || !episode.hasPlaylist
					)
				}
			}
		}
	}

	override fun onSavedEpisodesFailed(errorCode: Int) {
		registerEventBus()
		episodeView?.onCountUpdated(errorCode)
	}

	private fun registerEventBus() {
		KKApp.listeners.add(this)
	}

	fun play(
		criteria: BehaviorCriteria?,
		eventLogScreen: String,
		streamEndSourceType: String,
		playFun: (PodcastEpisode) -> Unit
	) {
		// Acts as a toggle: the current episode is paused, otherwise it is started and playFun is
		// called. Nothing happens if the episode or player is missing.
		episode?.let { ep ->
			player?.run {
				if (isCurrentEpisode()) {
					pause()
				} else {
					startPlayback(eventLogScreen, streamEndSourceType, criteria, ep)
					playFun.invoke(ep)
				}
			}
		}
	}

	/**
	 * Compares against the constructor's episodeId, not any id passed to a method; playerType 0
	 * never counts as current.
	 */
	private fun isCurrentEpisode(): Boolean = (player?.playerType != 0 && player?.getPlayingEpisode()?.id == episodeId)

	fun seekTo(
		screenName: String,
		streamEndSourceType: String,
		criteria: BehaviorCriteria?,
		timeTag: String,
		eventFun: (PodcastEpisode) -> Unit
	) {
		player?.run {
			val time = parseDurationMillis(timeTag)
			if (isCurrentEpisode() && getPlayingMediaItem() is PlayableEpisode) {
				// With playerType 1 the seek is applied at once; otherwise it is stored in
				// position and applied by onTrackRemoved.
				if (playerType == 1) {
					position = -1
					seekToPosition(time)
				} else {
					// Once repeatCount exceeds 3 the seek is also applied at once and nothing is
					// left pending.
					if (repeatCount > 3) {
						position = -1
						seekToPosition(time)
						cycleRepeatMode()
					} else {
						position = time
						cycleRepeatMode()
					}
				}
			} else {

				// For a different episode, playback starts at time, and position is set as well so
				// onTrackRemoved can seek again.
				episode?.let {
					val target = it
					target.position = time
					startPlayback(screenName, streamEndSourceType, criteria, it)
					position = time
				}
			}
		}

		// Called whenever an episode is loaded, even when there is no player.
		episode?.let {
			eventFun.invoke(it)
		}
	}

	/**
	 * Reads "h:m:s" from the right, with each field worth 60 times the one after it. "1:02:03"
	 * gives 3 + 2·60 + 1·3600 = 3723 s, returned as 3723000 ms. A non-numeric field adds nothing
	 * but still moves the multiplier on.
	 */
	private fun parseDurationMillis(durationAndPosition: String): Long {
		var multiplier = 1
		var total = 0L
		for (s in durationAndPosition.split(":").reversed()) {
			if (s.matches("""\d+""".toRegex())) {
				total += s.toInt() * multiplier
			}
			multiplier *= 60
		}
		return total * 1000
	}

	fun checkPodcastDownloaded(episodeId: String) {
		// For the playing episode this only pauses. Otherwise the view gets onClear when a
		// download exists and onRetry when it does not.
		if (isCurrentEpisode()) {
			player?.pause()
		} else {
			launch {
				useCase.observeExists(episodeId).catch { th ->
					KKDebug.error("PodcastDownload", th.stackTraceToString())
				}.collect {
					if (it) {
						episodeView?.onClear()
					} else {
						episodeView?.onRetry()
					}
				}
			}
		}
	}

	private fun startPlayback(screenName: String, streamEndSourceType: String, criteria: BehaviorCriteria?, ep: PodcastEpisode) {
		// Launched on podcastManager's main scope, with playEpisode(0) applied after playTracks.
		podcastManager.launch {
			player?.run {
				// The queue holds just this episode, so playEpisode(0) starts it.
				setPlaybackMode(PlaybackType.PODCAST)
				playTracks(
					podcastManager
						.buildAnalyticsEvent(
							screenName,
							KKApp.referrerUrl,
							streamEndSourceType,
							criteria,
							ep
						),
					arrayListOf(ep)
				)
				playEpisode(0)
			}
		}

	}

	private fun startHandler() {
		// Schedules only for playerType 1 while this episode plays, and only one task at a time.
		// Each tick checks type and id again on the timer thread before refreshing.
		if (player?.playerType == 1 && isCurrentEpisode()) {
			if (task == null) {
				val timerTask = object : TimerTask() {

					override fun run() {
						player?.let {
							if (it.playerType == 1) {
								if (it.getPlayingEpisode()?.id == episodeId) {
									refreshPlayStatus()
								}
							}
						}
					}
				}
				task = timerTask

				try {
					// The refresh runs every 1500 ms with the auto-test flag set and every 500 ms otherwise,
					// starting immediately.
					timer.scheduleAtFixedRate(
						timerTask,
						0L,
						if (PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly) {
							// The interval depends on the isDownloadOverWifiOnly global setting.
							1500L
						} else {
							500L
						}
					)
				} catch (e: IllegalStateException) {
					// task stays set after this failure, so later startHandler calls do nothing
					// until stopHandler clears it.
					KKDebug.error(Log.getStackTraceString(e))
				}


			}
		}
	}

	private fun stopHandler() {
		// Cancels only the task; the timer remains usable for a new one.
		task?.cancel()
		task = null
	}

	private val playerListener = object : PlaybackCallback() {
		override fun onTrackPrepared(track: MediaTrack) {
			player?.let {
				if (it.getPlayingEpisode()?.id == episodeId) {
					refreshPlayStatus()
				} else {
					// When another episode is now prepared and this one was marked playing, the
					// timer stops and the view is told it is not playing.
					episode?.let { e ->
						if (e.isPlaying == true) {
							stopHandler()
							e.isPlaying = false
							episodeView?.onFavoriteChanged(false)
						}
					}
				}

			}
		}

		override fun onSpeedChanged(mode: Int) {
			player?.let { player ->
				when (mode) {
					// Mode 1 restarts the timer only for this episode. Mode 2 always stops it and
					// refreshes. Other modes act only if the episode is marked playing.
					1 -> {
						if (player.getPlayingEpisode()?.id == episodeId) {
							startHandler()
						}
					}

					2 -> {
						stopHandler()
						refreshPlayStatus()
					}

					else -> {
						episode?.let {
							if (it.isPlaying == true) {
								stopHandler()
								refreshPlayStatus()
							}
						}
					}
				}
			}
		}

		override fun onTrackRemoved(track: MediaTrack) {
			super.onTrackRemoved(track)
			if (player?.getPlayingEpisode()?.id == episodeId) {
				startHandler()
				// Applies the seek that seekTo left pending, at most once, and then clears it.
				if (position > -1) {
					player?.seekToPosition(position)
					position = -1
				}
			}
		}
	}

	private fun refreshPlayStatus() {
		// Does nothing without an episode. The callback sends isPlaying (null as false) to the
		// detail view and the episode to the control view.
		episode?.let {
			playStatusScope.launch {
				podcastManager.refreshEpisodeState(it, player) { episode ->
					episodeView?.onFavoriteChanged(episode.isPlaying ?: false)
					controlView?.onItemClicked(episode)
				}
			}
		}

	}

	fun triggerEpisodeOverflow() {
		episode?.let { ep ->
			launch {
				// Sends the first entity's download entity, or null, for every list the flow
				// emits.
				useCase.observeEntities(ep.id).collect {
					episodeView?.onEntityChanged(ep, it.firstOrNull()?.podcastDownloadEntity)
				}
			}
		}
	}
}
