/*
 * Fetches one live concert. requestConcert sends a cipher-based GET to concert_more.php with the
 * common, session and concert parameters. parseData turns the JSON reply into the LiveConcert
 * returned by getConcertInfo. The status message is kept for this class's own getErrorMessage.
 */
package com.brivalor.service.network.api;

import android.content.Context;

import com.brivalor.library.api.CipherApiTask;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.internal.api.ApiRequest;
import com.brivalor.library.internal.api.InternalApi;
import com.brivalor.service.object.LiveConcert;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;

import org.json.JSONException;
import org.json.JSONObject;

public class ConcertApi extends BaseApi {

    public class ConcertErrorCode extends InternalApi.ErrorCode {
        public final static int ERROR_EXPIRED = -1;
    }

    /**
     * Starts as an empty LiveConcert, so getConcertInfo returns a non-null value before any parse;
     * it is replaced only when a parse succeeds.
     */
    private LiveConcert concertInfo = new LiveConcert();

    private String errorMessage = "";

    private static final String CONCERT_MORE_FORMAT = "%s/concert_more.php";

    public ConcertApi(Context context, UserInfo userInfo, Runnable runnable) {
        super(context, userInfo, runnable);
    }

    /**
     * Returns -1 for a RuntimeError with subtype ConcertExpire, -102 for any other non-OK type, 0
     * after building the concert from data.concert_info with the ws url, and -103 for malformed
     * JSON.
     */
    @Override
    protected int parseData(String result) {
        try {
            JSONObject response = new JSONObject(result);
            JSONObject status = response.optJSONObject("status");
            String type = status.optString("type");
            String subtype = status.optString("subtype");
            errorMessage = status.optString("message");

            if(type.equals("RuntimeError") && subtype.equals("ConcertExpire")) {
                return ConcertErrorCode.ERROR_EXPIRED;
            } else if (!type.equals("OK")) {
                return -102;
            }
            JSONObject data = response.optJSONObject("data");
            concertInfo = new LiveConcert(data.optJSONObject("concert_info"), apiInfo.getEndpoint().getWsUrl());
            return 0;

        } catch (JSONException e) {
            return -103;
        }
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    public LiveConcert getConcertInfo() {
        return concertInfo;
    }

    /**
     * Builds the endpoint from the static apiInfo, which must already be set. The sid is read from
     * user-scoped preferences at call time, and sendRequest drops the request if the user is
     * inactive.
     */
    public void requestConcert(int concertID) {
        String url = String.format(CONCERT_MORE_FORMAT, apiInfo.getEndpoint().getDsUrl());
        ApiRequest requestTask = new CipherApiTask(url, Crypto.getCipher());
        addCommonGetParams(requestTask);
        requestTask.addParam("oenc", "kc1");
        requestTask.addParam("sid", PreferenceManager2.getUserScopedStoreN().getSid());
        requestTask.addParam("of", "j");
        requestTask.addParam("concert_id", "" + concertID);

        sendRequest(requestTask);
    }

}
