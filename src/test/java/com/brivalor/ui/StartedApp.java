package com.brivalor.ui;

import static org.robolectric.Shadows.shadowOf;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;

/** The app as a device starts it: Android installs the manifest's start-up providers (Firebase,
 *  Facebook) before Application.onCreate, which Robolectric does not. Each test starts a new app
 *  in the same JVM, so the Koin container of the test before goes first. The device has no Google
 *  Play services, so binding to their advertising-id service fails (as it does there), rather than
 *  waiting for ever on a service that never connects. */
public class StartedApp extends BRIVALORApp {
    @Override
    public void onCreate() {
        GlobalContext.INSTANCE.stopKoin();
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "com.tortenia.brivalor.android.firebaseinitprovider");
        Robolectric.setupContentProvider(FacebookInitProvider.class,
                "com.tortenia.brivalor.android.FacebookInitProvider");
        super.onCreate();
    }
}
