package com.brivalor.settings.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Member-exclusive page: no screen of the app opens it; a caller that places it (its public
 *  create) gets the membership page with its title, and its back arrow returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class MemberExclusiveEmptyFragmentTest {

    @Test
    public void placedPageShowsMembershipTitleAndGoesBack() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showSettings();
        SettingsPages.page(activity);
        activity.showFragment(MemberExclusiveEmptyFragment.create());
        Fragment page = SettingsPages.page(activity);
        assertTrue(String.valueOf(page), page instanceof MemberExclusiveEmptyFragment);
        assertNotNull(SettingsPages.find(page.getView(), activity.getString(com.brivalor.service.R.string.setting_membership)));

        androidx.appcompat.widget.Toolbar toolbar = page.getView().findViewById(R.id.toolbar);
        toolbar.getChildAt(0).performClick();
        assertTrue(String.valueOf(SettingsPages.page(activity)), SettingsPages.page(activity) instanceof MoreSettingsFragment);
    }
}
