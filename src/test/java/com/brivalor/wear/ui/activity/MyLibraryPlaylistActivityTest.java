package com.brivalor.wear.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.wearable.view.WearableListView;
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
    public void listsThePlaylistsThePhoneSends() {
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
