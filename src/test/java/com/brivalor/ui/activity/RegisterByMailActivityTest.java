package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.brivalor.ui.StartedApp;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Register by mail (legacy, opened by its intent): the form's account, gender and birth month and
 *  year go to the member service; a made account closes the form with OK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class RegisterByMailActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    @Test
    public void theFormSignsUpWithTheMemberServiceAndClosesWithOk() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":{\"type\":\"OK\"}}"));
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        RegisterByMailActivity activity = Robolectric.buildActivity(RegisterByMailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.text_uid)).setText("new@example.com");
        activity.findViewById(R.id.radio_female).performClick();
        ((EditText) activity.findViewById(R.id.text_birth_month)).setText("3");
        ((EditText) activity.findViewById(R.id.text_birth_year)).setText("1990");
        activity.findViewById(R.id.button_sign_up).performClick();

        String sent = URLDecoder.decode(server.takeRequest(20, TimeUnit.SECONDS).getPath(), "UTF-8");
        assertTrue(sent, sent.startsWith("/sign_up.php") && sent.contains("uid=new@example.com")
                && sent.contains("birth_month=3") && sent.contains("birth_year=1990") && sent.contains("gender=female"));
        for (int i = 0; i < 800 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
