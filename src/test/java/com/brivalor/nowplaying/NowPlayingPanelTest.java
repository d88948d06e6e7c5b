package com.brivalor.nowplaying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivalor.nowplaying.fragment.NowPlayingControlFragment;
import com.brivalor.nowplaying.fragment.NowPlayingFollowingFragment;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The now-playing panel of the main screen: the mini bar, the expanded player and its pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class NowPlayingPanelTest {

    private MainActivity activity;

    @Before
    public void signedIn() {
        UserInfo user = KoinJavaComponent.get(UserInfo.class);
        user.setExpireTime(4242L);
        PreferenceManager2.saveServiceData();
        PreferenceManager2.getUserSettings().setAccessToken("token");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private Fragment panel() {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nowplaying);
    }

    private void tap(int id) {
        panel().requireView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void playWithNothingLoadedCollapsesThePanel() {
        assertTrue(String.valueOf(panel()), panel() instanceof NowPlayingControlFragment);
        tap(R.id.layout_navigation_drag);
        assertTrue(MainActivity.isNowPlayingExpanded);

        tap(R.id.button_nowplaying_play_pause);
        assertFalse(MainActivity.isNowPlayingExpanded);
    }

    private String description(int id) {
        return String.valueOf(panel().requireView().findViewById(id).getContentDescription());
    }

    @Test
    public void shuffleAndRepeatButtonsSetThePlayersModes() {
        tap(R.id.layout_navigation_drag);

        tap(R.id.button_nowplaying_control_shuffle);
        assertTrue(PreferenceManager2.getPlayerPreferences().isRandom());
        assertEquals("Button shuffle on", description(R.id.button_nowplaying_control_shuffle));
        tap(R.id.button_nowplaying_control_shuffle);
        assertFalse(PreferenceManager2.getPlayerPreferences().isRandom());
        assertEquals("Button shuffle off", description(R.id.button_nowplaying_control_shuffle));

        // Off, then the whole list, then the one track, then off again.
        tap(R.id.button_nowplaying_control_repeat);
        assertEquals(2, BRIVALORService.getPlayer().getPlaylistIndex());
        assertEquals("Button repeat on", description(R.id.button_nowplaying_control_repeat));
        tap(R.id.button_nowplaying_control_repeat);
        assertEquals(1, BRIVALORService.getPlayer().getPlaylistIndex());
        assertEquals("Button repeat single", description(R.id.button_nowplaying_control_repeat));
        tap(R.id.button_nowplaying_control_repeat);
        assertEquals(0, BRIVALORService.getPlayer().getPlaylistIndex());
        assertEquals("Button repeat off", description(R.id.button_nowplaying_control_repeat));
    }

    @Test
    public void followingAChannelShowsTheFollowingPage() {
        new KKProtocol(activity).execute("brivalor://follow_77");
        assertTrue(String.valueOf(panel()), panel() instanceof NowPlayingFollowingFragment);
        assertTrue(KKApp.channelController.isListeningWith());

        // Its play button stops following; the general page comes back.
        View stop = panel().requireView().findViewById(R.id.button_navigation_play_pause);
        assertTrue(String.valueOf(stop.getContentDescription()), stop.getContentDescription().length() > 0);
        tap(R.id.button_navigation_play_pause);
        assertFalse(KKApp.channelController.isListeningWith());
        assertTrue(String.valueOf(panel()), panel() instanceof NowPlayingControlFragment);
    }
}
