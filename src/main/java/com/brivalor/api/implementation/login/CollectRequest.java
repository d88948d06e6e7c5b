/*
 * Posts an advertising ID as a small JSON object to the analytics /v1/collect endpoint, and
 * reports success for any response that reaches parsing. The session ID travels separately as the
 * sid parameter, so setSessionId should be called before the request is built.
 */
package com.brivalor.api.implementation.login;

import com.google.gson.Gson;
import com.brivalor.api.base.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class CollectRequest extends ApiRequest<CollectRequest, Boolean> {
    private String sessionId;
    private String gaId;

    public CollectRequest(String gaId) {
        this.gaId = gaId;
    }

    @Override
    protected Boolean parseEntity(Gson gson, String result) throws Exception {
        return true;
    }

    public CollectRequest setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/collect";
    }

    @Override
    protected int getEncryptionMode() {
        return 1;
    }

    @Override
    protected String getDomainType() {
        return "analytics";
    }

    @Override
    protected void addExtraParams(Map<String, String> params) {
        // sid is added even when setSessionId was never called, in which case its value is null.
        params.put("sid", sessionId);
    }

    @Override
    public String getContentType() {
        return "application/octet-stream";
    }

    @Override
    public byte[] getBody() {
        // The body carries only the ad_id key; a null gaId leaves the key out and gives the body
        // {}.
        JSONObject body = new JSONObject();
        try {
            body.put("ad_id", gaId);
        } catch (JSONException e) {
            // nothing to do.
        }
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int getCacheTime() {
        return 1;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }
}
