package com.brivalor.domain.repository.implementation

import android.app.Application
import app.card.EpisodeMusic
import app.card.PodcastEpisode
import com.brivalor.domain.usecase.implementation.PodcastMeteringUseCaseImpl
import com.brivalor.repository.remote.api.MeteringApi
import com.brivalor.service.`object`.Track
import com.brivalor.service.db.entity.PodcastMeteringEntity
import com.google.gson.Gson
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Podcast metering: the player's use case turns a listening session into a playback record, and
 *  only stored records whose checksum still holds are reported. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastMeteringRepositoryImplTest {

    private val gson = Gson()
    // the upload is not exercised here: any call to it fails the test
    private val api = Proxy.newProxyInstance(MeteringApi::class.java.classLoader, arrayOf(MeteringApi::class.java)) { _, m, _ ->
        throw AssertionError("unexpected upload: " + m.name)
    } as MeteringApi
    private val repository = PodcastMeteringRepositoryImpl(api, gson)
    private val useCase = PodcastMeteringUseCaseImpl(repository)

    private fun episode() = PodcastEpisode().apply {
        id = "ep-9"
        channelId = "ch-3"
        duration = 600_000L
    }

    @Test
    fun listeningSessionBecomesARecord() {
        useCase.updateEpisodePosition(episode(), 1_000L)
        val song = Track().apply { id = 42L; durationMs = 180_000L }
        useCase.deleteEpisodes(listOf(EpisodeMusic("music", 1L, song)))
        useCase.saveEpisode(song, 2_000L)
        val record = repository.getEpisode(90_000L, 60_000L, false)

        assertEquals("ch-3", record.channelId)
        assertEquals("ep-9", record.episodeId)
        assertEquals("episode with music", record.episodeType)
        assertEquals(780_000L, record.episodeLengthMs)
        assertEquals("song", record.mediaType)
        assertEquals("42", record.mediaId)
        assertEquals(180_000L, record.mediaLengthMs)
        assertEquals(60_000L, record.mediaPlayedLengthMs)
        assertEquals(1, record.playStatus)

        // a plain episode with no music keeps its own length; a failed play is marked -1
        useCase.updateEpisodePosition(episode(), 0L)
        useCase.deleteEpisodes(emptyList())
        val failed = repository.getEpisode(10L, 5L, true)
        assertEquals("episode", failed.episodeType)
        assertEquals(600_000L, failed.episodeLengthMs)
        assertEquals("audio", failed.mediaType)
        assertEquals(-1, failed.playStatus)
    }

    @Test
    fun onlyRecordsWithAValidChecksumAreReported() = runBlocking {
        useCase.updateEpisodePosition(episode(), 0L)
        val record = repository.getEpisode(30_000L, 30_000L, false)
        val json = gson.toJson(record)
        val good = PodcastMeteringEntity().update(json, record.episodeId, 1_000L)
        val tampered = PodcastMeteringEntity().update(json, record.episodeId, 2_000L).apply { time = 3_000L }

        val report = repository.observePodcast(listOf(good, tampered)).first()
        assertEquals(1, report.records.size)
        assertEquals(record.sessionId, report.records[0].sessionId)
        assertEquals(0, repository.observePodcast(listOf(tampered)).first().records.size)
    }
}
