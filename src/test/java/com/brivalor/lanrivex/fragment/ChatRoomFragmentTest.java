package com.brivalor.lanrivex.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.brivalor.mylibrary.view.MyLibraryFragment;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Chat room: a member who has not joined a live channel cannot stay in a chat room; it closes
 *  itself and the page before it comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ChatRoomFragmentTest {

    @Test
    public void chatRoomOutsideALiveChannelClosesBackToPreviousPage() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showMyLibrary();
        ShadowLooper.idleMainLooper();

        activity.showFragment(ChatRoomFragment.newInstance());
        ShadowLooper.idleMainLooper();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertFalse(String.valueOf(page), page instanceof ChatRoomFragment);
        assertTrue(String.valueOf(page), page instanceof MyLibraryFragment);
    }
}
