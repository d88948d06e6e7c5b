/*
 * Gates Glide's Volley network fetch on the session state. A load goes to the stock Volley fetcher
 * only when the user session reports online, or when the app's recorded logout reason is one of
 * four offline values. Otherwise it fails at once through the callback and no request is queued.
 */
package com.brivalor.api.framework.glide.volley;

import androidx.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Priority;
import com.bumptech.glide.integration.volley.VolleyRequestFactory;
import com.bumptech.glide.integration.volley.VolleyStreamFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;

import org.koin.java.KoinJavaComponent;

import java.io.InputStream;

import app.audio2.AppType;

public class KKVolleyStreamFetcher extends VolleyStreamFetcher {
    private static final String TAG = "KKVolleyStreamFetcher";
    private final UserInfo session = KoinJavaComponent.get(UserInfo.class);

    public KKVolleyStreamFetcher(RequestQueue requestQueue, GlideUrl glideUrl, VolleyRequestFactory requestFactory) {
        super(requestQueue, glideUrl, requestFactory);
    }


    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataFetcher.DataCallback<? super InputStream> callback) {
        // Either condition is enough. If the session is offline and the logout reason is outside
        // the offline set, Glide receives the failure below.
        if (session.isOnline() || isOfflineMode()) {
            super.loadData(priority, callback);
        } else {
            callback.onLoadFailed(new Exception("KKVolleyStreamFetcher -> Load in offline mode"));
        }
    }

    /**
     * Reads the static logout reason on every call, so a change to it applies from the next load.
     */
    private boolean isOfflineMode(){
        return KKApp.logoutReason == AppType.OFFLINE || KKApp.logoutReason == AppType.OFFLINE_LOGGED_IN || KKApp.logoutReason == AppType.OFFLINE_LIMITED || KKApp.logoutReason == AppType.OFFLINE_LOCAL;
    }
}
