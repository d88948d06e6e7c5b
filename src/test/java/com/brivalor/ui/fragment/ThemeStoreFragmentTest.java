package com.brivalor.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.controller.LoginController;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Theme store: for a signed-in user the store lists the default theme and the server's themes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ThemeStoreFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        System.setProperty("brivalor.pandora.llave", "test-llave");
        LoginController.INSTANCE.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void storeListsServerThemes() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":{\"type\":\"OK\"},\"data\":{\"offset\":\"0\",\"themes\":["
                + "{\"id\":\"t1\",\"title\":\"Ocean\",\"valid_begin\":0,\"valid_end\":4102444800,\"is_official\":true,"
                + "\"download_url\":\"https://dl.example/t1.zip\",\"version\":1,\"promotion_type\":\"free\"},"
                + "{\"id\":\"t2\",\"title\":\"Forest\",\"valid_begin\":0,\"valid_end\":4102444800,\"is_official\":false,"
                + "\"download_url\":\"https://dl.example/t2.zip\",\"version\":2,\"promotion_type\":\"free\"}]}}"));
        PreferenceManager2.getUserSettings().setAccessToken("token");
        UserInfo user = KoinJavaComponent.get(UserInfo.class);
        user.setToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.showFragment(ThemeStoreFragment.newInstance());
        ShadowLooper.idleMainLooper();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment);
        assertTrue(String.valueOf(page), page instanceof ThemeStoreFragment);
        okhttp3.mockwebserver.RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("theme list not requested", request);
        assertEquals("/themes", request.getRequestUrl().encodedPath());
        RecyclerView list = listIn(page.getView());
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the default theme card plus the rows holding the two server themes
        assertTrue(list.getAdapter().getItemCount() >= 2);
    }
}
