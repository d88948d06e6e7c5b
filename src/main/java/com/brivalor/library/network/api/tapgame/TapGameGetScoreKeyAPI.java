/*
 * Fetches the per-song key that TapGameUploadScoreAPI needs before it can encrypt a score; the
 * reply body is kept verbatim as the token, which stays empty until a reply arrives.
 */
package com.brivalor.library.network.api.tapgame;

import android.content.Context;

import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;

public class TapGameGetScoreKeyAPI extends BrivaLorAPIBase {
    private String APIUrl = "http://%s/get_key.php";
    private String token = "";

    public TapGameGetScoreKeyAPI(Context context) {
        super(context);
    }

    public String getToken() {
        return token;
    }

    public void start(int trackID) {
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("tapgame")), null);
        addCommonHttpGetParam(request);
        request.addGetParam("song_id", String.valueOf(trackID));
        request.addGetParam("sid", sid);

        executeIfLogined(request);
    }

    @Override
    protected void onAPINetworkError() {
        // Network failures are reported through onAPIError with code -101, which the upload
        // listener forwards.
        onAPIError(-101);
    }

    @Override
    protected int parse(String data) {
        token = data;
        return 0;
    }
}
