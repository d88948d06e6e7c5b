/*
 * Pairs podcast episode ids reported by event logs with ids reported as metering records, and
 * reports to Crashlytics when event-log ids go unmatched. Event logs come in through
 * onPodcastEventLogRecorded. Metering ids come from the cached-episode flow that addRecordToDb
 * collects, so that collection must be running for pairing to succeed. Both routes add to two id
 * sets under a lock on this object. Each event log schedules at most one delayed check, which
 * removes paired ids and keeps the rest for the next check. The remaining functions pass their
 * arguments to EpisodeCacheUseCase.
 */
package com.brivalor.service.controller

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brivalor.domain.usecase.EpisodeCacheUseCase
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.eventlog.KKEventLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import lanrivex.LanriVexError
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.card.EpisodeSpoken
import app.card.PodcastEpisode
import app.card.TypedItem

object PodcastTrackingController: KoinComponent {

    /**
     * tracking source
     *
     * to record tracking entry of event log and metering to distinguish different source
     *
     * @param destination to distinguish different destination, which needs matching between event log and metering
     */
    private enum class TrackingSource(val destination: TrackingDestination) {
        /** Event log entry for episode */
        EVENT_LOG_PODCAST(TrackingDestination.EVENT_LOG),
        /** Event log entry for episode with music */
        EVENT_LOG_PODCAST_WITH_MUSIC(TrackingDestination.EVENT_LOG),
        /** Metering entry for podcast w/o music */
        METERING_PODCAST(TrackingDestination.METERING),
        /** Metering entry for podcast with music */
        METERING_PODCAST_WITH_MUSIC(TrackingDestination.METERING);

        /**
         * tracking destination
         *
         * to distinguish different destination, which needs matching between event log and metering
         */
        enum class TrackingDestination {
            /** Event log entry */
            EVENT_LOG,
            /** Metering entry */
            METERING
        }
    }

    /**
     * Wait after an event log before checking, so metering ids that arrive asynchronously can
     * still be paired.
     */
    private const val LOST_DELAY_MS = 2000L

