/*
 * Receives cast session events: start, stop, an int state change and errors, plus device updates
 * that carry two CastDevice2 lists.
 */
package com.brivalor.service.cast;

import java.util.List;

public interface CastSessionListener {

    void onCastStopped();
    void onCastStarted();

    void onCastStateChanged(int state);

    void onCastError();

    void onDevicesUpdated(List<CastDevice2> devices, List<CastDevice2> added);
}
