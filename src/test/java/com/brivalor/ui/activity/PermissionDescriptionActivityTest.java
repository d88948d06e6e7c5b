package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.brivalor.ui.StartedApp;
import com.tortenia.brivalor.android.AppResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Permission explanation: the screen says why, and its button leads to where the permissions can be granted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PermissionDescriptionActivityTest {

    private PermissionDescriptionActivity start() {
        return Robolectric.buildActivity(PermissionDescriptionActivity.class).setup().get();
    }

    @Test
    public void explainsAndOpensTheAppSettingsPage() {
        // A phone on which the system no longer prompts: only the settings page can grant.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        PermissionDescriptionActivity activity = start();

        String text = ((TextView) activity.findViewById(AppResources.Id.label_content)).getText().toString();
        assertTrue(text, text.contains(activity.getString(com.brivalor.service.ResourceIds.StringIds.permission_request_for_brivalor)));

        activity.findViewById(AppResources.Id.button_settings).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void cancelClosesAndNothingToAskClosesToo() {
        PermissionDescriptionActivity activity = start();
        activity.findViewById(AppResources.Id.button_cancel).performClick();
        assertTrue(activity.isFinishing());

        // Without telephony no permission is required: the request is granted at once and the screen closes.
        activity = start();
        activity.findViewById(AppResources.Id.button_settings).performClick();
        assertTrue(activity.isFinishing());
    }
}
