/*
 * Sends feedback for one notification message. setMessageId stores the id, addExtraParams adds it
 * as the id parameter, and parseEntity reads the JSON reply with Gson. The call succeeds only when
 * status.type is OK, and then returns that text.
 */
package com.brivalor.api.implementation.notification;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;

import java.util.Map;

public class MessageFeedbackRequest extends ApiRequest<MessageFeedbackRequest, String> {
    private String messageId;

    public MessageFeedbackRequest setMessageId(String id) {
        messageId = id;
        return this;
    }

    @Override
    protected String parseEntity(Gson gson, String raw) throws Exception {
        MessageFeedbackResponse response = gson.fromJson(raw, MessageFeedbackResponse.class);
        if (response.status.type.equals("OK")) {
            return response.status.type;
        }
        throw new ApiException(-102, "Notification message feedback fail.");
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/notify/messages/feedback";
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
        // Base parameters go in first, and id is put afterwards, so it replaces any base entry of
        // the same name.
        super.addExtraParams(params);
        params.put("id", messageId);
    }

    @Override
    public int getTimeout() {
        return 0;
    }

    private class MessageFeedbackResponse {

        @SerializedName("status")
        public MessageFeedbackStatus status;
    }

    private class MessageFeedbackStatus {

        @SerializedName("type")
        public String type;
    }
}
