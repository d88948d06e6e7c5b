package com.brivalor.domain.repository.implementation

import app.reminder.ButtonType
import app.reminder.TemplateType
import com.brivalor.domain.repository.PlaybackRepository
import com.brivalor.ui.SignedInApp
import com.brivalor.ui.StartedApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Reminders: the server's reminders load into the app's queue, and a closed one leaves it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class ReminderRepositoryImplTest {
    private val server = MockWebServer()
    /** The login's server: the member signs in through the app's login before the test's requests. */
    private val login = MockWebServer()

    private val reminderJson = """
        {"status":{"type":"OK"},"data":[
          {"id":11,"message":"Renew now","description":"Your plan ends soon","template_type":"banner",
           "image":"https://img.example/b.png","info_type":2,
           "action_button":{"title":"Renew","uri_mobile_info":{"uri":"brivalor://payment","uri_type":"native","uri_target":"_self"}}},
          {"id":12,"message":"Hello","description":"Text only","template_type":"poster","image":null,"info_type":1}
        ]}""".trimIndent()

    @Before
    fun setUp() {
        SignedInApp.signIn(login)
        SignedInApp.settle()
        server.start()
        System.setProperty("brivalor.api.url", server.url("/").toString())
    }

    @After
    fun tearDown() {
        SignedInApp.close(login)
        server.shutdown()
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun remindersLoadIntoTheQueue() = runBlocking {
        val repository = KoinJavaComponent.get<PlaybackRepository>(PlaybackRepository::class.java)
        server.enqueue(json(reminderJson))

        repository.playbackState.first()

        assertEquals("/v2/message/user-reminder", server.takeRequest(20, TimeUnit.SECONDS)!!.path.substringBefore('?'))
        val reminders = repository.observeQueue().value
        assertEquals(listOf(11, 12), reminders.map { it.id })
        assertEquals(TemplateType.BANNER, reminders[0].templateType)
        assertEquals(ButtonType.BUTTON, reminders[0].actionButton!!.buttonType)
        assertEquals("brivalor://payment", reminders[0].actionButton!!.uriInfo.uri)
        // an unknown template falls back to text, and a reminder may come without a button
        assertEquals(TemplateType.TEXT, reminders[1].templateType)
        assertEquals(null, reminders[1].actionButton)
    }

    @Test
    fun closingRemovesOnlyTheMatchingReminder() = runBlocking {
        val repository = KoinJavaComponent.get<PlaybackRepository>(PlaybackRepository::class.java)
        server.enqueue(json(reminderJson))
        repository.playbackState.first()

        repository.getPlaybackStateByIndex(99).first()
        assertEquals(listOf(11, 12), repository.observeQueue().value.map { it.id })
        repository.getPlaybackStateByIndex(11).first()
        assertEquals(listOf(12), repository.observeQueue().value.map { it.id })
    }
}
