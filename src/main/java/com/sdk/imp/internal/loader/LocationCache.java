package com.sdk.imp.internal.loader;

/**
 * The device location that the app hands to the SDK, as text.
 */
public class LocationCache {

    private static volatile String latitude;
    private static volatile String longitude;

    public static void setCoordinates(String latitude, String longitude) {
        LocationCache.latitude = latitude;
        LocationCache.longitude = longitude;
    }
}
