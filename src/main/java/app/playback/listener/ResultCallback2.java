/*
 * Callback that receives TrackLoadingState results and a separate close notification.
 */
package app.playback.listener;

import com.brivalor.service.object.TrackLoadingState;

public interface ResultCallback2 {
    void onResult(TrackLoadingState info);

    void onClosed();
}
