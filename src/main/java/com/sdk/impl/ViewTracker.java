package com.sdk.impl;

import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * One viewability session for an ad view, a native video view or a web view. It holds the
 * session state, the views over the ad that are marked as friendly obstructions, and whether the
 * ad has been shown. No measurement library is part of this build, so events are logged, not sent.
 */
public class ViewTracker {
    private static final String TAG = "ViewTracker";

    public enum TrackerState {
        CREATED, STARTED, STOPPED
    }

    @NonNull
    final String name;
    /**
     * Becomes true once an AD_IMPRESSED event is tracked while the session is started.
     */
    boolean shown;
    @NonNull
    private TrackerState state = TrackerState.CREATED;
    @NonNull
    private final WeakReference<View> viewRef;
    @NonNull
    private final Set<ViewabilityVendor> vendors;
    /**
     * Held weakly, so a friendly view that goes away is not kept alive by the session.
     */
    @NonNull
    private final WeakHashMap<View, FriendlyObstruction> obstructions = new WeakHashMap<>();

    ViewTracker(@NonNull String name, @NonNull View view, @NonNull Set<ViewabilityVendor> vendors) {
        this.name = name;
        this.viewRef = new WeakReference<>(view);
        this.vendors = vendors;
    }

    /**
     * A web view ad carries its own verification scripts, so its session has no vendors.
     */
    @NonNull
    static ViewTracker forWebView(@NonNull WebView webView) {
        return new ViewTracker("web view", webView, Collections.<ViewabilityVendor>emptySet());
    }

    void startTracking() {
        if (viewRef.get() == null) {
            log("startTracking(): " + name + " has lost its view");
            return;
        }
        setState(TrackerState.STARTED);
        log("startTracking(): " + name + ", " + vendors.size() + " vendor(s), "
                + obstructions.size() + " friendly obstruction(s)");
    }

    void setState(@NonNull TrackerState state) {
        this.state = state;
    }

    boolean isTracking() {
        return state == TrackerState.STARTED;
    }

    void addFriendlyObstruction(@NonNull View view, @NonNull FriendlyObstruction obstruction) {
        obstructions.put(view, obstruction);
    }

    void addFriendlyObstructions(@NonNull Set<Pair<View, FriendlyObstruction>> views) {
        for (Pair<View, FriendlyObstruction> pair : views) {
            addFriendlyObstruction(pair.first, pair.second);
        }
    }

    /**
     * Events outside a started session are dropped.
     */
    void trackEvent(@NonNull AdEvent event) {
        if (!isTracking()) {
            return;
        }
        if (event == AdEvent.AD_IMPRESSED) {
            shown = true;
        }
        log("trackEvent(): " + name + " " + event);
    }

    void release() {
        setState(TrackerState.STOPPED);
        obstructions.clear();
        log("release(): " + name);
    }

    void log(@NonNull String message) {
        Log.d(TAG, message);
    }
}
