/*
 * Records streaming quality events during playback, times them, stores finished ones in the user
 * database and uploads them through a StreamingQualityMeasurementApi. Sessions live in a map keyed
 * by content id plus a prefetch/pause flag, and a session must exist (createSession or
 * startSession) before any report for that content, or the report is logged and dropped. Each
 * report opens an event by storing timestamped data in the session; the matching finish call
 * computes its duration, saves it if valid and removes it. finishPlayback then hands all stored
 * rows to the tracker, which exists only between start() and release(), and a successful upload
 * clears them. A player listener drives most reports from playback callbacks.
 */
package com.brivalor.service.controller

import app.audio2.AudioQuality
import com.brivalor.api.implementation.tracking.StreamingQualityMeasurementApi
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.`object`.StreamingQualityData
import com.brivalor.service.`object`.StreamingSession
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.CachePathProvider
import com.brivalor.ui.KKApp
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object StreamQualityMeasurementController : KoinComponent {
    /**
     * Null before start() and after release(); while it is null, flushEvents does nothing and
     * stored rows stay in the database.
     */
    private var tracker: StreamingQualityMeasurementApi? = null
    /**
     * One flag covers all content, so reportStallEnd finishes a stall only if some stall was
     * reported since the last end, whichever content it was for.
     */
    private var stallReported = false
    /**
     * Content and quality the listener finishes playback for; this starts at 0, so the -1 guard in
     * the listener passes until onTrackRemoved finds no playing track.
     */
    private var currentContentId: Long = 0
    private var currentQuality: String = ""
    private val sessions = HashMap<String, StreamingSession>()
    private const val PREFETCH_PREFIX = "prefetch_"
    private val stats: UserInfo by inject()

    object EventType {
        const val TICKET = "ticket"
        const val BUFFERING = "buffering"
        const val STALL = "stall"
        const val FINISH = "finish"
    }

    object ContentType {
        const val SONG = "song"
        const val MV = "mv"
        const val LIVE = "live"
    }

    /**
     * Sets the token that scopes non-ticket event keys and is copied into each new event's url; a
     * null id becomes an empty token, and with no session the call does nothing.
     */
    fun setSessionDetail(sessionID: String?, contentId: Long, prefetch: Boolean) {
        getSession(contentId, prefetch)?.let {
            it.token = sessionID ?: ""
        }
    }

    fun reportBuffering(contentType: String, contentId: Long) {
        reportBufferingWithQuality(contentType, "", contentId)
    }

    fun reportBufferingWithQuality(contentType: String, quality: String, contentId: Long) {
        putEvent(EventType.BUFFERING, contentType, quality, contentId, false)
    }

    fun reportBufferingTime(contentId: Long) {
        finishEvent(EventType.BUFFERING, contentId, false)
    }

    fun reportTicket(contentType: String, contentId: Long, prefetch: Boolean) {
        reportTicketWithQuality(contentType, "", contentId, prefetch)
    }

    fun reportTicketWithQuality(contentType: String, quality: String, contentId: Long, prefetch: Boolean) {
        putEvent(EventType.TICKET, contentType, quality, contentId, prefetch)
    }

    fun reportTicketTime(contentId: Long, prefetch: Boolean) {
        finishEvent(EventType.TICKET, contentId, prefetch)
    }

    fun reportStall(contentType: String, contentId: Long) {
        reportStallWithQuality(contentType, "", contentId)
    }

    fun reportStallWithQuality(contentType: String, quality: String, contentId: Long) {
        stallReported = true
        putEvent(EventType.STALL, contentType, quality, contentId, false)
    }

    fun reportStallEnd(contentId: Long) {
        // Clearing the flag first means a second stall end without a new stall is ignored.
        if (stallReported) {
            stallReported = false
            finishEvent(EventType.STALL, contentId, false)
        }
    }

    fun startSession(contentId: Long) {
        createSession(contentId, false)
    }

    fun finishPlayback(contentType: String, contentId: Long, isPause: Boolean) {
        finishPlaybackInternal(contentType, "", contentId, isPause, true)
    }

    fun finishPlaybackWithQuality(contentType: String, quality: String, contentId: Long, isPause: Boolean) {
        finishPlaybackInternal(contentType, quality, contentId, isPause, true)
    }

    fun finishPlaybackInternal(contentType: String, quality: String, contentId: Long, isPause: Boolean, clearSession: Boolean) {
        // For songs the session to drop follows the player's current state
        val sessionKey = when (contentType) {
            ContentType.SONG -> buildSessionKey(contentId, BRIVALORService.getOrCreatePlayer()?.isPaused ?: false)
            else -> buildSessionKey(contentId, false)
        }
        // The finish event is created and closed at once, so it is saved with duration 0.
        putEvent(EventType.FINISH, contentType, quality, contentId, isPause)
        finishEvent(EventType.FINISH, contentId, isPause)
        if (clearSession) {
            sessions.remove(sessionKey)
        }
        // Runs after the session is removed, so every call ends by handing all stored rows to the
        // tracker.
        flushEvents()
    }

    fun start() {
        BRIVALORService.getOrCreatePlayer()?.addListener(playbackListener)
        // The success listener deletes uploaded rows; a failed upload leaves them for the next
        // flush.
        tracker = StreamingQualityMeasurementApi().apply {
            setSuccessListener { result: Boolean -> onTrackingResult(result) }
        }
    }

    fun release() {
        BRIVALORService.getOrCreatePlayer()?.removeListener(playbackListener)
        tracker?.cancelRequest()
        sessions.clear()
        tracker = null
    }

    fun createSession(contentId: Long, isPause: Boolean) {
        // Replaces any existing session under the same key, dropping its open events.
        sessions[buildSessionKey(contentId, isPause)] = StreamingSession()
    }

    private fun finishEvent(eventType: String, contentId: Long, prefetch: Boolean) {
        val session = getSession(contentId, prefetch)
        if (session == null) {
            KKDebug.warning("finish currentStreamQualitySession is null,contentID: $contentId")
            return
        }
        val key = buildEventKey(eventType, session)
        // Without a matching open event, for example a second finish for the same key, the call
        // only logs.
        if (session.getQualityData(key) == null) {
            KKDebug.warning("finish stream quality data is null")
            return
        }
        session.getQualityData(key)?.let {
            when (eventType) {
                // Duration is elapsed wall-clock time: an event begun at 1000 ms and finished at
                // 3500 ms gives 2500.
                EventType.BUFFERING -> it.duration = System.currentTimeMillis() - it.beginTime
                EventType.STALL -> it.duration = System.currentTimeMillis() - it.beginTime
                EventType.TICKET -> it.duration = System.currentTimeMillis() - it.beginTime
                EventType.FINISH -> it.duration = 0
            }
            KKDebug.info("Stream Quality Measurement event: $it")
            saveEvent(it)
            // Removing the data after saving closes the event, so a later finish for the same key
            // finds nothing.
            session.removeQualityData(key)
        }
    }

    private fun putEvent(eventType: String, contentType: String, quality: String, contentId: Long, prefetch: Boolean) {
        val session = getSession(contentId, prefetch)
        if (session == null) {
            KKDebug.warning("currentStreamQualitySession is null,contentID:$contentId")
            return
        }
        val key = buildEventKey(eventType, session)
        // Putting the same key again replaces the open event and restarts its timer.
        session.putQualityData(key, createEvent(eventType, contentType, quality, contentId, prefetch))
    }

    // Ticket events are keyed by type alone; all others are scoped to the session token
    private fun buildEventKey(eventType: String, session: StreamingSession): String {
        // With token "abc" a buffering event is keyed "abcbuffering", while a ticket is always
        // "ticket", so a session holds at most one open ticket whatever its token.
        return when (eventType) {
            EventType.TICKET -> eventType
            else -> session.token + eventType
        }
    }

    private fun buildSessionKey(contentId: Long, isPause: Boolean): String {
        // Content 42 maps to "prefetch_42" when the flag is set and to "42" otherwise; callers
        // pass the same flag as either prefetch or isPause.
        return when (isPause) {
            true -> PREFETCH_PREFIX + contentId
            else -> "$contentId"
        }
    }

    private fun getSession(contentId: Long, isPause: Boolean): StreamingSession? {
        return sessions[buildSessionKey(contentId, isPause)]
    }

    private fun createEvent(eventType: String, contentType: String, quality: String, contentId: Long, prefetch: Boolean): StreamingQualityData {
        val info = StreamingQualityData()
        info.eventType = eventType
        info.contentType = contentType
        info.contentQuality = quality
        info.contentId = contentId
        info.beginTime = System.currentTimeMillis()
        // Session id and token are copied only if the session exists; otherwise those fields keep
        // whatever a new StreamingQualityData holds.
        val session = getSession(contentId, prefetch)
        if (session != null) {
            info.sessionId = session.sessionId
            info.url = session.token
        }
        val simOperator = CachePathProvider(KKApp.appContext).simOperator
        // A numeric operator code such as "310260" becomes 310260; an empty, null or non-numeric
        // value gives 0.
        info.mobileOperatorCode = when (!simOperator.isNullOrEmpty()) {
            true -> try {
                simOperator.toInt()
            } catch (e: NumberFormatException) {
                KKDebug.warning("sim operator cast error.")
                0
            }
            else -> 0
        }
        info.networkType = NetworkStateManager.connectionTypeName()
        return info
    }

    private fun flushEvents() {
        tracker?.apply {
            // Hands over every stored row, not just this session's; a missing database yields an
            // empty list, and start() is then skipped.
            val list = KKApp.userDatabase?.streamQualities ?: ArrayList()
            setQualityDataList(list)
            if (list.isNotEmpty()) {
                start()
            }
        }
    }

    private fun onTrackingResult(result: Boolean) {
        if (!result) return
        tracker?.let {
            // Only a successful upload clears stored rows, using the tracker's lastTimestamp as
            // the cutoff.
            KKApp.userDatabase?.deleteStreamQualityBefore(it.lastTimestamp)
        }
    }

    private fun saveEvent(info: StreamingQualityData) {
        if (isValidEvent(info)) {
            KKApp.userDatabase?.addStreamQuality(info)
        }
    }

    private fun isValidEvent(info: StreamingQualityData?): Boolean {
        // Events need a non-empty sessionId, and all but tickets also need a non-empty url, which
        // is the session token, so non-ticket events finished before setSessionDetail are
        // discarded.
        return info != null && (info.sessionId.isNotEmpty()) && (info.eventType == EventType.TICKET || info.url.isNotEmpty())
    }

    private val playbackListener = object : PlaybackListenerAdapter() {
        override fun onStart() {
            val track = BRIVALORService.getOrCreatePlayer()?.playingTrack ?: return
            // These track callbacks act only when a track is playing and playbackStatus is 1;
            // onStart opens a stall event with the track's quality label.
            if (BRIVALORService.getOrCreatePlayer()?.playbackStatus != 1) {
                return
            }
            reportStallWithQuality(ContentType.SONG, AudioQuality.fromCode(track.playBackType).label, track.id)
        }

        override fun onBuffer(position: Long, rebuffer: Boolean, prefetch: Boolean) {
            // stats is injected lazily through Koin, so it is resolved on the first callback that
            // reaches this check.
            if (!stats.isActive || currentContentId == -1L) return
            finishPlaybackWithQuality(ContentType.SONG, currentQuality, currentContentId, BRIVALORService.getOrCreatePlayer()?.isPaused ?: false)
        }

        override fun onRelease() {
            val track = BRIVALORService.getOrCreatePlayer()?.playingTrack ?: return
            if (BRIVALORService.getOrCreatePlayer()?.playbackStatus != 1) {
                return
            }
            // onRelease opens a buffering event, which onComplete closes through
            // reportBufferingTime.
            reportBufferingWithQuality(ContentType.SONG, AudioQuality.fromCode(track.playBackType).label, track.id)
        }

        override fun onComplete() {
            val track = BRIVALORService.getOrCreatePlayer()?.playingTrack ?: return
            if (BRIVALORService.getOrCreatePlayer()?.playbackStatus != 1) {
                return
            }
            reportBufferingTime(track.id)
        }

        override fun onTrackChanged(track: MediaTrack, nextTrackId: Long, manual: Boolean) {
            if (!stats.isActive || currentContentId == -1L) return
            finishPlaybackWithQuality(ContentType.SONG, currentQuality, currentContentId, BRIVALORService.getOrCreatePlayer()?.isPaused ?: false)
        }

        override fun onUnmute() {
            val track = BRIVALORService.getOrCreatePlayer()?.playingTrack ?: return
            if (BRIVALORService.getOrCreatePlayer()?.playbackStatus != 1) {
                return
            }
            // Closes the stall opened in onStart, subject to stallReported.
            reportStallEnd(track.id)
        }

        override fun onTrackRemoved(track: MediaTrack) {
            // Resetting to -1 first means that, with no playing track left, onBuffer and
            // onTrackChanged skip finishing playback.
            currentContentId = -1
            currentQuality = ""
            BRIVALORService.getOrCreatePlayer()?.playingTrack?.apply {
                currentContentId = id
                currentQuality = AudioQuality.fromCode(playBackType).label
            }
        }
    }
}
