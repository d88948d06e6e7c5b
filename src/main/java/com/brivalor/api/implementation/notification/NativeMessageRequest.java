/*
 * Fetches one notification message in native mode by id and tab type. setMessageIdAndType stores
 * both values, and addExtraParams sends them as id and type. parseEntity wraps the returned item
 * in a NotificationMessage. A status other than OK raises ApiException -102.
 */
package com.brivalor.api.implementation.notification;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.implementation.notification.entity.NotificationItem;
import com.brivalor.service.object.NotificationMessage;

import java.util.Map;

public class NativeMessageRequest extends ApiRequest<NativeMessageRequest, NativeMessageRequest.NativeMessageResult> {

    /**
     * message stays null when the reply has no data or no message, so callers must check it.
     */
    public static class NativeMessageResult {
        public NotificationMessage message;
    }
    private String type;
    private String messageId;

    /**
     * Takes the id first and the tab second. Both must be set before the request runs, because
     * addExtraParams reads them.
     */
    public NativeMessageRequest setMessageIdAndType(String id, String tab) {
        type = tab;
        messageId = id;
        return this;
    }

    @Override
    protected NativeMessageResult parseEntity(Gson gson, String raw) throws Exception {
        NativeMessageResponse response = gson.fromJson(raw, NativeMessageResponse.class);
        NativeMessageResult result = new NativeMessageResult();
        // Only status.type decides success; the data block is optional.
        if (response.status.type.equals("OK")) {
            if (response.data != null) {
                if (response.data.message != null) {
                    result.message = new NotificationMessage(response.data.message);
                }
            }
        } else {
            throw new ApiException(-102, "Notification Native message fail.");
        }
        return result;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/notify/messages/nativemode";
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
        // Base parameters are added first, then type and id, which replace any base entries of the
        // same name.
        super.addExtraParams(params);
        params.put("type", type);
        params.put("id", messageId);
    }

    @Override
    public int getTimeout() {
        return 0;
    }

    /**
     * Gson shapes for the reply, read as status.type and data.message.
     */
    public class NativeMessageResponse {

        @SerializedName("status")
        public NativeStatus status;

        @SerializedName("data")
        public NativeMessageData data;
    }

    public class NativeMessageData {

        @SerializedName("message")
        public NotificationItem message;
    }

    public class NativeStatus {

        @SerializedName("type")
        public String type;
    }
}
