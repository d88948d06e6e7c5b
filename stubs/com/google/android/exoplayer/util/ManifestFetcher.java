// Stands in for ExoPlayer v1's ManifestFetcher (ExoPlayer v1 is served by no registry here): nothing here can load or parse a manifest, so a
// single load always ends, on the given looper, with onSingleManifestError.
package com.google.android.exoplayer.util;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.upstream.DefaultUriDataSource;

import java.io.IOException;

public class ManifestFetcher<T> {

    public interface ManifestCallback<T> {
        void onSingleManifest(T manifest);

        void onSingleManifestError(IOException e);
    }

    private final String manifestUri;

    public ManifestFetcher(String manifestUri, DefaultUriDataSource uriDataSource, Object parser) {
        this.manifestUri = manifestUri;
    }

    public void singleLoad(Looper callbackLooper, final ManifestCallback<T> callback) {
        new Handler(callbackLooper).post(new Runnable() {
            @Override
            public void run() {
                callback.onSingleManifestError(new IOException("Cannot load manifest " + manifestUri + ": no HLS loader in this build"));
            }
        });
    }
}
