package com.brivalor.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.feature.carmode.v4.view.activity.CarModeMainActivity;
import com.brivalor.feature.carmode.v5.view.fragment.CarModeFragment;
import com.brivalor.library.media.PlaybackEngine;
import com.brivalor.service.PlayerFixture;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Car mode settings: the list offers the shortcut and the switch, and each does its job. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class CarModeSettingsFragmentTest {

    @Test
    public void shortcutItemPinsShortcutAndSwitchItemOpensCarMode() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);

        CarModeSettingsFragment fragment = CarModeSettingsFragment.newInstance();
        activity.showFragment(fragment);
        ShadowLooper.idleMainLooper();

        RecyclerView list = fragment.requireView().findViewById(R.id.view_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 1).performClick();
        assertEquals("static_carmode", shortcuts.getPinnedShortcuts().get(0).getId());

        row(list, 0).performClick();
        assertEquals(CarModeMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void carModeOpensFromItsRowOpensItsDrawerAndListsWhatItIsGiven() throws Exception {
        PlayerFixture fixture = new PlayerFixture();
        fixture.player();
        featuredChart(fixture);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CarModeSettingsFragment fragment = CarModeSettingsFragment.newInstance();
        activity.showFragment(fragment);
        ShadowLooper.idleMainLooper();
        row(fragment.requireView().findViewById(R.id.view_recycler), 0).performClick();
        CarModeMainActivity carMode = Robolectric.buildActivity(CarModeMainActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        carMode.findViewById(R.id.button_drawer).performClick();
        frames(carMode);
        assertTrue(((DrawerLayout) carMode.findViewById(R.id.layout_drawer)).isDrawerOpen(Gravity.START));

        // The drawer's menu offers the recommended playlists; they list the featured cards.
        RecyclerView menu = drawerPage(carMode).requireView().findViewById(R.id.view_list);
        row(menu, 1).performClick();
        frames(carMode);
        // the featured cards come from the server
        for (int i = 0; i < 20 && !(drawerPage(carMode) instanceof CarModeFragment
                && SignedInApp.find(drawerPage(carMode).requireView(), "Weekly top") != null
                && SignedInApp.find(drawerPage(carMode).requireView(), "Weekly top").isShown()); i++) {
            frames(carMode);
        }
        assertTrue(drawerPage(carMode) instanceof CarModeFragment);
        assertTrue(SignedInApp.find(drawerPage(carMode).requireView(), "Weekly top").isShown());
        fixture.shutdown();
    }

    /** At a phone's size car mode, opened from Settings > Car mode > Switch to car mode with a song playing, shows its
     *  overflow button; touched, it opens the secondary actions inside the page, where Repeat takes a finger; touched
     *  again, it closes them, play/pause takes a finger, and previous goes to the song before. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void carModesOverflowTouchedOpensTheSecondaryActions() throws Exception {
        PlayerFixture fixture = new PlayerFixture();
        KKPlayerMiddle player = fixture.player();
        player.setTrackListAndPlay(PlayerFixture.tracks(2), new PlayParams(1, "", "Mine"), null);
        fixture.asked();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SettingsPages.settingsOf(activity);
        SettingsPages.tap(activity, R.string.settings_car_mode);
        SettingsPages.tap(activity, R.string.switch_to_car_mode);
        CarModeMainActivity carMode = Robolectric.buildActivity(CarModeMainActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        frames(carMode);
        View overflow = carMode.findViewById(R.id.button_secondary_action_overflow);
        View first = carMode.findViewById(R.id.button_secondary_action_0);

        SignedInApp.touch(overflow);
        frames(carMode);
        assertTrue(first.getVisibility() + " " + first.getWidth() + "x" + first.getHeight(), first.isShown() && first.getHeight() > 0);
        // the first action is Repeat
        int repeat = PreferenceManager2.getPlayerPreferences().getRepeat();
        SignedInApp.touch(first);
        assertNotEquals(repeat, PreferenceManager2.getPlayerPreferences().getRepeat());

        SignedInApp.touch(overflow);
        frames(carMode);
        assertFalse(first.isShown());
        assertEquals(PlaybackEngine.PlayingStatus.PLAYING, player.getPlayStatus());
        SignedInApp.touch(carMode.findViewById(R.id.button_play_toggle));
        frames(carMode); // a pause fades out first
        assertEquals(PlaybackEngine.PlayingStatus.PAUSED, player.getPlayStatus());
        // previous, touched on the first song, goes round to the last
        assertEquals(0, player.getCurrentIndex());
        SignedInApp.touch(carMode.findViewById(R.id.button_play_prev));
        frames(carMode);
        assertEquals(1, player.getCurrentIndex());
        SignedInApp.close(fixture.server);
    }

    /** Car mode opens on its launcher once nothing plays (a change of volume normalization stops
     *  the player), and the launcher shows the featured tab's card. The user leaves car mode and comes
     *  back to it while the network is gone: the card is hidden. Once the network is back, the app's
     *  next relogin shows the card again. */
    @Test
    public void carModesLauncherShowsItsCardAgainOnceTheNetworkIsBack() throws Exception {
        PlayerFixture fixture = new PlayerFixture();
        fixture.player();
        fixture.answer("/v1/relogin", SignedInApp.loginAnswer());
        featuredChart(fixture);
        network(NetworkCapabilities.TRANSPORT_WIFI);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SettingsPages.settingsOf(activity);
        SettingsPages.tap(activity, R.string.settings_playback);
        SettingsPages.tap(activity, R.string.volume_normalization);
        activity.onBackPressed();
        SettingsPages.tap(activity, R.string.settings_car_mode);
        SettingsPages.tap(activity, R.string.switch_to_car_mode);
        ActivityController<CarModeMainActivity> carMode = Robolectric.buildActivity(CarModeMainActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        SignedInApp.waitFor(() -> launcher(carMode.get(), R.id.button_play).isShown());
        assertEquals("Weekly top", ((TextView) launcher(carMode.get(), R.id.label_topic)).getText().toString());
        assertTrue(launcher(carMode.get(), R.id.button_play).isShown());

        carMode.pause().stop();
        network(-1);
        carMode.restart().start().resume();
        frames(carMode.get());
        assertFalse(launcher(carMode.get(), R.id.button_play).isShown());

        // the relogin timer comes round once the network is back
        network(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        SignedInApp.waitFor(() -> launcher(carMode.get(), R.id.button_play).isShown());
        assertTrue(launcher(carMode.get(), R.id.button_play).isShown());
        assertTrue(launcher(carMode.get(), R.id.label_topic).isShown());
        SignedInApp.close(fixture.server);
    }

    /** The view with this id on the launcher that car mode's content slot shows. */
    private static View launcher(CarModeMainActivity carMode, int id) {
        Fragment content = carMode.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        return content.getChildFragmentManager().findFragmentById(R.id.fragment_content).requireView().findViewById(id);
    }

    /** The device's active network now has this transport (or none, -1); the system tells apps. */
    private static void network(int transport) throws InterruptedException {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (transport >= 0) shadowOf(capabilities).addTransportType(transport);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SignedInApp.settle();
    }

    /** The featured tab of discover holds one chart card. */
    private static void featuredChart(PlayerFixture fixture) {
        fixture.answer("/v5/discover/tab", "{\"data\":{\"tabs\":[{\"title\":\"Featured\",\"uri\":\"/v5/featured\",\"type\":\"featured\"}]}}");
        fixture.answer("/v5/featured", "{\"data\":{\"cards\":[{\"format_type\":\"single_chart\",\"content_info\":{\"source_type\":\"single_chart\","
                + "\"label\":\"Chart\",\"title\":\"Weekly top\",\"playlist_id\":\"c1\",\"cover_uri\":\"brivalor://playlist/c1\",\"play_uri\":\"\","
                + "\"share_url\":\"\",\"cover_photo_infos\":[],\"source_info\":{\"created_at\":1700000000,\"songs\":["
                + String.join(",", Collections.nCopies(5, "{\"song_name\":\"Hit\",\"artist_name\":\"Band\",\"artist_role\":{\"mainartists\":[\"Band\"]}}"))
                + "]}}}]}}");
    }

    private static Fragment drawerPage(CarModeMainActivity carMode) {
        return carMode.getSupportFragmentManager().findFragmentById(R.id.drawer_navigation);
    }

    /** Lets the screen work for a second: the server's answers come back, and the window draws
     *  the frames that slide the drawer in (Robolectric draws none by itself). */
    private static void frames(Activity activity) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The row the list's own adapter builds for a position. */
    static android.view.View row(RecyclerView list, int position) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
