/*
 * Loads a user's profile, schedules, playlists, albums and visitor count through reusable request
 * objects and reports every outcome to a Listener. The profile and upcoming-schedule paths turn
 * callback requests into suspend functions and run them one after another in a coroutine on the
 * main dispatcher, merging their results before a single callback. The other loads attach success
 * and error lambdas that forward straight to the listener. Each path cancels any pending request
 * on its object before reconfiguring and starting it.
 */
package com.brivalor.lanrivex.model

import com.brivalor.api.implementation.album.AlbumMoreRequest
import com.brivalor.api.implementation.lanrivex.ChannelProgramsRequest
import com.brivalor.api.implementation.lanrivex.ChannelVisitorCountApi
import com.brivalor.api.implementation.lanrivex.ScheduleRequest
import com.brivalor.api.implementation.lanrivex.UserProgramsRequest
import com.brivalor.api.implementation.lanrivex.UserRequest
import com.brivalor.api.implementation.profile.ProfileRequest
import com.brivalor.api.implementation.track.PlaylistsByIdsApi
import com.brivalor.lanrivex.model.`object`.PlaybackItem
import com.brivalor.lanrivex.model.`object`.Program
import com.brivalor.lanrivex.model.`object`.ProfileInfo
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserPlaylist
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProfileManager(private val listener: Listener) {
    /**
     * Callbacks fire from the request listeners. The profile error code is 0 when the failure
     * carries no numeric code.
     */
    interface Listener {
        fun onProfileLoaded(profile: UserHomeInfo)
        fun onProfileError(code: Int)
        fun onUpcomingSchedules(schedules: List<PlaybackItem>)
        fun onPlaylistLoaded(playlistId: String, playlists: List<UserPlaylist>, highlighted: Boolean)
        fun onPlaylistError(code: Int)
        fun onAlbumLoaded(albumId: Int, album: Album)
        fun onAlbumError(code: Int)
        fun onCountLoaded(count: Int)
        fun onFirstSchedule(program: Program)
        fun onPlaylistSchedules(scheduleList: ArrayList<Program>)
    }

    /**
     * Scratch list that requestUpcomingSchedule fills, reports and empties within a single run.
     */
    private val upcomingSchedules = mutableListOf<PlaybackItem>()
    private val profileApi by lazy { ProfileRequest() }
    private val lanriVexApi by lazy { UserRequest() }
    private val trackApi by lazy { PlaylistsByIdsApi() }
    private val albumApi by lazy { AlbumMoreRequest() }
    private val scheduleApi by lazy { ScheduleRequest() }
    private val playlistMemberApi by lazy { UserProgramsRequest() }
    private val playlistScheduleApi by lazy { ChannelProgramsRequest() }
    /**
     * This is a separate ChannelProgramsRequest from playlistScheduleApi, so the two requests in
     * refreshSchedules do not cancel each other.
     */
    private val playlistApi by lazy { ChannelProgramsRequest() }
    private val groupApi by lazy { ChannelVisitorCountApi() }
    /**
     * Held so that a second call made while a run is still active can be ignored.
     */
    private var requestProfileJob: Job? = null
    private var requestScheduleJob: Job? = null

    /**
     * Suspends until one of the two listeners resumes the continuation. On failure the numeric
     * code becomes the exception message, and requestProfileData parses it back.
     */
    private suspend fun fetchProfile(msno: Long, encryptedMsno: String): UserHomeInfo {
        return suspendCoroutine { cont ->
            profileApi.cancelRequest()
            profileApi.setSuccessListener {
                        cont.resume(it as UserHomeInfo)
                    }.setErrorListener { code: Int, _: String? ->
                        // The error code is carried as the exception message.
                        cont.resumeWithException(Exception(code.toString()))
                    }

            // Without a plain msno the encrypted one identifies the user.
            msno.takeIf { it == 0L }?.apply {
                profileApi.setEncryptedMsno(encryptedMsno).start()
            } ?: run {
                profileApi.setMsno(msno).start()
            }
        }
    }

    /**
     * Failures resume with null instead of throwing, so a broken schedule source just drops out of
     * the merged list. Only the first returned item is used.
     */
    private suspend fun fetchSchedule(msno: Long): PlaybackItem? {
        return suspendCoroutine { cont ->
            scheduleApi.cancelRequest()
            scheduleApi.setErrorListener { _: Int, _: String? ->
                cont.resume(null)
            }
            scheduleApi.setMsno(msno)
                    .setSuccessListener {
                        it as List<PlaybackItem>
                        when {
                            it.isNotEmpty() -> cont.resume(it[0])
                            else -> cont.resume(null)
                        }
                    }.start()
        }
    }

    /**
     * Mirrors fetchProfile against lanriVexApi and passes errors through the same code-as-message
     * convention.
     */
    private suspend fun fetchProfileInfo(msno: Long, encryptedMsno: String): ProfileInfo {
        return suspendCoroutine { cont ->
            lanriVexApi.cancelRequest()
            lanriVexApi.setSuccessListener {
                        it as ProfileInfo
                        cont.resume(it)
                    }
            lanriVexApi.setErrorListener { code: Int, _: String? ->
                cont.resumeWithException(Exception(code.toString()))
            }
            // takeIf yields 0L only when msno is 0, and apply returns that non-null value, so the
            // run branch is skipped. For msno 42, takeIf gives null and the elvis runs
            // setUserId(42).
            msno.takeIf { it == 0L }?.apply {
                lanriVexApi.setEncryptedId(encryptedMsno).start()
            } ?: run {
                lanriVexApi.setUserId(msno).start()
            }
        }

    }

    /**
     * Asks for one program and wraps it in a PlaybackItem through bindProgram, so it can be sorted
     * with the user schedule.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun fetchFirstSchedule(msno: Long): PlaybackItem? {
        return suspendCoroutine { cont ->
            playlistMemberApi.cancelRequest()
            playlistMemberApi.setErrorListener { _: Int, _: String? ->
                cont.resume(null)
            }
            playlistMemberApi.setUserId(msno)
                    .setLimit(1)
                    .setSuccessListener {
                        val program = it as ArrayList<Program>
                        when {
                            program.isNotEmpty() -> {
                                val schedule = PlaybackItem()
                                schedule.bindProgram(program[0])
                                cont.resume(schedule)
                            }
                            else -> cont.resume(null)
                        }
                    }.start()
        }
    }

    /**
     * Registers only a success listener, which forwards the count.
     */
    private fun observeCount() {
        groupApi.cancelRequest()
        groupApi.setSuccessListener {
            listener.onCountLoaded(it)
        }
    }

    /**
     * Forwards just the first program. An empty result produces no callback.
     */
    private fun observeFirstSchedule() {
        playlistApi.cancelRequest()
        playlistApi.setSuccessListener {
            if (it.isNotEmpty()) {
                listener.onFirstSchedule(it[0])
            }
        }
    }

    private fun observePlaylistSchedules() {
        playlistScheduleApi.cancelRequest()
        playlistScheduleApi.setSuccessListener {
            listener.onPlaylistSchedules(it)
        }
    }

    /**
     * The start time is in whole seconds. For example, 5_250 ms becomes 5.
     */
    fun refreshSchedules(msno: Long) {
        val since = System.currentTimeMillis() / 1000
        // The observers cancel and set listeners before the requests below are started.
        observePlaylistSchedules()
        observeFirstSchedule()
        // Up to three upcoming programs, delivered to onPlaylistSchedules.
        playlistScheduleApi
                .setChannelId(msno.toString())
                .setLimit(3)
                .setSince(since)
                .start()

        // One highlighted program from the same moment, delivered to onFirstSchedule.
        playlistApi.setChannelId(msno.toString())
                .setLimit(1)
                .setHighlight(true)
                .setSince(since)
                .start()
    }

    /**
     * The albumId is echoed back so the caller can match the result to its request.
     */
    fun loadAlbum(albumId: Int) {
        albumApi.cancelRequest()
        albumApi.setSuccessListener {
                    listener.onAlbumLoaded(albumId, it)
                }.setErrorListener { code, _ ->
                    listener.onAlbumError(code)
                }
        albumApi.setAlbumId(albumId).start()
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    fun requestProfileData(msno: Long, cryptMsno: String) {
        // While a run is active, further calls are dropped, even when they pass a different msno.
        if (requestProfileJob?.isActive == true) {
            return
        }
        requestProfileJob = GlobalScope.launch(Dispatchers.Main) {
            try {
                // These run in sequence. If fetchProfile throws, fetchProfileInfo never starts.
                val userProfile = fetchProfile(msno, cryptMsno)
                val profileInfo = fetchProfileInfo(msno, cryptMsno)
                userProfile.userInfo.also {
                    // The channel from the second request is copied into the profile before it is
                    // reported.
                    it.liveInfo = profileInfo.channel

                }

                listener.onProfileLoaded(userProfile)
            } catch (e: Exception) {
                // A message such as "404" becomes 404. A null or non-numeric message becomes 0.
                listener.onProfileError(e.message?.toIntOrNull() ?: 0)
            }

        }
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    fun requestUpcomingSchedule(msno: Long) {
        if (requestScheduleJob?.isActive == true) {
            return
        }
        requestScheduleJob = GlobalScope.launch(Dispatchers.Main) {
            // Either source may be missing. With both absent, the listener still gets an empty
            // list.
            val userSchedule = fetchSchedule(msno)
            userSchedule?.apply {
                upcomingSchedules.add(this)
            }

            val playlistSchedule = fetchFirstSchedule(msno)
            playlistSchedule?.apply {
                // The item goes in at the front, but the sort below decides the final order.
                upcomingSchedules.add(0, this)
            }

            Collections.sort(upcomingSchedules, UpcomingScheduleComparator())
            listener.onUpcomingSchedules(upcomingSchedules)
            // Emptied so the next run does not carry items over.
            upcomingSchedules.clear()
        }
    }

    /**
     * The playlist id and highlight flag pass through unchanged to the callback.
     */
    fun loadPlaylist(playlistId: String, highlighted: Boolean) {
        trackApi.cancelRequest()
        trackApi.setSuccessListener {
                    listener.onPlaylistLoaded(playlistId, it, highlighted)
                }.setErrorListener { code, _ ->
                    listener.onPlaylistError(code)
                }
        trackApi.setPlaylistIds(playlistId).start()
    }

    fun refreshLanriVexCount(msno: Long) {
        observeCount()
        // The msno is used as the channel id for the visitor count.
        groupApi.setChannelId(msno).start()
    }

    /**
     * Orders items by ascending startTime. For example, items starting at 100 and 90 sort as 90
     * then 100.
     */
    private class UpcomingScheduleComparator : Comparator<PlaybackItem> {
        override fun compare(upcomingScheduleInfo1: PlaybackItem, upcomingScheduleInfo2: PlaybackItem): Int {
            val startTime1 = upcomingScheduleInfo1.startTime
            val startTime2 = upcomingScheduleInfo2.startTime
            // On equal start times kind 1 sorts first and kind 0 last.
            if (startTime1 == startTime2) {
                return tieRank(upcomingScheduleInfo1.kind).compareTo(tieRank(upcomingScheduleInfo2.kind))
            }
            return startTime1.compareTo(startTime2)
        }

        /**
         * Ranks used only on ties. Any kind other than 0 or 1 gets rank 1: at equal start times,
         * kinds 1, 5 and 0 rank 0, 1 and 2 and sort in that order.
         */
        private fun tieRank(kind: Int): Int = when (kind) {
            1 -> 0
            0 -> 2
            else -> 1
        }
    }
}
