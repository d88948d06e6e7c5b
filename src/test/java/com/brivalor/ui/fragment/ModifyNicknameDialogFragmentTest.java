package com.brivalor.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivalor.service.ResourceIds;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.AppResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Edit nickname: the dialog the chat opens for a member without one; an empty name is refused,
 *  a refused update says so, a saved one closes the dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ModifyNicknameDialogFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static void settle(ModifyNicknameDialogFragment dialog, boolean untilClosed) throws InterruptedException {
        for (int i = 0; i < 800 && dialog.isAdded() == untilClosed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void emptyNameIsRefusedRefusalIsShownAndSavedNameCloses() throws Exception {
        final List<String> updates = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                if (!request.getPath().startsWith("/v1/me") || !body.contains("name=")) return new MockResponse().setResponseCode(404);
                updates.add(body);
                // the first update is refused, the next one saved
                return updates.size() == 1 ? new MockResponse().setResponseCode(500)
                        : new MockResponse().setBody("{\"data\":{\"id\":7,\"name\":\"Mika\",\"theme\":{\"color\":\"336699\"}}}");
            }
        });
        MainActivity activity = SignedInApp.open(server);
        ModifyNicknameDialogFragment dialog = ModifyNicknameDialogFragment.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "modify_nickname_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.requireView();
        TextView error = root.findViewById(AppResources.Id.label_error_message);

        ((EditText) root.findViewById(AppResources.Id.text_nickname)).setText("   ");
        root.findViewById(AppResources.Id.button_save).performClick();
        assertEquals(activity.getString(ResourceIds.StringIds.alert_mybox_empty_nickname), error.getText().toString());
        assertEquals(0, updates.size());

        ((EditText) root.findViewById(AppResources.Id.text_nickname)).setText(" Mika ");
        root.findViewById(AppResources.Id.button_save).performClick();
        for (int i = 0; i < 800 && error.getText().toString().equals(activity.getString(ResourceIds.StringIds.alert_mybox_empty_nickname)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(activity.getString(ResourceIds.StringIds.alert_mybox_invalid_update), error.getText().toString());
        assertTrue(updates.get(0).contains("name=Mika"));

        root.findViewById(AppResources.Id.button_save).performClick();
        settle(dialog, true);
        assertTrue(!dialog.isAdded());
    }
}
