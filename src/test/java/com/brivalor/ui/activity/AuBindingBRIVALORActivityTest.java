package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivalor.service.ResourceIds;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.tortenia.brivalor.android.AppResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** An au user binds an e-mail and password: the form is checked, confirmed, then sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class AuBindingBRIVALORActivityTest {
    private final MockWebServer server = new MockWebServer();
    private AuBindingBRIVALORActivity activity;

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private void fill(String email, String password, String again) {
        ((EditText) activity.findViewById(AppResources.Id.text_email)).setText(email);
        ((EditText) activity.findViewById(AppResources.Id.text_password)).setText(password);
        ((EditText) activity.findViewById(AppResources.Id.text_password_reconfirm)).setText(again);
        activity.findViewById(AppResources.Id.button_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void confirm() {
        AlertDialog dialog = KKApp.dialogQueue.getCurrentDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void formIsCheckedBeforeSending() {
        activity = Robolectric.buildActivity(AuBindingBRIVALORActivity.class).setup().get();

        fill("", "short", "short");
        assertEquals(activity.getString(ResourceIds.Strings.email_empty_msg), text(AppResources.Id.label_email_error));
        assertEquals(activity.getString(ResourceIds.Strings.pwd_length_incorrect), text(AppResources.Id.label_password_error));

        fill("me@example.com", "", "");
        assertEquals(View.GONE, activity.findViewById(AppResources.Id.label_email_error).getVisibility());
        assertEquals(activity.getString(ResourceIds.Strings.pwd_empty_msg), text(AppResources.Id.label_password_error));

        fill("me@example.com", "password1", "password2");
        assertEquals(activity.getString(ResourceIds.Strings.not_match_pwd), text(AppResources.Id.label_password_error));
        assertFalse(KKApp.dialogQueue.isShowingDialog(ResourceIds.ViewIds.notification_au_binding_kkboxid));
    }

    @Test
    public void confirmedBindingShowsServerRefusalThenLeavesOnSuccess() throws Exception {
        final List<String> bindings = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().startsWith("/brivalor/au/binding/email")) return new MockResponse().setResponseCode(404);
                bindings.add(request.getPath());
                // the first binding is refused, the next one taken
                return new MockResponse().setBody(bindings.size() == 1
                        ? "{\"status\":{\"type\":\"OK\"},\"data\":{\"result\":0,\"msg\":\"E-mail already bound\"}}"
                        : "{\"status\":{\"type\":\"OK\"},\"data\":{\"result\":1,\"msg\":\"\"}}");
            }
        });
        SignedInApp.signIn(server);
        activity = Robolectric.buildActivity(AuBindingBRIVALORActivity.class).setup().get();

        fill("me@example.com", "password1", "password1");
        assertTrue(KKApp.dialogQueue.isShowingDialog(ResourceIds.ViewIds.notification_au_binding_kkboxid));
        confirm();
        waitFor(() -> KKApp.dialogQueue.isShowingDialog(ResourceIds.Ids.notification_au_api_error));
        assertTrue(KKApp.dialogQueue.isShowingDialog(ResourceIds.Ids.notification_au_api_error));
        assertEquals(1, bindings.size());
        AlertDialog refusal = KKApp.dialogQueue.getCurrentDialog();
        assertEquals("E-mail already bound",
                ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        fill("me@example.com", "password1", "password1");
        confirm();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(2, bindings.size());
    }
}
