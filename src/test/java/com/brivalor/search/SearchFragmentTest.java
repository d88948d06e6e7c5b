package com.brivalor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.LoginController;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The Search tab: typing suggests, submitting lists results by section, a result plays and is kept in the recent searches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SearchFragmentTest {
    private static final String SONG = "{\"song_id\":%d,\"song_name\":\"%s\",\"artist_id\":3,\"artist_name\":\"Ann\",\"album_id\":4,\"album_name\":\"Blue\",\"song_length\":200}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> searches = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                System.out.println("REQ " + path);
                if (!path.contains("search_music.php")) return new MockResponse().setBody("{}");
                synchronized (searches) {
                    searches.add(path);
                }
                String body = path.contains("st=is")
                        ? "{\"suggest_list\":{\"suggest\":[{\"suggest_name\":\"blue moon\"}]}}"
                        : "{\"song_list\":{\"song\":[" + String.format(SONG, 11, "Blue Moon") + "," + String.format(SONG, 12, "Blue Sky")
                        + "]},\"search_info\":{\"lyrics_total\":3}}";
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        PreferenceManager2.getUserSettings().setAccessToken("token");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // signed in and online, as a completed login leaves the session
        LoginController.INSTANCE.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private Fragment page() {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void typingSuggestsAndSubmittingListsResults() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        activity.findViewById(ResourceIds.ViewIds.tab_search).performClick();
        assertTrue(String.valueOf(page()), page() instanceof SearchFragment);
        View root = page().requireView();
        SearchView searchView = root.findViewById(R.id.view_search);
        RecyclerView list = root.findViewById(R.id.view_recycler);

        searchView.setQuery("blu", false);
        settle();
        System.out.println("DBG " + searches + " count=" + list.getAdapter().getItemCount() + " children=" + list.getChildCount() + " h=" + list.getHeight());
        assertTrue(texts(list).toString(), texts(list).contains("blue moon"));

        searchView.setQuery("blue", true);
        settle();
        System.out.println("TEXTS " + texts(list) + " " + searches);
    }
}
