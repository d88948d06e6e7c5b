/*
 * Sends feedback for a notification tab. setType stores the tab, addExtraParams adds it as the
 * type parameter, and parseEntity returns the status text when it is OK.
 */
package com.brivalor.api.implementation.notification;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;

import java.util.Map;

public class TabFeedbackRequest extends ApiRequest<TabFeedbackRequest, String> {
    private String type;

    @Override
    protected String parseEntity(Gson gson, String raw) throws Exception {
        TabFeedbackResponse response = gson.fromJson(raw, TabFeedbackResponse.class);
        // Anything but OK becomes ApiException -102, so a returned value is always the text OK.
        if (response.status.type.equals("OK")) {
            return response.status.type;
        }
        throw new ApiException(-102, "Notification tabs feedback fail.");
    }

    /**
     * Call this before the request runs, because addExtraParams reads the stored type.
     */
    public TabFeedbackRequest setType(String tab) {
        type = tab;
        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/notify/tabs/feedback";
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    @Override
    protected void addExtraParams(Map<String, String> params) {
        // type is put after the base parameters, so it replaces a base entry of the same name.
        super.addExtraParams(params);
        params.put("type", type);
    }

    @Override
    public int getTimeout() {
        return 0;
    }

    private class TabFeedbackResponse {

        @SerializedName("status")
        public TabFeedbackStatus status;
    }

    private class TabFeedbackStatus {

        @SerializedName("type")
        public String type;
    }
}
