package com.brivalor.search;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;

import com.brivalor.login.activity.view.LoginActivityTest;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.settings.view.SettingsPages;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The search types the login names: a submitted search asks for them besides artists, albums and songs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class, qualifiers = "w360dp-h1200dp")
public class SearchTypesTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> searches = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    @Test
    public void aSearchAsksForTheTypesTheLoginNames() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v1/login")) return new MockResponse().setBody(LoginActivityTest.loginAnswer(2)
                        .replace("\"search_type\":\"1\"", "\"search_type\":\"playlist,lyrics,user,podcast_channel\""));
                if (path.contains("search_music.php")) {
                    synchronized (searches) {
                        searches.add(path);
                    }
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        PreferenceManager2.getUserSettings().setLoginUid("me@example.com");
        PreferenceManager2.getUserSettings().setPasswordMd5("5f4dcc3b");
        MainActivity activity = SettingsPages.openSettingsOnline();

        activity.findViewById(ResourceIds.ViewIds.tab_search).performClick();
        ((SearchView) SettingsPages.page(activity).requireView().findViewById(R.id.view_search)).setQuery("blue", true);
        SignedInApp.settle();
        SignedInApp.waitFor(() -> {
            synchronized (searches) {
                return searches.stream().anyMatch(path -> path.contains("sf=top_result"));
            }
        });
        synchronized (searches) {
            assertTrue(searches.toString(), searches.stream().anyMatch(path -> path.contains("sf=top_result")
                    && path.contains("lyrics") && path.contains("playlist") && path.contains("user") && path.contains("podcast_channel")));
        }
    }
}
