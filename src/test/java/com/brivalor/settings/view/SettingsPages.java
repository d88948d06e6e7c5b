package com.brivalor.settings.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.Toolbar;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.AppResources;

import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Test helper for the settings pages: opens Settings the way the app does (signed in, main
 *  screen, My Library's settings menu entry) and taps list entries by their visible title. */
public final class SettingsPages {
    private SettingsPages() {
    }

    /** Settings after a sign-in through the app (SignedInApp.signIn) with the test's server. */
    static MainActivity openSettings(MockWebServer server) throws IOException {
        return openSettings(server, "{}");
    }

    /** As openSettings, the login's /common_options.php answering options. */
    static MainActivity openSettings(MockWebServer server, String options) throws IOException {
        SignedInApp.signIn(server, options);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return settingsOf(activity);
    }

    /** Settings after going online with the stored account from Discover's offline message. */
    public static MainActivity openSettingsOnline() throws InterruptedException {
        PreferenceManager2.getUserSettings().setLoginToken("token");
        KKApp.reInitUser();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        activity.findViewById(ResourceIds.ViewIds.tab_discover).performClick();
        page(activity).requireView().findViewById(AppResources.Id.button_go_online).performClick();
        for (int i = 0; i < 800 && !KoinJavaComponent.<UserInfo>get(UserInfo.class).isActive(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return settingsOf(activity);
    }

    static MainActivity settingsOf(MainActivity activity) {
        // My Library's toolbar holds the settings entry.
        activity.findViewById(ResourceIds.ViewIds.tab_my).performClick();
        Toolbar toolbar = page(activity).requireView().findViewById(com.tortenia.brivalor.android.R.id.toolbar);
        toolbar.getMenu().findItem(AppResources.Id.menu_more_settings).getActionView().performClick();
        page(activity);
        return activity;
    }

    public static Fragment page(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment);
    }

    /** Taps the list entry whose title is the given text, scrolling the page's list to it. */
    public static void tap(MainActivity activity, int titleRes) {
        String title = activity.getString(titleRes);
        View label = entry(activity, titleRes);
        if (label == null) {
            throw new AssertionError("no entry titled " + title);
        }
        View target = label;
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) {
            throw new AssertionError("entry not clickable: " + title);
        }
        target.performClick();
        page(activity);
    }

    /** The title view of the page's list entry with the given title, or null when there is none. */
    public static View entry(MainActivity activity, int titleRes) {
        String title = activity.getString(titleRes);
        View root = page(activity).getView();
        View label = find(root, title);
        RecyclerView list = findList(root);
        for (int i = 0; label == null && list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            label = find(root, title);
        }
        return label;
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts server as the API's address: it answers what others answers (null when the request
     *  is not one of its), else as the theme store's server: theme t7 ("Ocean") in /themes and its
     *  files at /t7.zip, an empty OK for the rest. */
    public static void serveThemes(MockWebServer server, Function<RecordedRequest, MockResponse> others) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("theme.json"));
            out.write("{}".getBytes());
        }
        server.start();
        String url = server.url("/").toString();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                MockResponse answer = others.apply(request);
                if (answer != null) {
                    return answer;
                } else if (path.equals("/themes")) {
                    return new MockResponse().setBody("{\"status\":{\"type\":\"OK\"},\"data\":{\"themes\":[{\"id\":\"t7\","
                            + "\"title\":\"Ocean\",\"valid_end\":4102444800,\"version\":1,\"download_url\":\"" + url + "t7.zip?v=1\"}]}}");
                } else if (path.equals("/t7.zip")) {
                    return new MockResponse().setBody(new Buffer().write(zip.toByteArray()));
                }
                return new MockResponse().setBody("{\"status\":{\"type\":\"OK\"},\"data\":{}}");
            }
        });
        System.setProperty("brivalor.api.url", url);
        System.setProperty("brivalor.pandora.llave", "test-llave");
    }
}
