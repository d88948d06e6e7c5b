/*
 * Exchanges an id, timestamp and checksum supplied through setParams for a uid and token from the
 * login domain's /v1/prelogin/smartone endpoint. handleServerStatus classifies the server status
 * and stores it in the shared status field; two specific -108 subtypes become a status value
 * instead of an error. parseEntity then maps the envelope through toResult, which copies that
 * stored status and any activation_info into the SmartOneResult.
 */
package com.brivalor.api.implementation.login;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.base.ServerStatusEntity;
import com.brivalor.service.object.AlertMessage;

import java.util.Map;

public class SmartOneRequest extends ApiRequest<SmartOneRequest, SmartOneRequest.SmartOneResult> {
    private long timestamp;
    private String smarToneUid;
    private String checksum;
    private int status;

    /**
     * status is whatever handleServerStatus last stored on this instance, or 0 if it has not run.
     */
    private SmartOneResult toResult(SmartOneEnvelope entity) {
        SmartOneResult result = new SmartOneResult();
        result.uid = entity.data.uid;
        result.token = entity.data.token;
        result.status = this.status;

        // Without activation_info, userInfo stays the fresh AlertMessage created along with the
        // result, so it is never null.
        if (entity.data.activationInfo != null) {
            result.userInfo.title = entity.data.activationInfo.title;
            result.userInfo.message = entity.data.activationInfo.message;
            result.userInfo.actionButtonTitle = entity.data.activationInfo.actionButtonTitle;
            result.userInfo.actionButtonType = entity.data.activationInfo.actionButtonType;
            result.userInfo.actionButtonLink = entity.data.activationInfo.actionButtonLink;
        }

        return result;
    }

    /**
     * Must be called before the request is built, because addParams reads these three fields; the
     * timestamp is sent in decimal form through String.valueOf.
     */
    public SmartOneRequest setParams(String smarToneUid, long timestamp, String checksum) {
        this.smarToneUid = smarToneUid;
        this.timestamp = timestamp;
        this.checksum = checksum;
        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/prelogin/smartone";
    }

    @Override
    protected SmartOneResult parseEntity(Gson gson, String result) throws Exception {
        return toResult(gson.fromJson(result, SmartOneEnvelope.class));
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "login";
    }

    @Override
    public void addParams(Map<String, String> params) {
        params.put("id", smarToneUid);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("checksum", checksum);
    }

    @Override
    public int getCacheTime() {
        return 1;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void handleServerStatus(ServerStatusEntity entity) throws ApiException {
        try {
            super.handleServerStatus(entity);
            // When the base check does not throw, the outcome is SUCCESS and parsing continues
            // normally.
            this.status = SmartOneStatus.SUCCESS;
        } catch (ApiException ex) {
            // Only error -108 is examined further; any other code is rethrown unchanged.
            if (ex.getErrorCode() != -108) {
                throw ex;
            }

            // For example, -108 with subtype NotAMember is swallowed and status becomes 3, so the
            // caller gets a result instead of an exception; any other subtype rethrows the
            // original error.
            switch (entity.status.subtype) {
                case "NotInService":
                    this.status = SmartOneStatus.NOT_IN_SERVICE;
                    break;
                case "NotAMember":
                    this.status = SmartOneStatus.NOT_A_MEMBER;
                    break;
                default:
                    throw ex;
            }
        }
    }

    /**
     * These are the values stored in SmartOneResult.status; 0 is not among them.
     */
    public static class SmartOneStatus {
        public static final int SUCCESS = 1;
        public static final int NOT_IN_SERVICE = 2;
        public static final int NOT_A_MEMBER = 3;
    }

    private class SmartOneEnvelope {
        @SerializedName("data")
        SmartOneData data;

        class SmartOneData {
            @SerializedName("uid")
            String uid;

            @SerializedName("token")
            String token;

            @SerializedName("activation_info")
            ActivationInfo activationInfo;

            class ActivationInfo {
                @SerializedName("title")
                String title;
                @SerializedName("message")
                String message;
                @SerializedName("action_button_title")
                String actionButtonTitle;
                @SerializedName("action_button_type")
                String actionButtonType;
                @SerializedName("action_button_link")
                String actionButtonLink;
            }
        }
    }

    public class SmartOneResult {
        public int status;
        public String uid;
        public String token;
        public AlertMessage userInfo = new AlertMessage();
    }
}
