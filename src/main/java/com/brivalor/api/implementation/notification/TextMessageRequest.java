/*
 * Fetches one notification message in text mode by id. setMessageId URL-encodes the id before
 * storing it, and addExtraParams sends it as id. parseEntity wraps the returned item in a
 * NotificationMessage, leaving it null when the reply has none. A status other than OK raises
 * ApiException -102.
 */
package com.brivalor.api.implementation.notification;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.implementation.notification.entity.NotificationItem;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.NotificationMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class TextMessageRequest extends ApiRequest<TextMessageRequest, TextMessageRequest.TextMessageResult> {

    public static class TextMessageResult {
        public NotificationMessage message;
    }

    private String messageId;

    public TextMessageRequest setMessageId(String id) {
        // The id is stored URL-encoded as UTF-8; for example, "a b/c" becomes "a+b%2Fc".
        try {
            messageId = URLEncoder.encode(id, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return this;
    }

    @Override
    protected TextMessageResult parseEntity(Gson gson, String raw) throws Exception {
        TextMessageResponse response = gson.fromJson(raw, TextMessageResponse.class);
        TextMessageResult result = new TextMessageResult();
        // Only status.type decides success. A missing data block or message still returns a
        // result, with message null.
        if (response.status.type.equals("OK")) {
            if (response.data != null) {
                if (response.data.message != null) {
                    result.message = new NotificationMessage(response.data.message);
                }
            }
        } else {
            throw new ApiException(-102, "Notification text message fail.");
        }
        return result;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/notify/messages/textmode";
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
        // id is put after the base parameters, so it replaces a base entry of the same name.
        super.addExtraParams(params);
        params.put("id", messageId);
    }

    @Override
    public int getTimeout() {
        return 0;
    }

    public class TextMessageResponse {

        @SerializedName("status")
        public TextMessageStatus status;

        @SerializedName("data")
        public TextMessageData data;
    }

    public class TextMessageData {

        @SerializedName("message")
        public NotificationItem message;
    }

    public class TextMessageStatus {

        @SerializedName("type")
        public String type;
    }
}
