/*
 * Fetches one page of notification messages for a tab. setTypeAndOffset stores the tab and the
 * paging offset, and addExtraParams sends them. parseEntity turns the Gson-parsed reply into a
 * MessageListResult holding the next offset and the messages, each stamped with the tab type. A
 * status other than OK raises ApiException -102.
 */
package com.brivalor.api.implementation.notification;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.implementation.notification.entity.NotificationItem;
import com.brivalor.service.object.NotificationMessage;

import java.util.ArrayList;
import java.util.Map;

public class MessageListRequest extends ApiRequest<MessageListRequest, MessageListRequest.MessageListResult> {


    /**
     * Result of one page. offset starts empty and messages starts as an empty list, so a reply
     * without data still yields a usable result.
     */
    public class MessageListResult {
        public String offset = "";
        public ArrayList<NotificationMessage> messages = new ArrayList<>();
    }

    private String type;
    private String offset;

    /**
     * Call this before the request runs. lastOffset is the offset from the previous result, or
     * empty for the first page.
     */
    public MessageListRequest setTypeAndOffset(String tab, String lastOffset) {
        type = tab;
        offset = lastOffset;
        return this;
    }

    @Override
    protected MessageListResult parseEntity(Gson gson, String raw) throws Exception {
        MessageListResponse response = gson.fromJson(raw, MessageListResponse.class);
        MessageListResult result = new MessageListResult();
        if (response.status.type.equals("OK")) {
            if (response.data != null) {
                // the offset may come back as the literal text "null"
                if ("null".equals(response.data.offset)) {
                    // Example: an offset of "null" becomes "", which addExtraParams then leaves
                    // out, the same as a missing offset.
                    response.data.offset = "";
                }
                result.offset = response.data.offset;
                if (response.data.messages != null) {
                    for (int i = 0; i < response.data.messages.size(); i++) {
                        NotificationItem item = response.data.messages.get(i);
                        NotificationMessage message = new NotificationMessage(item);
                        // Each message stores the tab type from the request, not from the reply.
                        message.tabType = type;
                        result.messages.add(message);
                    }
                }
            }
        } else {
            throw new ApiException(-102, "Notification message fail.");
        }
        return result;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/notify/messages/list";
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
        super.addExtraParams(params);
        params.put("type", type);
        // A null or empty offset is not sent at all, so only type is added for the first page.
        if (!TextUtils.isEmpty(offset)) {
            params.put("offset", offset);
        }
    }

    @Override
    public int getTimeout() {
        return 0;
    }

    private class MessageListResponse {

        @SerializedName("status")
        public StatusInfo status;

        @SerializedName("data")
        public MessageListData data;
    }

    private class MessageListData {

        @SerializedName("offset")
        public String offset;

        @SerializedName("messages")
        public ArrayList<NotificationItem> messages;
    }

    private class StatusInfo {

        @SerializedName("type")
        public String type;
    }
}
