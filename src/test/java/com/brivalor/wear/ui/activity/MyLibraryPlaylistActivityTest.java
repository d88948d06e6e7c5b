package com.brivalor.wear.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.tortenia.brivalor.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The watch's library page lists, after its two own entries, the playlists the phone sends it as
 * a page of "/response-playlists".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyLibraryPlaylistActivityTest {

    // The Play services version the manifest merger adds from play-services-basement in an Android
    // build; the page's GoogleApiClient checks for it.
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putInt("com.google.android.gms.version", app.getResources().getInteger(R.integer.google_play_services_version));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    @Test
    public void listsThePlaylistsThePhoneSendsAndATappedOnesPageNamesItAndListsItsTracks() {
        MyLibraryPlaylistActivity activity = Robolectric.setupActivity(MyLibraryPlaylistActivity.class);

        DataMap page = new DataMap();
        page.putInt("page", 0);
        page.putBoolean("has_more", false);
        page.putDataMapArrayList("items", new ArrayList<>(Arrays.asList(playlist(11, "Road trip"), playlist(12, "Rainy days"))));
        byte[] data = page.toByteArray();
        activity.pageLoader.onMessageReceived(message("/response-playlists|0|" + data.length, data));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Offline tracks", "My favorites", "Road trip", "Rainy days"),
                rowLabels(activity.pageLayout.listView));

        // A tapped playlist's page names it at once, and lists the tracks the phone sends in the
        // page's own colours also when more pages are to come.
        activity.pageLayout.listView.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        activity.pageLayout.listView.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        MyLibraryPlaylistDetailActivity detail =
                Robolectric.buildActivity(MyLibraryPlaylistDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Road trip", page(detail, TextView.class).getText().toString());

        DataMap tracks = new DataMap();
        tracks.putString("key", "11");
        tracks.putInt("page", 0);
        tracks.putBoolean("has_more", true);
        tracks.putDataMapArrayList("items", new ArrayList<>(Arrays.asList(track("Intro"), track("Outro"))));
        data = tracks.toByteArray();
        detail.pageLoader.onMessageReceived(message("/response-songs-playlist|0|" + data.length, data));
        shadowOf(Looper.getMainLooper()).idle();
        TextView label = page(detail, WearableListView.class).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.label_name);
        assertEquals("Intro", label.getText().toString());
        assertEquals(detail.getResources().getColor(R.color.layout_list_item_text), label.getCurrentTextColor());
    }

    private static <T extends View> T page(MyLibraryPlaylistDetailActivity detail, Class<T> type) {
        for (int i = 0; i < detail.pager.getChildCount(); i++) {
            if (type.isInstance(detail.pager.getChildAt(i))) {
                return type.cast(detail.pager.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    private static DataMap track(String name) {
        DataMap track = new DataMap();
        track.putString("name", name);
        track.putString("artist", "Artist");
        track.putInt("album_id", 5);
        return track;
    }

    private static DataMap playlist(int id, String name) {
        DataMap playlist = new DataMap();
        playlist.putInt("type", 0);
        playlist.putInt("id", id);
        playlist.putString("name", name);
        return playlist;
    }

    private static MessageEvent message(final String path, final byte[] data) {
        return new MessageEvent() {
            @Override
            public int getRequestId() {
                return 0;
            }

            @Override
            public String getPath() {
                return path;
            }

            @Override
            public byte[] getData() {
                return data;
            }

            @Override
            public String getSourceNodeId() {
                return "phone";
            }
        };
    }

    // Each row fills the list, so the list is scrolled to each one in turn.
    private static List<String> rowLabels(WearableListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView label = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.label_name);
            labels.add(label.getText().toString());
        }
        return labels;
    }
}
