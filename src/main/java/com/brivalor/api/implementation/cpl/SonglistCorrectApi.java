/*
 * Asks the cpl domain to correct the user's songlists by sending {"target":"songlist"} as
 * json_input, and reports success as true. parseEntity accepts status 1 and -2. Any other status
 * throws ApiException(ERROR_GENERAL) with the server's message.
 */
package com.brivalor.api.implementation.cpl;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;

import java.util.Map;

public class SonglistCorrectApi extends ApiRequest<SonglistCorrectApi, Boolean> {
    public static final int ERROR_GENERAL = -1;

    public class CorrectResponse {
        @SerializedName("status")
        int status;
        @SerializedName("status_msg")
        String statusMessage;
    }

    @Override
    protected Boolean parseEntity(Gson gson, String response) throws Exception {
        CorrectResponse result = gson.fromJson(response, CorrectResponse.class);
        // Example: status 0 or -1 throws, while -2 is treated like 1.
        if (result.status != 1 && result.status != -2) {
            throw new ApiException(ERROR_GENERAL, result.statusMessage);
        }
        return true;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/1.5/songlist/correct";
    }

    @Override
    protected int getEncryptionMode() {
        return -1;
    }

    @Override
    protected String getDomainType() {
        return "cpl";
    }

    @Override
    public int getPayloadType() {
        return 1;
    }

    @Override
    public void addParams(Map<String, String> parameterMap) {
        // The body is fixed and super.addParams is not called, so json_input is the only parameter
        // added here.
        JsonObject param = new JsonObject();
        param.addProperty("target", "songlist");
        parameterMap.put("json_input", param.toString());
    }
}
