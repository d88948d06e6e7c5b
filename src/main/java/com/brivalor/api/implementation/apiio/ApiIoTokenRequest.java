/*
 * Extends LanriVexRequest rather than ApiRequest to fetch a token from "/v1/me/tokens/api-io".
 * Only the "access_token" string from the JSON body is returned.
 */
package com.brivalor.api.implementation.apiio;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.brivalor.api.implementation.lanrivex.LanriVexRequest;

public class ApiIoTokenRequest extends LanriVexRequest<ApiIoTokenRequest, String> {

    @Override
    protected String parseEntity(Gson gson, String string) throws Exception {
        // A reply without access_token yields null instead of an error.
        return gson.fromJson(string, ApiIoTokenResponse.class).accessToken;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/me/tokens/api-io";
    }

    private class ApiIoTokenResponse {
        @SerializedName("access_token")
        String accessToken;
    }
}
