/*
 * Sends the reason a user picked for leaving an au subscription and returns the texts the server
 * gives back for that reason. setUnsubscribeParams must run first: it runs both au IDs through the
 * cipher from createCipher() and Base64-encodes them, while the reason ID stays as given.
 * addParams sends these with the time-based checksum. parseEntity checks status.type, requires
 * data.result to be exactly 1, and copies the link, mail and display fields into the result.
 */
package com.brivalor.api.implementation.au;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.library.crypto.Base64Utils;
import com.brivalor.library.utils.CryptoUtils;

import java.util.Map;

public class UnsubscribeReasonRequest extends ApiRequest<UnsubscribeReasonRequest, UnsubscribeReasonRequest.UnsubscribeReasonResult> {
    private class UnsubscribeReasonEnvelope {
        @SerializedName("status") UnsubscribeReasonStatus status;
        @SerializedName("data") UnsubscribeReasonData data;
        class UnsubscribeReasonStatus {
            @SerializedName("type") String type;
            @SerializedName("subType") String subType;
        }
        class UnsubscribeReasonData {
            @SerializedName("result") int result;
            @SerializedName("display_text_reason") int displayTextReason;
            @SerializedName("link_msg") String linkMsg;
            @SerializedName("link_url") String linkUrl;
            @SerializedName("mail_msg") String mailMsg;
            @SerializedName("mail_to") String mailTo;
            @SerializedName("mail_subject") String mailSubject;
            @SerializedName("msg") String msg;
        }
    }

    /**
     * reasonId is echoed from the request, not read from the reply, so callers can match the texts
     * to the reason they sent.
     */
    public class UnsubscribeReasonResult {
        public int resultCode;
        public int displayTextReason;
        public String reasonId;
        public String linkMsg;
        public String linkUrl;
        public String mailMsg;
        public String mailTo;
        public String mailSubject;
        public String msg;
    }

    private String auUserId;
    private String systemAuOneId;
    private String reasonId;

    public UnsubscribeReasonRequest setUnsubscribeParams(String auId, String systemAuOneId, String reasonId) {
        this.auUserId = Base64Utils.encodeToString(createCipher().decode(auId.getBytes()));
        this.systemAuOneId = Base64Utils.encodeToString(createCipher().decode(systemAuOneId.getBytes()));
        // Sent unencoded as unsub_reason and also copied into the result.
        this.reasonId = reasonId;
        return this;
    }

    @Override
    protected UnsubscribeReasonRequest.UnsubscribeReasonResult parseEntity(Gson parser, String json) throws Exception {
        UnsubscribeReasonRequest.UnsubscribeReasonEnvelope envelope = parser.fromJson(json, UnsubscribeReasonEnvelope.class);
        UnsubscribeReasonRequest.UnsubscribeReasonResult result = new UnsubscribeReasonRequest.UnsubscribeReasonResult();

        // Any type other than "OK" raises code -103 with the class name, type and subType in the
        // message.
        if(!envelope.status.type.equals("OK")) {
            String log = this.getClass().getSimpleName() + "error, type:" +
                    envelope.status.type + ",subtype:" + envelope.status.subType;
            throw new ApiException(-103, log);
        }

        result.resultCode = envelope.data.result;
        // This is stricter than the binding requests: only 1 passes, so a result of 2 also raises
        // -102 with data.msg.
        if(result.resultCode != 1) {
            throw new ApiException(-102, envelope.data.msg);
        }

        result.linkMsg = envelope.data.linkMsg;
        result.linkUrl = envelope.data.linkUrl;
        result.mailMsg = envelope.data.mailMsg;
        result.mailTo = envelope.data.mailTo;
        result.mailSubject = envelope.data.mailSubject;
        result.displayTextReason = envelope.data.displayTextReason;
        // On success msg is passed through as well, alongside the link and mail texts.
        result.msg = envelope.data.msg;
        // Taken from this request's own field, so it matches what addParams sent.
        result.reasonId = this.reasonId;

        return result;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/brivalor/au/unsubscription/reason";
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
    public void addParams(Map<String, String> mapParams) {
        super.addParams(mapParams);
        long now = System.currentTimeMillis()/1000;

        mapParams.put("au_user_id", this.auUserId);
        mapParams.put("au_sys_id", this.systemAuOneId);
        mapParams.put("unsub_reason", this.reasonId);
        mapParams.put("now", String.valueOf(now));
        // With now 12345 the checksum is md5Hash("12345+999-9999"), built from the same now value
        // sent above.
        mapParams.put("checksum", CryptoUtils.md5Hash(now + "+999-9999"));
    }
}
