package com.brivalor.ui.leadingpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.EventCard;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.object.NotificationDialog;
import com.tortenia.brivalor.android.AppResources;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Leading-page dialog: the campaign card shows title, body and its buttons; a tap hides the
 *  buttons, shows progress and reports the button to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class LeadingPageDialogTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    /** Answers requests whose path contains pathPart with body; anything else gets 404. */
    private void answer(final String pathPart, final String body) {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().contains(pathPart)
                        ? new MockResponse().setHeader("Content-Type", "application/json").setBody(body)
                        : new MockResponse().setResponseCode(404);
            }
        });
    }

    /** The first request whose path contains pathPart (others the app sends on the way are skipped). */
    private RecordedRequest requestTo(String pathPart) throws InterruptedException {
        RecordedRequest request;
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().contains(pathPart));
        if (request == null) throw new AssertionError("no request to " + pathPart);
        return request;
    }

    private static EventCard card(String json) throws Exception {
        EventCard card = new EventCard();
        card.parse(new JSONObject(json));
        return card;
    }

    /** Queues the card as the app does and shows it the way the activity's dialog listener does. */
    private static LeadingPageDialog show(MainActivity activity, EventCard card) {
        NotificationDialog.Builder builder = new NotificationDialog.Builder(ResourceIds.ViewIds.notification_leading_page);
        builder.setFragmentClassName(LeadingPageDialog.class.getName());
        NotificationDialog config = (NotificationDialog) builder.build();
        config.setEventCard(card);
        KKApp.dialogQueue.addDialog(config);
        LeadingPageDialog dialog = new LeadingPageDialog();
        dialog.setConfig(config);
        dialog.show(activity.getSupportFragmentManager(), "leadingPage");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void cardShowsAndButtonTapIsReported() throws Exception {
        answer("leading_page_report.php", "{\"status\":{\"type\":\"OK\",\"subtype\":\"\"}}");
        SignedInApp.signIn(server);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        LeadingPageDialog dialog = show(activity, card("{\"event_id\":\"ev7\",\"event_title\":\"Summer fest\","
                + "\"event_body\":\"Free tickets\",\"event_type\":\"text\",\"event_button_list\":["
                + "{\"button_id\":\"b1\",\"title\":\"Join\",\"type\":\"none\",\"link\":\"\"}]}"));
        View content = dialog.getDialog().getWindow().getDecorView();
        assertEquals("Summer fest", ((TextView) content.findViewById(AppResources.Id.label_leading_title)).getText().toString());
        assertEquals("Free tickets", ((TextView) content.findViewById(AppResources.Id.label_leading_summary)).getText().toString());
        Button one = content.findViewById(AppResources.Id.button_leading_button_one);
        assertEquals("Join", one.getText().toString());
        assertEquals(View.GONE, content.findViewById(AppResources.Id.button_leading_button_two).getVisibility());

        one.performClick();
        assertEquals(View.GONE, one.getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(AppResources.Id.view_circle_progress).getVisibility());
        RecordedRequest request = requestTo("leading_page_report.php");
        String sent = request.getPath() + " " + request.getBody().readUtf8();
        assertTrue(sent, sent.contains("leading_page_report.php"));
        assertTrue(sent, sent.contains("event_id=ev7"));
        assertTrue(sent, sent.contains("button_id=b1"));
    }
}
