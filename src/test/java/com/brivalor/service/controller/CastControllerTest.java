package com.brivalor.service.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivalor.service.preferences.AppSettingsPreferences;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.playback.listener.LoadEventAdapter;

/** Google Cast: on a device without Google Play services casting stays off and every call is a no-op. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class CastControllerTest {

    @Test
    public void withoutPlayServicesCastStaysOff() {
        // The app has run CastController.init at start-up.
        CastController cast = CastController.INSTANCE;
        final StringBuilder calls = new StringBuilder();
        LoadEventAdapter listener = new LoadEventAdapter() {
            @Override public void onLoadStart() { calls.append("loadStart "); }
            @Override public void onSeekStart() { calls.append("seekStart "); }
        };

        assertFalse(cast.isCastAvailable());
        cast.addCastListener(listener);
        assertFalse(cast.isCastSessionConnected());
        assertFalse(cast.shouldAutoCast());
        assertEquals("", cast.getCastDeviceName(RuntimeEnvironment.getApplication()));
        cast.disconnect();
        cast.removeCastListener(listener);
        assertEquals("", calls.toString());
    }

    @Test
    public void castSwitchedOffInSettingsIsNotEnabled() {
        CastController cast = CastController.INSTANCE;
        assertTrue(cast.checkCastEnabled());
        ((AppSettingsPreferences) PreferenceManager2.INSTANCE.getAppSettings()).setCastDisabled(true);
        assertFalse(cast.checkCastEnabled());
        cast.init(RuntimeEnvironment.getApplication());
        assertFalse(cast.isCastAvailable());
    }
}
