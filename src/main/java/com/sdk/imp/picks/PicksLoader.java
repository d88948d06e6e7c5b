package com.sdk.imp.picks;

import com.sdk.imp.internal.loader.AdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the ad server for a slot's ads ("picks"). The ad server's address is not part of this
 * build, so every request fails with 107, the SDK's code for a request without an address.
 */
public class PicksLoader {
    private static final int NO_REQUEST_ADDRESS = 107;

    private final String posId;
    private final Map<String, String> extraParams = new HashMap<>();
    private AdRequestListener listener;

    public interface AdRequestListener {
        void onLoaded(PicksResponse response);

        void onFailed(PicksResponse response);
    }

    public PicksLoader(String posId) {
        this.posId = posId;
    }

    public void setListener(AdRequestListener listener) {
        this.listener = listener;
    }

    /** Parameters sent with every later request. */
    public void setExtraParams(Map<String, String> params) {
        extraParams.putAll(params);
    }

    /** Requests the first page of ads. */
    public void start() {
        request(1);
    }

    public void request(int minSize) {
        if (listener != null) {
            listener.onFailed(new PicksResponse(NO_REQUEST_ADDRESS, new ArrayList<AdData>()));
        }
    }
}
