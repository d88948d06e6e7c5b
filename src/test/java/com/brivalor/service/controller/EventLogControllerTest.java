package com.brivalor.service.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivalor.service.object.eventlog.KKEventLog;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockWebServer;

/** Event log: an event of a signed-in user is stored with the common fields for upload; without a
 *  signed-in user nothing is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class EventLogControllerTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
        EventLogController.INSTANCE.setServerUrl("");
        while (EventLogController.INSTANCE.getEventLogs().length() > 0) {
            EventLogController.INSTANCE.getEventLogs().remove(0);
        }
    }

    @Test
    public void eventIsStoredWithCommonFields() throws Exception {
        SignedInApp.signIn(server);
        EventLogController.INSTANCE.setServerUrl("https://analytics.test.example");

        EventLogController.INSTANCE.logEvent("song_played");

        ArrayList<KKEventLog> stored = KKApp.getUserDatabase().getEventLogs(10);
        assertEquals(1, stored.size());
        assertEquals("song_played", stored.get(0).getEventName());
        assertEquals("Android", stored.get(0).getParams().get("os"));
        assertTrue(stored.get(0).getParams().containsKey("time"));
        JSONObject queued = EventLogController.INSTANCE.getEventLogs().getJSONObject(0);
        assertEquals("song_played", queued.getString("event"));
        assertEquals("Android", queued.getJSONObject("properties").getString("os"));
    }

    @Test
    public void nothingIsKeptWithoutSignedInUser() {
        EventLogController.INSTANCE.setServerUrl("https://analytics.test.example");

        EventLogController.INSTANCE.logEvent("song_played");

        assertNull(KKApp.getUserDatabase());
        assertEquals(0, EventLogController.INSTANCE.getEventLogs().length());
    }
}
