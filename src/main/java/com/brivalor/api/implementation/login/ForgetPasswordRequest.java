/*
 * Drives the member domain's password-reset flow through three calls: send, confirm and change.
 * Each call sets the action that forms the last path segment and the credentials to post,
 * replacing whatever an earlier call stored, so one of them must run before the request is built.
 * parseEntity unwraps the status/data envelope, fails on result 0, and returns a
 * ForgetPasswordResult that echoes the uid and auth key this request sent.
 */
package com.brivalor.api.implementation.login;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.network.api.BaseApi;

import app.api.response.ApiErrorBody;

import java.util.Map;

public class ForgetPasswordRequest extends ApiRequest<ForgetPasswordRequest, ForgetPasswordRequest.ForgetPasswordResult> {
    private String action;
    private String cipheredUid;
    private String authKey;
    private String cipheredPassword;

    /**
     * All three credentials are overwritten, so passing null clears any value left from an earlier
     * step.
     */
    private void setCredentials(String cipheredUid, String authKey, String cipheredPassword) {
        this.cipheredUid = cipheredUid;
        this.authKey = authKey;
        this.cipheredPassword = cipheredPassword;
    }

    public ForgetPasswordRequest confirm(String cipheredUid, String authKey) {
        action = "confirm";
        setCredentials(cipheredUid, authKey, null);
        return this;
    }

    public ForgetPasswordRequest change(String cipheredUid, String authKey, String cipheredPassword) {
        action = "change";
        setCredentials(cipheredUid, authKey, cipheredPassword);
        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/forget-password/" + action;
    }

    public ForgetPasswordRequest send(String cipheredUid) {
        action = "send";
        setCredentials(cipheredUid, null, null);
        return this;
    }

    @Override
    protected ForgetPasswordResult parseEntity(Gson gson, String result) throws Exception {
        ForgetPasswordEnvelope entity = gson.fromJson(result, ForgetPasswordEnvelope.class);
        checkEntityStatus(entity.status);

        // checkEntityStatus runs first, so a failing server status is reported before result is
        // examined. A result of 0 then raises ERROR_CODE_FAILED carrying the server's msg.
        if (entity.data.result == 0) {
            throw new ApiException(ForgetPasswordErrorCodes.ERROR_CODE_FAILED, entity.data.msg);
        }

        ForgetPasswordResult forgetPasswordResult = new ForgetPasswordResult();
        // Only the exact string sms sets isSms; any other or missing auth_type gives false.
        forgetPasswordResult.isSms = "sms".equals(entity.data.authType);
        forgetPasswordResult.message = entity.data.msg;
        // uid and authKey are copied from this request's fields, not read from the response.
        forgetPasswordResult.uid = cipheredUid;
        forgetPasswordResult.authKey = authKey;
        return forgetPasswordResult;
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "member";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // Because null credentials are skipped, send posts only uid, confirm adds auth_key, and
        // change also adds passwd; uid itself is put even when it is null.
        params.put("uid", cipheredUid);

        if (authKey != null) {
            params.put("auth_key", authKey);
        }

        if (cipheredPassword != null) {
            params.put("passwd", cipheredPassword);
        }
    }

    @Override
    public int getCacheTime() {
        return 1;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    public static class ForgetPasswordErrorCodes extends BaseApi.ApiErrorCode {
        public static final int ERROR_CODE_FAILED = -1;
    }

    private class ForgetPasswordEnvelope {
        @SerializedName("status")
        ApiErrorBody status;

        @SerializedName("data")
        ForgetPasswordStatus data;

        class ForgetPasswordStatus {
            @SerializedName("result")
            int result;

            @SerializedName("auth_type")
            String authType;

            @SerializedName("msg")
            String msg;
        }
    }

    public class ForgetPasswordResult {
        public boolean isSms;
        public String message;
        public String uid;
        public String authKey;
    }
}
