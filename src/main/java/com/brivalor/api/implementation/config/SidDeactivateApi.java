/*
 * Sends a deactivation request for the current session id and turns the reply status into either a
 * returned code or an ApiException. addParams adds session and key values over the base
 * parameters. parseEntity maps each of the three known negative statuses to an exception carrying
 * the same code.
 */
package com.brivalor.api.implementation.config;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;

import java.util.Map;

public class SidDeactivateApi extends ApiRequest<SidDeactivateApi, Integer> {
    public static final int ERROR_NOT_ACTIVATED = -1;
    public static final int ERROR_UNKNOWN = -2;
    public static final int ERROR_INVALID_SID = -3;

    @Override
    protected Integer parseEntity(Gson gson, String response) throws Exception {
        DeactivateResponse result = gson.fromJson(response, DeactivateResponse.class);
        // Each of -3, -2 and -1 throws an ApiException with its own code and message; any other
        // status, for example 1 or -4, is returned unchanged.
        if (result.status == ERROR_INVALID_SID) {
            throw new ApiException(ERROR_INVALID_SID, "Invalid sid.");
        } else if (result.status == ERROR_UNKNOWN) {
            throw new ApiException(ERROR_UNKNOWN, "Unknown error.");
        } else if (result.status == ERROR_NOT_ACTIVATED) {
            throw new ApiException(ERROR_NOT_ACTIVATED, "Not activate.");
        }
        return result.status;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/deactive_sid.php";
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    /**
     * Sends only the four keys below on top of the base parameters, fewer than SidActivateApi
     * adds. super runs first, so these values win on a clash.
     */
    @Override
    public void addParams(Map<String, String> parameterMap) {
        super.addParams(parameterMap);
        parameterMap.put("oenc", "kc1");
        parameterMap.put("sid", getSessionIdValue());
        parameterMap.put("of", "j");
        parameterMap.put("kkid", getPrivateKeyValue());
    }

    @Override
    public int getPayloadType() {
        return 1;
    }

    class DeactivateResponse {
        @SerializedName("status")
        public int status;
    }
}
