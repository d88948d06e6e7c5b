/*
 * Binds an au account to a brivalor email login through the member domain. setBindingParams must
 * run first: it runs the au IDs, email and password through the cipher from createCipher() and
 * Base64-encodes each one, keeping the plain email for the result. addParams sends them with a
 * time-based checksum. parseEntity accepts the reply only when status.type is OK and data.result
 * is positive.
 */
package com.brivalor.api.implementation.au;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.library.crypto.Base64Utils;
import com.brivalor.library.utils.CryptoUtils;

import java.util.Map;

public class BindEmailRequest extends ApiRequest<BindEmailRequest, BindEmailRequest.BindEmailResult> {
    private class BindEmailEnvelope {
        @SerializedName("status") BindEmailStatus status;
        @SerializedName("data") BindEmailData data;
        class BindEmailStatus {
            @SerializedName("type") String type;
            @SerializedName("subType") String subType;
        }
        class BindEmailData {
            @SerializedName("result") int result;
            @SerializedName("msg") String msg;
        }
    }

    public class BindEmailResult {
        public int resultCode;
        public String auUserId;
    }

    private String auUserId;
    private String systemAuOneId;
    private String email;
    private String password;
    private String brivalorId;

    public BindEmailRequest setBindingParams(String auId, String systemAuOneId, String brivalorId, String brivalorPassword) {
        this.auUserId = Base64Utils.encodeToString(createCipher().decode(auId.getBytes()));
        this.systemAuOneId = Base64Utils.encodeToString(createCipher().decode(systemAuOneId.getBytes()));
        this.email = Base64Utils.encodeToString(createCipher().decode(brivalorId.getBytes()));
        this.password = Base64Utils.encodeToString(createCipher().decode(brivalorPassword.getBytes()));
        // Kept unencoded, because parseEntity returns it as the result's auUserId.
        this.brivalorId = brivalorId;
        return this;
    }

    @Override
    protected BindEmailResult parseEntity(Gson parser, String json) throws Exception {
        BindEmailEnvelope envelope = parser.fromJson(json, BindEmailEnvelope.class);

        BindEmailResult bindEmailResult = new BindEmailResult();
        // Any type other than "OK" raises code -103 with a message holding the class name, type
        // and subType.
        if(!envelope.status.type.equals("OK")) {
            String log = this.getClass().getSimpleName() + "error, type:" +
                            envelope.status.type + ",subtype:" + envelope.status.subType;
            throw new ApiException(-103, log);
        }
        bindEmailResult.resultCode = envelope.data.result;
        // Zero and negative results fail with code -102 and the server's msg; for example, result
        // 1 or 2 passes and result 0 does not.
        if(bindEmailResult.resultCode <= 0) {
            throw new ApiException(-102, envelope.data.msg);
        }

        bindEmailResult.auUserId = this.brivalorId;

        return bindEmailResult;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/brivalor/au/binding/email";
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
        // Seconds since the epoch, sent as now and also used to build the checksum.
        long now = System.currentTimeMillis()/1000;

        mapParams.put("au_user_id", this.auUserId);
        mapParams.put("au_sys_id", this.systemAuOneId);
        mapParams.put("email", this.email);
        mapParams.put("passwd", this.password);
        mapParams.put("now", String.valueOf(now));
        // The checksum hashes the seconds value joined to a fixed suffix: now 12345 gives
        // md5Hash("12345+999-9999").
        mapParams.put("checksum", CryptoUtils.md5Hash(now + "+999-9999"));
    }
}
