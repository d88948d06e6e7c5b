package com.brivalor.repository.remote.util

import com.brivalor.repository.remote.api.UserReminderApi
import com.brivalor.ui.SignedInApp
import com.brivalor.ui.StartedApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Retrofit client: a service from the app's factory reaches its host with the common parameters,
 *  and HTTP refusals and a missing login become ApiExceptions with the app's codes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class ServiceFactoryTest {
    private val server = MockWebServer()
    /** The login's server, for the tests whose member signs in through the app's login. */
    private val login = MockWebServer()

    @Before
    fun setUp() {
        server.start()
    }

    /** The member signs in; the requests that follow go to the test's server. */
    private fun signIn() {
        SignedInApp.signIn(login)
        SignedInApp.settle()
        System.setProperty("brivalor.api.url", server.url("/").toString())
    }

    @After
    fun tearDown() {
        SignedInApp.close(login)
        server.shutdown()
    }

    private fun api(): UserReminderApi =
        KoinJavaComponent.get<ServiceFactory>(ServiceFactory::class.java).createService(UserReminderApi::class.java)

    private fun json(body: String, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

    private fun errorCodeOf(answer: MockResponse?): Int {
        answer?.let { server.enqueue(it) }
        try {
            runBlocking { api().fetchUserReminders().first() }
        } catch (e: ApiException) {
            return e.code
        }
        fail("no ApiException")
        return 0
    }

    @Test
    fun requestCarriesCommonParamsAndAnswerIsParsed() = runBlocking {
        signIn()
        server.enqueue(json("""{"status":{"type":"OK"},"data":[]}"""))

        val entity = api().fetchUserReminders().first()

        val request = server.takeRequest(20, TimeUnit.SECONDS)!!
        val url = request.requestUrl
        assertEquals("/v2/message/user-reminder", url.encodedPath())
        assertEquals("j", url.queryParameter("of"))
        assertTrue(url.queryParameterNames().containsAll(listOf("ver", "os", "sid", "secret", "timestamp")))
        assertEquals("OK", entity.status.type)
        assertEquals(0, entity.data!!.size)
    }

    @Test
    fun httpRefusalsBecomeApiErrorCodes() {
        signIn()
        assertEquals(-109, errorCodeOf(json("", 404)))
        assertEquals(-112, errorCodeOf(json("""{"error":"bad"}""", 400)))
    }

    @Test
    fun loggedOutRequestNeverLeavesTheDevice() {
        // No one signed in: the app is offline.
        System.setProperty("brivalor.api.url", server.url("/").toString())
        assertEquals(-100, errorCodeOf(null))
        assertEquals(0, server.requestCount)
    }
}
