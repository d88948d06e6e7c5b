package com.brivalor.service.object;

import android.os.Bundle;

/**
 * An analytics event of the app's own screens (EventTracker sends it): its name, its category and
 * the values put on it.
 */
public class TrackingEvent<T> {
    final String name;
    final Bundle params = new Bundle();

    public TrackingEvent(String name) {
        this.name = name;
    }

    public TrackingEvent<T> setCategory(String category) {
        params.putString("category", category);
        return this;
    }

    public TrackingEvent<T> put(String key, T value) {
        params.putString(key, String.valueOf(value));
        return this;
    }

    public String getName() {
        return name;
    }

    public Bundle getParams() {
        return params;
    }
}
