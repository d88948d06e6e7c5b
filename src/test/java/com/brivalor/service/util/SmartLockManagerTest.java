package com.brivalor.service.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.brivalor.ui.StartedApp;
import com.google.android.gms.auth.api.credentials.Credential;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Smart Lock on a device without Google Play services: every request ends, and says why. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SmartLockManagerTest {

    private final List<String> events = new ArrayList<>();

    private SmartLockManager.SaveCallback saveCallback() {
        return new SmartLockManager.SaveCallback() {
            @Override
            public void onSaveFailed(int code) {
                events.add("save failed " + code);
            }

            @Override
            public void onSuccess() {
                events.add("saved");
            }
        };
    }

    /** The queue's lock waits end on a background thread: idles the main looper until the count is reached. */
    private void settle(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        } while (events.size() < count && System.currentTimeMillis() < end);
    }

    @Test
    public void requestsAndSavesFailWithTheirReasonAndCallbacksFireOnce() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SmartLockManager manager = new SmartLockManager(activity);

        manager.requestCredentials(new SmartLockManager.CredentialReadCallback() {
            @Override
            public void onReadFailed() {
                events.add("read failed");
            }

            @Override
            public void onCredentialLoaded(Credential credential) {
                events.add("read " + credential.getId());
            }
        });
        settle(1);
        manager.saveCredential(null, saveCallback());
        settle(2);
        manager.saveCredential(new Credential.Builder("me@example.com").setPassword("secret").build(), saveCallback());
        settle(3);
        manager.deleteCredential(new Credential.Builder("me@example.com").setPassword("secret").build());
        manager.disableAutoSignIn();
        shadowOf(Looper.getMainLooper()).idle();
        // A late save result does not reach a caller already answered.
        manager.onActivityResult(SmartLockManager.RequestCodes.REQUEST_CODE_SAVE, Activity.RESULT_OK, null);

        assertEquals(List.of("read failed",
                "save failed " + SmartLockManager.SaveErrorCodes.ERROR_CREDENTIAL_NULL,
                "save failed " + SmartLockManager.SaveErrorCodes.ERROR_NOT_CONNECTED), events);
        assertNull(manager.getCredential());
    }
}
