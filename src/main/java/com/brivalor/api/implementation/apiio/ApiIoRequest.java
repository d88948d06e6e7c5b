/*
 * Asks the "io" domain's "/v4" path for a connection endpoint, sending an access token as a
 * parameter. The reply's host and transport are copied from a private Gson type into the public
 * ApiIoEndpoint. The token is a plain string, such as the one ApiIoTokenRequest parses.
 */
package com.brivalor.api.implementation.apiio;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.brivalor.api.base.ApiRequest;

import java.util.Map;

public class ApiIoRequest extends ApiRequest<ApiIoRequest, ApiIoRequest.ApiIoEndpoint> {

    private String accessToken;

    @Override
    protected ApiIoEndpoint parseEntity(Gson gson, String string) throws Exception {
        ApiIoResponse response = gson.fromJson(string, ApiIoResponse.class);
        ApiIoEndpoint endpoint = new ApiIoEndpoint();
        endpoint.host = response.host;
        endpoint.transport = response.transport;

        return endpoint;
    }

    public ApiIoRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v4";
    }

    @Override
    protected int getEncryptionMode() {
        return -1;
    }

    @Override
    protected String getDomainType() {
        return "io";
    }

    @Override
    protected void addExtraParams(Map<String, String> params) {
        // The token is null here if setAccessToken was never called before the request runs.
        params.put("access_token", accessToken);
    }

    @Override
    public int getApiVersion() {
        return 0;
    }

    /**
     * Inner, non-static class. Callers receive it from parseEntity and never see the Gson response
     * type.
     */
    public class ApiIoEndpoint {
        public String host;
        public String transport;
    }

    private class ApiIoResponse {
        @SerializedName("host")
        String host;
        @SerializedName("transport")
        String transport;
    }
}
