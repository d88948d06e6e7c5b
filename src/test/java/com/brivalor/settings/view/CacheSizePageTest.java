package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.AppResources;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Settings > Storage > Cache size, for a member signed in through the login: the page opens on
 *  the member's stored size, and a size is chosen by touching its choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class CacheSizePageTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    @Test
    public void cacheSizePageOpensOnTheStoredSize() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // My Library's toolbar holds the settings entry
        activity.findViewById(ResourceIds.ViewIds.tab_my).performClick();
        Toolbar toolbar = page(activity).requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(AppResources.Id.menu_more_settings).getActionView().performClick();
        page(activity);
        tap(activity, R.string.settings_storage);
        tap(activity, R.string.cache_size);

        RadioGroup sizes = page(activity).requireView().findViewById(R.id.radio_group);
        RadioButton checked = sizes.findViewById(sizes.getCheckedRadioButtonId());
        assertEquals(PreferenceManager2.getUserScopedStoreN().getCacheSize() + " MB", checked.getText().toString());
    }

    @Test
    public void aSizeIsChosenByTouchingItsChoice() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SettingsPages.settingsOf(activity);
        tap(activity, R.string.settings_storage);
        // each entry has a row's height: the one below Cache size shows too, with no scrolling
        SignedInApp.settle();
        assertNotNull("Cache select is not on the screen",
                SettingsPages.find(page(activity).requireView(), activity.getString(R.string.cache_select)));
        touchEntry(activity, R.string.cache_size);
        SignedInApp.settle();

        RadioGroup sizes = page(activity).requireView().findViewById(R.id.radio_group);
        RadioButton choice = null;
        for (int i = 0; i < sizes.getChildCount(); i++) {
            if (sizes.getChildAt(i) instanceof RadioButton) {
                RadioButton size = (RadioButton) sizes.getChildAt(i);
                assertTrue(size.getText() + " has no height", size.getHeight() > 0);
                choice = choice == null && !size.isChecked() ? size : choice;
            }
        }
        assertTrue(choice.getText() + " is " + choice.getHeight() + " px high",
                choice.getHeight() >= 48 * activity.getResources().getDisplayMetrics().density);
        SignedInApp.touch(choice);
        assertTrue(choice.isChecked());
        assertEquals(choice.getText().toString(), PreferenceManager2.getUserScopedStoreN().getCacheSize() + " MB");
    }

    private static void touchEntry(MainActivity activity, int titleRes) throws InterruptedException {
        SignedInApp.settle();
        View target = SettingsPages.find(page(activity).requireView(), activity.getString(titleRes));
        assertNotNull(activity.getString(titleRes) + " is not on the screen", target);
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        SignedInApp.touch(target);
        page(activity);
    }
}
