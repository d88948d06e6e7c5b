package com.sdk.impl;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * Makes the viewability session for a native video ad view and its verification vendors.
 */
final class TrackerFactory {

    private TrackerFactory() {
    }

    @NonNull
    static ViewTracker create(@NonNull View view, @NonNull Set<ViewabilityVendor> vendors) {
        return new ViewTracker("video", view, vendors);
    }
}
