/*
 * Registers an au account on the member domain and returns true when the server reports success.
 * setRegisterParams must run first: it encrypts the private key value with the cipher from
 * Crypto.getCipher() and runs both au IDs through createCipher(), Base64-encoding all three.
 * addParams sends them with the time-based checksum. parseEntity accepts only a data.result equal
 * to 1.
 */
package com.brivalor.api.implementation.au;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.library.crypto.Base64Utils;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.utils.CryptoUtils;
import com.brivalor.library.utils.KKDebug;

import java.util.Map;

public class RegisterAuRequest extends ApiRequest<RegisterAuRequest, Boolean> {
    private class RegisterEnvelope {
        @SerializedName("data") RegisterData data;
        class RegisterData {
            @SerializedName("result") int result;
        }
    }

    public final static int ERROR_CODE_REGISTER = -1;

    private String signedKkid;
    private String auUserId;
    private String systemAuOneId;

    public RegisterAuRequest setRegisterParams(String auId, String systemAuOneId) {
        // Exceptions are logged and swallowed, and the method still returns. Fields set before the
        // failure keep their values, the rest stay null, and the request goes ahead with them.
        try {
            this.signedKkid = Base64Utils.encodeToString(Crypto.getCipher().doFinal(getPrivateKeyValue().getBytes()));
            this.auUserId = Base64Utils.encodeToString(createCipher().decode(auId.getBytes()));
            this.systemAuOneId = Base64Utils.encodeToString(createCipher().decode(systemAuOneId.getBytes()));
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return this;
    }

    @Override
    protected Boolean parseEntity(Gson parser, String json) throws Exception {
        RegisterEnvelope registerEnvelope = parser.fromJson(json, RegisterEnvelope.class);

        // Only exactly 1 counts as success. A result of 0 or 2 raises ERROR_CODE_REGISTER (-1)
        // with an empty message, so callers get true or an exception, never false.
        if (registerEnvelope.data.result != 1) {
            KKDebug.error("Au registration occurs error.");
            throw new ApiException(ERROR_CODE_REGISTER, "");
        }
        return true;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/register/kkau-non-trial-premium";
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

        // kkid carries the encrypted form of the private key value, not the raw value.
        mapParams.put("kkid", signedKkid);
        mapParams.put("au_user_id", this.auUserId);
        mapParams.put("au_sys_id", this.systemAuOneId);
        mapParams.put("now", String.valueOf(now));
        mapParams.put("checksum", CryptoUtils.md5Hash(now + "+999-9999"));
    }
}
