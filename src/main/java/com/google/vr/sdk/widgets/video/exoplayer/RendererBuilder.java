package com.google.vr.sdk.widgets.video.exoplayer;

import com.google.android.exoplayer.TrackRenderer;

/**
 * Builds the renderers of one video for the video widget's player and reports them, or the error
 * that stopped it, to a listener.
 */
public interface RendererBuilder {

    interface Listener {
        void onRenderersReady(TrackRenderer audioRenderer, TrackRenderer[] videoRenderers);

        void onRenderersError(String message);
    }

    void buildRenderers(Listener listener);
}
