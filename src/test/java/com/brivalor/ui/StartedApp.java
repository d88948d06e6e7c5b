package com.brivalor.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.session.MediaSession;
import androidx.startup.InitializationProvider;

import com.brivalor.feature.podcast.PodcastDownloadProvider;
import com.brivalor.ui.activity.SlideUpActivity;
import com.brivalor.service.controller.MediaPrefetchController;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import androidx.test.platform.app.InstrumentationRegistry;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** The app as a device starts it: Android installs the manifest's start-up providers (Firebase,
 *  Facebook, androidx.startup's WorkManager) before Application.onCreate, which Robolectric does
 *  not. Each test starts a new app in the same JVM, so the Koin container of the test before goes
 *  first, and so do the podcast downloads' download manager, media3's media sessions and AppCompat's
 *  night mode.
 *  Robolectric ends each test's app with onTerminate (an emulated process end): the screens it left
 *  open close then, as they would with their process, so their timers (the now-playing progress)
 *  stop with the test. The device has no Google Play services, so binding to their advertising-id
 *  service fails (as it does there), rather than waiting for ever on a service that never connects. */
public class StartedApp extends BRIVALORApp {
    /** Each open screen of this app, with the last lifecycle step it took. */
    private final Map<Activity, String> open = new LinkedHashMap<>();

    @Override
    public void onCreate() {
        GlobalContext.INSTANCE.stopKoin();
        makeLazyPartsAnew();
        clearPodcastDownloads();
        clearMediaSessions();
        clearNightMode();
        clearFileProviderRoots();
        clearPreferenceFiles();
        // nor the leading pages of an earlier app's sign-in, which that sign-in's popup would show again
        com.brivalor.service.object.KKUser.INSTANCE.getLeadingPages().clear();
        // nor a screenshot that a song menu left for the next slide-up screen
        SlideUpActivity.setPendingBitmap(null);
        // nor a next song that the player of the app that ended fetched ahead: its prefetch is idle
        MediaPrefetchController.reset();
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "com.tortenia.brivalor.android.firebaseinitprovider");
        Robolectric.setupContentProvider(FacebookInitProvider.class,
                "com.tortenia.brivalor.android.FacebookInitProvider");
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.tortenia.brivalor.android.androidx-startup");
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { open.put(activity, "created"); }
            @Override public void onActivityStarted(Activity activity) { open.put(activity, "started"); }
            @Override public void onActivityResumed(Activity activity) { open.put(activity, "resumed"); }
            @Override public void onActivityPaused(Activity activity) { open.put(activity, "paused"); }
            @Override public void onActivityStopped(Activity activity) { open.put(activity, "stopped"); }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { open.remove(activity); }
        });
        super.onCreate();
    }

    /** A restart (onTerminate, then onCreate on this object) starts the app as a new process does: what
     *  BRIVALORApp looks up in Koin on first use (its service factory, download use case, app init) is
     *  looked up again in the new start's container, not kept from the app before. */
    private void makeLazyPartsAnew() {
        try {
            BRIVALORApp fresh = new BRIVALORApp();
            for (Field field : BRIVALORApp.class.getDeclaredFields()) {
                if (field.getType() != kotlin.Lazy.class) continue;
                field.setAccessible(true);
                field.set(this, field.get(fresh));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** media3's download manager of the podcast downloads (and its service's helper) is made once a
     *  process, with the app that first asks for it: in a fresh process it is not made yet. */
    private static void clearPodcastDownloads() {
        try {
            for (Field field : PodcastDownloadProvider.class.getDeclaredFields()) {
                if (Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                // the ended process let go of its download cache's folder
                if (field.get(null) instanceof SimpleCache) ((SimpleCache) field.get(null)).release();
                field.set(null, null);
            }
            Field helpers = DownloadService.class.getDeclaredField("downloadManagerHelpers");
            helpers.setAccessible(true);
            ((Map<?, ?>) helpers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** media3 keeps each media session by its id, once a process: the session of a media service
     *  that ran in the app that ended is not in a fresh process. */
    private static void clearMediaSessions() {
        try {
            Field sessions = MediaSession.class.getDeclaredField("SESSION_ID_TO_SESSION_MAP");
            sessions.setAccessible(true);
            ((Map<?, ?>) sessions.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** FileProvider keeps each authority's roots, with the files directory of the app that first
     *  asked, once a process: a fresh process finds them in its own directories. */
    private static void clearFileProviderRoots() {
        try {
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each preferences class keeps the file it opened once a process, with what the app before wrote
     *  in it: a fresh process opens its files again. */
    private static void clearPreferenceFiles() {
        try {
            java.io.File dir = new java.io.File(StartedApp.class.getClassLoader()
                    .getResource("com/brivalor/service/preferences").toURI());
            for (String name : dir.list()) {
                if (!name.endsWith(".class")) continue;
                Class<?> type = Class.forName("com.brivalor.service.preferences." + name.replace(".class", ""));
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getName().equals("instance")) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AppCompat keeps its default night mode and each open screen's delegate once a process: a
     *  fresh process follows the system's mode, with no screen to recreate for a new mode. */
    private static void clearNightMode() {
        try {
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((java.util.Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Override
    public void onTerminate() {
        for (Map.Entry<Activity, String> screen : new ArrayList<>(open.entrySet())) {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            Activity activity = screen.getKey();
            try {
                switch (screen.getValue()) {
                    case "resumed":
                        instrumentation.callActivityOnPause(activity);
                        // fall through
                    case "started":
                    case "paused":
                        instrumentation.callActivityOnStop(activity);
                        // fall through
                    default:
                        instrumentation.callActivityOnDestroy(activity);
                }
            } catch (RuntimeException ignored) {
                // The test is over; a screen that cannot close cleanly is left as it is.
            }
        }
        super.onTerminate();
    }
}
