/*
 * Asks the login domain for the au ID that matches an au token, and needs no logged-in session.
 * setAuToken prepares the token before the request. addParams sends it with a fixed terr_id, and
 * parseEntity returns both IDs or fails when the main ID is empty.
 */
package com.brivalor.api.implementation.au;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.library.crypto.Base64Utils;

import java.util.Map;

public class AuIdRequest extends ApiRequest<AuIdRequest, AuIdRequest.AuIdResult> {
    private class AuIdEnvelope {
        @SerializedName("auoneid") public String auOneId;
        @SerializedName("system_auoneid") public String systemAuOneId;
    }

    public class AuIdResult {
        public String auOneId;
        public String systemAuOneId;
    }

    public final static int ERROR_CODE_EMPTY_ID = -1;

    private String authToken;

    public AuIdRequest setAuToken(String token) {
        // Passes the token's bytes through the cipher from createCipher() and Base64-encodes the
        // output; a null token throws NullPointerException here.
        this.authToken = Base64Utils.encodeToString(createCipher().decode(token.getBytes()));
        return this;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected AuIdResult parseEntity(Gson parser, String json) throws Exception {
        AuIdEnvelope auIdEnvelope = parser.fromJson(json, AuIdEnvelope.class);

        AuIdResult auIdResult = new AuIdResult();
        auIdResult.auOneId = auIdEnvelope.auOneId;
        auIdResult.systemAuOneId = auIdEnvelope.systemAuOneId;

        // TextUtils.isEmpty covers both null and "", so either one raises code -1, the value of
        // ERROR_CODE_EMPTY_ID; systemAuOneId is not checked and may be null.
        if(TextUtils.isEmpty(auIdResult.auOneId)) {
            throw new ApiException(-1, "AU id is empty.");
        }

        return auIdResult;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/rcau_get_id.php";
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
    public void addParams(Map<String, String> mapParams) {
        super.addParams(mapParams);

        mapParams.put("token", this.authToken);
        // terr_id is always sent as "10".
        mapParams.put("terr_id", "10");
    }
}
