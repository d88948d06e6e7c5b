package com.brivalor.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.LoginController;
import com.brivalor.service.controller.MessageCenterController;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.AppResources;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The notification centre: the bell on the main screen's toolbar opens it, its tabs are the ones
 *  the account's message centre holds, and a tab lists its messages from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class, qualifiers = "w360dp-h1200dp")
public class NotificationListFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path);
                }
                if (path.startsWith("/v1/notify/tabs/list")) {
                    return new MockResponse().setBody("{\"status\":{\"type\":\"OK\"},\"data\":{\"has_new\":true,"
                            + "\"tabs\":[{\"name\":\"News\",\"type\":\"notice\",\"has_new\":true},{\"name\":\"Follow\",\"type\":\"follow\"}]}}");
                }
                if (path.startsWith("/v1/notify/messages/list")) {
                    return new MockResponse().setBody("{\"status\":{\"type\":\"OK\"},\"data\":{\"offset\":\"null\","
                            + "\"messages\":[{\"id\":\"m1\",\"title\":\"New album out\",\"kind_desc\":\"News\",\"cover\":\"" + server.url("/c.jpg") + "\",\"datetime\":1700000000}]}}");
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        // signed in, as a completed sign-in leaves the app
        PreferenceManager2.getUserSettings().setLoginToken("token");
        KKApp.reInitUser();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginController.INSTANCE.setLoggedIn(true);
        ((UserInfo) KoinJavaComponent.get(UserInfo.class)).setToken("token");
        // what a completed login fetches: the message centre's tabs
        MessageCenterController.INSTANCE.refresh();
        settle();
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

    private Fragment page() throws Exception {
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void bellOpensTheCentreWithItsTabsAndTheFirstTabsMessages() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        activity.findViewById(ResourceIds.ViewIds.tab_discover).performClick();
        Toolbar toolbar = page().requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(AppResources.Id.menu_notification).getActionView().performClick();

        assertTrue(String.valueOf(page()), page() instanceof NotificationListFragment);
        List<String> shown = texts(activity.findViewById(R.id.layout_header), new ArrayList<>());
        assertTrue(String.valueOf(shown), shown.contains("News") && shown.contains("Follow"));
        shown = texts(page().requireView(), new ArrayList<>());
        assertTrue(String.valueOf(shown), shown.contains("New album out"));
        synchronized (paths) {
            assertTrue(String.valueOf(paths), paths.stream().anyMatch(p -> p.startsWith("/v1/notify/messages/list") && p.contains("type=notice")));
        }
    }
}
