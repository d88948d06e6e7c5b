package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.StartedApp;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Modify password (legacy): opened by its intent with the account and the auth key; an empty
 *  password is refused, a refused change shows the server's reason, a done one closes with OK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ModifyPasswordActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void emptyPasswordIsRefusedRefusalIsShownAndDoneChangeCloses() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":-6,\"msg\":\"The code has expired\"}"));
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"msg\":\"Password changed\"}"));
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class)
                .putExtra("uid", "me@example.com").putExtra("auth_key", "K42");
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
        // The screen starts the legacy service it waits for.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(BrivaLorService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(BrivaLorService.class, service).create();
        TextView error = activity.findViewById(R.id.label_error_msg);

        activity.findViewById(R.id.button_send).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.error_password_empty), error.getText().toString());
        assertEquals(0, server.getRequestCount());

        ((EditText) activity.findViewById(R.id.text_password)).setText("newpass1");
        activity.findViewById(R.id.button_send).performClick();
        RecordedRequest refused = server.takeRequest(20, TimeUnit.SECONDS);
        assertTrue(refused.getPath(), refused.getPath().contains("member_forget.php"));
        String body = refused.getBody().readUtf8();
        assertTrue(body, body.contains("passwd=") && body.contains("auth_key="));
        waitFor(() -> "The code has expired".equals(error.getText().toString()));
        assertEquals("The code has expired", error.getText().toString());

        activity.findViewById(R.id.button_send).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
    }
}
