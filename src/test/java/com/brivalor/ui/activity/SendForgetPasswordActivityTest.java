package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.brivalor.ui.KKApp;
import com.brivalor.ui.StartedApp;
import com.google.android.material.textfield.TextInputLayout;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Forgot and reset password (opened by its intent): an empty account is refused, an unknown one
 *  shows the server's reason; the code sent by SMS is confirmed and the new password set, which
 *  closes both screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SendForgetPasswordActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String answer(int result, String authType, String message) {
        return "{\"status\":{\"type\":\"OK\"},\"data\":{\"result\":" + result + ",\"auth_type\":\"" + authType
                + "\",\"msg\":\"" + message + "\"}}";
    }

    private RecordedRequest next() throws InterruptedException {
        return server.takeRequest(20, TimeUnit.SECONDS);
    }

    @Test
    public void passwordIsResetWithTheCodeSentByText() throws Exception {
        server.enqueue(new MockResponse().setBody(answer(0, "", "No such account")));
        server.enqueue(new MockResponse().setBody(answer(1, "sms", "We sent you a code")));
        server.enqueue(new MockResponse().setBody(answer(1, "sms", "")));
        server.enqueue(new MockResponse().setBody(answer(1, "", "Your password is reset")));
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        SendForgetPasswordActivity forgot = Robolectric.buildActivity(SendForgetPasswordActivity.class).setup().get();
        TextInputLayout uid = forgot.findViewById(R.id.input_uid);

        forgot.findViewById(R.id.button_send).performClick();
        assertEquals(forgot.getString(R.string.error_uid_empty), String.valueOf(uid.getError()));
        assertEquals(0, server.getRequestCount());

        ((EditText) forgot.findViewById(R.id.text_uid)).setText("me@example.com");
        forgot.findViewById(R.id.button_send).performClick();
        assertTrue(next().getRequestUrl().encodedPath().endsWith("/forget-password/send"));
        waitFor(() -> "No such account".equals(String.valueOf(uid.getError())));

        forgot.findViewById(R.id.button_send).performClick();
        RecordedRequest send = next();
        assertTrue(send.getBody().readUtf8().contains("uid="));
        waitFor(() -> KKApp.dialogQueue.isShowingDialog(R.id.notification_need_auth_code_to_modify_password));
        AlertDialog askCode = KKApp.dialogQueue.getCurrentDialog();
        ((EditText) askCode.findViewById(R.id.text_edit)).setText("424242");
        askCode.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest confirm = next();
        assertTrue(confirm.getRequestUrl().encodedPath().endsWith("/forget-password/confirm"));
        assertTrue(confirm.getBody().readUtf8().contains("auth_key=424242"));
        waitFor(() -> shadowOf(forgot).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toReset = shadowOf(forgot).getNextStartedActivityForResult();
        assertEquals("424242", toReset.intent.getStringExtra("auth_key"));

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset.intent).setup().get();
        ((EditText) reset.findViewById(R.id.text_password)).setText("newpass1");
        reset.findViewById(R.id.button_send).performClick();
        RecordedRequest change = next();
        assertTrue(change.getRequestUrl().encodedPath().endsWith("/forget-password/change"));
        assertTrue(change.getBody().readUtf8().contains("passwd="));
        waitFor(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertEquals("Your password is reset", ShadowToast.getTextOfLatestToast());

        shadowOf(forgot).receiveResult(toReset.intent, Activity.RESULT_OK, new Intent());
        assertTrue(forgot.isFinishing());
        assertNull(uid.getError());
    }

    /** A server error other than "no such account" (-1) is told in a toast, on both screens, which stay open. */
    @Test
    public void aServerErrorIsToldInAToastAndTheScreenStays() throws Exception {
        String down = "{\"status\":{\"type\":\"Error\",\"message\":\"%s\"}}";
        server.enqueue(new MockResponse().setBody(String.format(down, "Sending is down")));
        server.enqueue(new MockResponse().setBody(String.format(down, "Resetting is down")));
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        SendForgetPasswordActivity forgot = Robolectric.buildActivity(SendForgetPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.text_uid)).setText("me@example.com");
        forgot.findViewById(R.id.button_send).performClick();
        assertTrue(next().getRequestUrl().encodedPath().endsWith("/forget-password/send"));
        waitFor(() -> "Sending is down".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forgot.isFinishing());

        Intent toReset = new Intent(forgot, ResetPasswordActivity.class).putExtra("uid", "me").putExtra("auth_key", "424242");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        ((EditText) reset.findViewById(R.id.text_password)).setText("newpass1");
        reset.findViewById(R.id.button_send).performClick();
        assertTrue(next().getRequestUrl().encodedPath().endsWith("/forget-password/change"));
        waitFor(() -> "Resetting is down".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
    }
}
