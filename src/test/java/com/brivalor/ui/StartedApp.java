package com.brivalor.ui;

import androidx.startup.InitializationProvider;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;

/** The app as a device starts it: Android installs the manifest's start-up providers (Firebase,
 *  Facebook, androidx.startup's WorkManager) before Application.onCreate, which Robolectric does
 *  not. Each test starts a new app in the same JVM, so the Koin container of the test before goes
 *  first. */
public class StartedApp extends BRIVALORApp {
    @Override
    public void onCreate() {
        GlobalContext.INSTANCE.stopKoin();
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "com.tortenia.brivalor.android.firebaseinitprovider");
        Robolectric.setupContentProvider(FacebookInitProvider.class,
                "com.tortenia.brivalor.android.FacebookInitProvider");
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.tortenia.brivalor.android.androidx-startup");
        super.onCreate();
    }
}
