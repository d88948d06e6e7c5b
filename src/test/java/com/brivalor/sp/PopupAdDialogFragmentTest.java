package com.brivalor.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brivalor.service.object.Advertisement;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.settings.view.MoreSettingsFragment;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Popup ads: the popup shows its close button only after the ad's close delay, and Go Premium
 *  closes it and opens the settings with the membership entry (the app's payment entrance). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PopupAdDialogFragmentTest {

    @Test
    public void closeAppearsAfterDelayAndGoPremiumOpensMembershipSettings() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        Advertisement ad = new Advertisement();
        ad.closeDelayMs = 3000L;
        PopupAdDialogFragment popup = PopupAdDialogFragment.Companion.newInstance(ad);
        popup.show(activity.getSupportFragmentManager(), "popup_ad");
        ShadowLooper.idleMainLooper();

        View close = popup.getDialog().findViewById(R.id.button_ad_close);
        assertEquals(View.INVISIBLE, close.getVisibility());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, close.getVisibility());

        popup.getDialog().findViewById(R.id.button_ad_go_premium).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(popup.isAdded());
        // the payment entrance's page intent reaches the main screen
        main.newIntent(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof MoreSettingsFragment);
    }
}
