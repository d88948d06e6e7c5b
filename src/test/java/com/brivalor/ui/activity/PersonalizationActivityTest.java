package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.fragment.dialog.DatePickerDialogFragment;
import com.brivalor.ui.tellus.TellUsActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Personalization (opened by its intent after a sign-up): Next waits for the birthday and the
 *  gender; both are sent and Tell us opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PersonalizationActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void birthdayAndGenderAreSentThenTellUsOpens() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"status\":{\"type\":\"OK\"},\"data\":{}}");
            }
        });
        SignedInApp.signIn(server);
        PersonalizationActivity activity = Robolectric.buildActivity(PersonalizationActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.button_next).isEnabled());

        activity.findViewById(R.id.button_birthday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ((DatePickerDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
        picker.updateDate(2000, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.button_next).isEnabled());

        activity.findViewById(R.id.button_gender).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_male).performClick();
        assertTrue(activity.findViewById(R.id.button_next).isEnabled());

        activity.findViewById(R.id.button_next).performClick();
        // the sign-in's own requests came first
        RecordedRequest sent;
        do {
            sent = server.takeRequest(20, TimeUnit.SECONDS);
        } while (sent != null && !sent.getPath().contains("birthday="));
        assertTrue(sent.getPath(), sent.getPath().contains("birthday=2000-03-05") && sent.getPath().contains("gender=male"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TellUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
