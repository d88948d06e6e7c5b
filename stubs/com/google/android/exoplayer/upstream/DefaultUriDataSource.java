// Stands in for ExoPlayer v1's DefaultUriDataSource (ExoPlayer v1 is served by no registry here): reads media from a URI with a user agent.
package com.google.android.exoplayer.upstream;

import android.content.Context;

public final class DefaultUriDataSource {
    private final String userAgent;

    public DefaultUriDataSource(Context context, String userAgent) {
        this(context, null, userAgent);
    }

    public DefaultUriDataSource(Context context, DefaultBandwidthMeter bandwidthMeter, String userAgent) {
        this.userAgent = userAgent;
    }
}
