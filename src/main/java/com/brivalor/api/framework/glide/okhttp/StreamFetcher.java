/*
 * Glide network fetcher that gates HttpStreamFetcher's download on the user's state. loadData goes
 * on to the superclass load when the user is active or the app's logout reason is one of four
 * offline states. Otherwise it fails at once without making a request.
 */
package com.brivalor.api.framework.glide.okhttp;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;

import org.koin.java.KoinJavaComponent;

import java.io.InputStream;

import fetcher.HttpStreamFetcher;
import okhttp3.Call;

import app.audio2.AppType;

public class StreamFetcher extends HttpStreamFetcher {
    private static final String TAG = "KKOkHttpStreamFetcher";
    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);

    public StreamFetcher(@SuppressWarnings("deprecation") Call.Factory client, GlideUrl url) {
        super(client, url);
    }

    /**
     * True only when KKApp.logoutReason equals one of the four AppType offline values; any other
     * reason gives false.
     */
    private boolean isOfflineMode() {
        return KKApp.logoutReason == AppType.OFFLINE
                || KKApp.logoutReason == AppType.OFFLINE_TRIAL
                || KKApp.logoutReason == AppType.OFFLINE_EXPIRED
                || KKApp.logoutReason == AppType.OFFLINE_SUSPENDED;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        // Either condition is enough; an inactive user whose logout reason is OFFLINE_TRIAL still
        // loads.
        if (userInfo.isActive() || isOfflineMode()) {
            super.loadData(priority, callback);
        } else {
            // Fails without any network call; the callback gets the exception directly.
            callback.onLoadFailed(new Exception("KKOkHttpStreamFetcher -> Load in offline mode"));
        }
    }
}
