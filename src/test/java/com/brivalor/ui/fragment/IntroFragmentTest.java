package com.brivalor.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.brivalor.service.object.Album;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.FragmentSwitcher;
import com.tortenia.brivalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Intro: the album/playlist introduction page shows its title, text and the artist or owner. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class IntroFragmentTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View open(MainActivity activity, IntroFragment fragment) {
        FragmentSwitcher.replaceFragment(activity.getSupportFragmentManager(), fragment);
        ShadowLooper.idleMainLooper();
        return fragment.requireView();
    }

    @Test
    public void introShowsTitleTextAndArtistOrOwner() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Album album = new Album();
        album.name = "Blue Hours";
        album.description = "Recorded in one night.";
        album.artist.artistName = "Anna";
        View root = open(activity, IntroFragment.newInstanceForAlbum(album));
        assertEquals("Blue Hours", text(root, R.id.label_title));
        assertEquals("Recorded in one night.", text(root, R.id.label_introduction));
        assertEquals("Anna", text(root, R.id.label_artist));
        assertEquals(View.VISIBLE, root.findViewById(R.id.label_artist).getVisibility());

        UserPlaylist playlist = new UserPlaylist();
        playlist.name = "Road trip";
        playlist.content = "Songs for the drive.";
        playlist.user.nickname = "Ben";
        root = open(activity, IntroFragment.newInstanceForPlaylist(playlist));
        assertEquals("Road trip", text(root, R.id.label_title));
        assertEquals("Ben", text(root, R.id.label_artist));
    }
}
