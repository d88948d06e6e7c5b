/*
 * Completes an au unsubscription on the member domain by sending the chosen reason ID and free
 * text, and reports whether the unsubscription took effect at once. setUnsubscribeResultParams
 * must run first: it runs both au IDs through the cipher from createCipher() and Base64-encodes
 * them, while the reason ID and text stay as given. addParams sends all four with the time-based
 * checksum. parseEntity checks status.type, then requires data.result to be exactly 1.
 */
package com.brivalor.api.implementation.au;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.library.crypto.Base64Utils;
import com.brivalor.library.utils.CryptoUtils;

import java.util.Map;

public class UnsubscribeRequest extends ApiRequest<UnsubscribeRequest, UnsubscribeRequest.UnsubscribeResult> {
    private class UnsubscribeEnvelope {
        @SerializedName("status") UnsubscribeResultStatus status;
        @SerializedName("data") UnsubscribeData data;
        class UnsubscribeResultStatus {
            @SerializedName("type") String type;
            @SerializedName("subType") String subType;
        }
        class UnsubscribeData {
            @SerializedName("result") int result;
            @SerializedName("is_unsub_immediate") int isUnsubImmediate;
            @SerializedName("msg") String msg;
        }
    }

    /**
     * isUnsubImmediate is copied as the server's int, with no mapping to a boolean.
     */
    public class UnsubscribeResult {
        public int resultCode;
        public int isUnsubImmediate;
        public String message;
    }

    private String auUserId;
    private String systemAuOneId;
    private String reasonId;
    private String reasonText;

    public UnsubscribeRequest setUnsubscribeResultParams(String auId, String systemAuOneId, String reasonId,
                                                         String reasonText) {
        this.auUserId = Base64Utils.encodeToString(createCipher().decode(auId.getBytes()));
        this.systemAuOneId = Base64Utils.encodeToString(createCipher().decode(systemAuOneId.getBytes()));
        this.reasonId = reasonId;
        // Both reason values go out unencoded, as unsub_reason and text_reason.
        this.reasonText = reasonText;
        return this;
    }

    @Override
    protected UnsubscribeRequest.UnsubscribeResult parseEntity(Gson parser, String json) throws Exception {
        UnsubscribeEnvelope envelope = parser.fromJson(json, UnsubscribeEnvelope.class);
        UnsubscribeRequest.UnsubscribeResult result = new UnsubscribeRequest.UnsubscribeResult();

        // Any type other than "OK" raises code -103 with the class name, type and subType in the
        // message.
        if(!envelope.status.type.equals("OK")) {
            String log = this.getClass().getSimpleName() + "error, type:" +
                    envelope.status.type + ",subtype:" + envelope.status.subType;
            throw new ApiException(-103, log);
        }

        result.resultCode = envelope.data.result;
        // Only 1 passes; 0 or 2 raises -102 carrying data.msg, so the result fields below are
        // filled only on success.
        if(result.resultCode != 1) {
            throw new ApiException(-102, envelope.data.msg);
        }

        // On success the server's msg is returned as message.
        result.message = envelope.data.msg;
        result.isUnsubImmediate = envelope.data.isUnsubImmediate;

        return result;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/brivalor/au/unsubscription/result";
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
        mapParams.put("text_reason", this.reasonText);
        mapParams.put("now", String.valueOf(now));
        // With now 12345 the checksum is md5Hash("12345+999-9999"), which matches the now
        // parameter.
        mapParams.put("checksum", CryptoUtils.md5Hash(now + "+999-9999"));
    }
}
