/*
 * Asks the member domain whether an au account is already bound, and needs no login. setAuIds must
 * run first: it runs both IDs through the cipher from createCipher() and Base64-encodes them.
 * addParams sends them with the time-based checksum. parseEntity checks status.type, then
 * data.result, and returns the result code, the binding flag and the bound brivalor_id.
 */
package com.brivalor.api.implementation.au;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.library.crypto.Base64Utils;
import com.brivalor.library.utils.CryptoUtils;

import java.util.Map;

public class CheckBindingRequest extends ApiRequest<CheckBindingRequest, CheckBindingRequest.CheckBindingResult> {
    private class CheckBindingEnvelope {
        @SerializedName("status") public CheckBindingStatus status;
        @SerializedName("data") public CheckBindingData data;
        class CheckBindingStatus {
            @SerializedName("type") String type;
            @SerializedName("subType") String subType;
        }
        class CheckBindingData {
            @SerializedName("result") int result;
            @SerializedName("is_binding") int isBinding;
            @SerializedName("msg") String msg;
            @SerializedName("brivalor_id") String brivalorId;
        }
    }

    /**
     * message carries the bound brivalor_id, not the server's msg text.
     */
    public class CheckBindingResult {
        public int resultCode;
        public int isBinding;
        public String message;
    }

    private String auUserId;
    private String systemAuOneId;

    public CheckBindingRequest setAuIds(String auId, String systemId) {
        this.auUserId = Base64Utils.encodeToString(createCipher().decode(auId.getBytes()));
        this.systemAuOneId = Base64Utils.encodeToString(createCipher().decode(systemId.getBytes()));
        return this;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected CheckBindingResult parseEntity(Gson parser, String json) throws Exception {
        CheckBindingEnvelope checkBindingRequest = parser.fromJson(json, CheckBindingEnvelope.class);

        CheckBindingResult checkBindingResult = new CheckBindingResult();
        // A type other than "OK" raises code -103 with the class name, type and subType in the
        // message.
        if(!checkBindingRequest.status.type.equals("OK")) {
            String log = this.getClass().getSimpleName() + "error, type:" +
                            checkBindingRequest.status.type + ",subtype:" + checkBindingRequest.status.subType;
            throw new ApiException(-103, log);
        }
        checkBindingResult.resultCode = checkBindingRequest.data.result;
        // isBinding is copied before the result check, but a failing result throws, so the caller
        // never sees that value.
        checkBindingResult.isBinding = checkBindingRequest.data.isBinding;
        // The result must be positive; 0 or less raises -102 with data.msg as the text.
        if(checkBindingResult.resultCode <=0) {
            throw new ApiException(-102, checkBindingRequest.data.msg);
        }

        // A missing brivalor_id becomes "", so message is never null on success.
        checkBindingResult.message = checkBindingRequest.data.brivalorId == null ? "" : checkBindingRequest.data.brivalorId;

        return checkBindingResult;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/brivalor/au/binding/check";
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
        mapParams.put("now", String.valueOf(now));
        // With now 12345 the checksum is md5Hash("12345+999-9999"), built from the same now value
        // sent above.
        mapParams.put("checksum", CryptoUtils.md5Hash(now + "+999-9999"));
    }
}