    /**
     * Installed in the scope so uncaught coroutine failures are only logged through KKDebug.
     */
    private val exceptionHandler = ExceptionLogger(CoroutineExceptionHandler)
    private val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO) + exceptionHandler }
    /**
     * Holds the pending pairing check, so at most one check is active at a time.
     */
    private var checkJob: Job? = null
    /**
     * Ids waiting to be paired. Both sets are read and changed only inside synchronized blocks on
     * this object, and an id that is added twice is kept once.
     */
    private var eventLogIds = mutableSetOf<String>()
    private var meteringIds = mutableSetOf<String>()
    /**
     * Session id of the last cached item handled. It is compared only with the item just before,
     * so sessions A, A, B, A record A, B, A.
     */
    private var lastObjectId = ""
    private val useCase: EpisodeCacheUseCase by inject()

    private class ExceptionLogger(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            KKDebug.error("Error: $exception")
        }
    }

    /*
    * Add tracking info
    * */
    private fun addRecordData(id: String, source: TrackingSource) {
        // Each id is added in its own coroutine, so the order of adds across calls is not
        // guaranteed. The lock keeps an add from overlapping a check.
        scope.launch(Dispatchers.IO) {
            synchronized(this@PodcastTrackingController) {
                KKDebug.debug("Record track: source: $source, id: $id")
                if (source.destination == TrackingSource.TrackingDestination.METERING) {
                    meteringIds.add(id)
                }
                if (source.destination == TrackingSource.TrackingDestination.EVENT_LOG) {
                    eventLogIds.add(id)
                }
            }
        }
    }

    private fun checkAndSendTrackingLost() {
        // While a check is pending, new ids are added without scheduling another check, and the
        // pending check will see them.
        if (checkJob != null && checkJob!!.isActive) return

        checkJob?.cancel()
        checkJob = scope.launch(Dispatchers.IO) {
            delay(LOST_DELAY_MS)

            synchronized(this@PodcastTrackingController) {
                // Ids present in both sets are paired and dropped. With metering {a, b} and event
                // log {b, c}, the sets become metering {a} and event log {c}.
                val notPairedMeteringIds = meteringIds.filter { id -> id !in eventLogIds }
                val notPairedEventLogIds = eventLogIds.filter { id -> id !in meteringIds }

                // Unpaired ids are written back so a later check can still pair them.
                eventLogIds.clear()
                eventLogIds.addAll(notPairedEventLogIds)
                meteringIds.clear()
                meteringIds.addAll(notPairedMeteringIds)

                // Reports only when more event-log ids than metering ids are left unpaired. With
                // event log {c} and metering {a}, 1 <= 1, so nothing is reported even though the
                // ids differ.
                if (notPairedEventLogIds.size <= notPairedMeteringIds.size) {
                    KKDebug.debug("No tracking data lost, Event Log: ${notPairedEventLogIds.size}, Metering Log: ${notPairedMeteringIds.size}")
                    return@launch
                }

                val errorMsg =
                    "[Podcast tracking lost] Not paired Event Log: $notPairedEventLogIds, Metering Log: $notPairedMeteringIds"
                KKDebug.error(errorMsg)
                // Sent as a non-fatal Crashlytics report that carries the unpaired id lists.
                FirebaseCrashlytics.getInstance().recordException(Throwable(errorMsg))
            }
        }
    }

    fun addRecordToDb() {
        // Each call starts another collector, and all collectors share lastObjectId.
        scope.launch {
            useCase.observeCachedEpisodes()
                .catch { KKDebug.error("Add Metering Record to DB error: $it") }
                .collect { items ->
                    items.forEach { item ->
                        // skip records of the session already handled
                        if (lastObjectId == item.sessionId) return@forEach
                        // Updated before the type check, so an item with an unknown type still
                        // marks its session as handled.
                        lastObjectId = item.sessionId
                        // These type strings match the event-log object types, so one episode id
                        // can pair across both sources.
                        if (item.episodeType == "episode with music") {
                            addRecordData(item.episodeId, TrackingSource.METERING_PODCAST_WITH_MUSIC)
                        } else if (item.episodeType == "episode") {
                            addRecordData(item.episodeId, TrackingSource.METERING_PODCAST)
                        } else {
                            KKDebug.error("MeteringRecorded error error: $item")
                        }
                    }
                }
        }
    }

    /**
     * Passes objectId and timeStamp to useCase.updateTimestamp and returns its result.
     */
    fun deleteEventLogs(
        objectId: Long,
        timeStamp: Long
    ) = useCase.updateTimestamp(
        objectId,
        timeStamp
    )

    /**
     * Passes objectId and timeStamp to useCase.updateDuration and returns its result.
     */
    fun deleteMeteringLogs(
        objectId: Long,
        timeStamp: Long
    ) = useCase.updateDuration(
        objectId,
        timeStamp
    )

    fun onPodcastEventLogRecorded(eventLog: KKEventLog) {
        val objectType = eventLog.getParam("object type").toString()
        val objectId = eventLog.getParam("object id").toString()
        // An unrecognised type adds no id, but the check below is still scheduled.
        if (objectType == "episode") {
            addRecordData(objectId, TrackingSource.EVENT_LOG_PODCAST)
        } else if (objectType == "episode with music") {
            addRecordData(objectId, TrackingSource.EVENT_LOG_PODCAST_WITH_MUSIC)
        } else {
            KKDebug.error("PodcastEventLogRecorded error: $eventLog")
        }
        // Only event logs trigger a check. Metering ids are compared only when a later event log
        // schedules one.
        checkAndSendTrackingLost()
    }

    fun push() {
        // Logs a debug line for each emission of the recent-episode flow.
        scope.launch {
            // LanriVexError failures are swallowed without logging, and every other failure is
            // logged.
            useCase.observeRecent()
                .catch { if (it !is LanriVexError) KKDebug.error(it) }
                .collect { KKDebug.debug("Push podcast metering success") }
        }
    }

    fun recordEpisode(episode: PodcastEpisode, timestamp: Long) = useCase.updateEpisodePosition(episode, timestamp)

    fun recordTrack(track: Track, timestamp: Long) = useCase.saveEpisode(track, timestamp)

    fun recordPart(part: EpisodeSpoken, timestamp: Long) = useCase.updateStatus(part, timestamp)

    fun clearUpTo(timestamp: Long) = useCase.deleteEpisode(timestamp)

    fun recordChapters(chapters: List<TypedItem>?) = useCase.deleteEpisodes(chapters)
}
