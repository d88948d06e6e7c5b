package com.brivalor.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalor.service.controller.LoginController;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.activity.MainActivity;

import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The main screen of an app that starts with a stored sign-in on a registered device, its API layers
 *  pointed at a test server (brivalor.api.url); what the pages' tests share. */
public final class SignedInApp {
    private SignedInApp() {
    }

    /** Starts the server (its dispatcher set), signs in and opens the main screen. */
    public static MainActivity open(MockWebServer server) throws IOException {
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        PreferenceManager2.getUserSettings().setLoginToken("token");
        KKApp.reInitUser();
        UserInfo user = KoinJavaComponent.get(UserInfo.class);
        user.setToken("token");
        user.setDeviceId("device1");
        LoginController.INSTANCE.setLoggedIn(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void close(MockWebServer server) throws IOException {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    /** Lets the requests of what was done come back and their answers show. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** The text view under view that shows exactly text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
