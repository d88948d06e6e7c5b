/*
 * Queries the member domain's /preload-free endpoint with device, session and timestamp-checksum
 * parameters; setSessionId must be called first so that sid is set. The reply's data.result
 * decides the outcome: 0 throws, 1 with a message marks the result available, and anything else
 * returns a loaded but unavailable result.
 */
package com.brivalor.api.implementation.login;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.library.crypto.Base64Utils;
import com.brivalor.library.utils.CryptoUtils;
import com.brivalor.service.network.api.BaseApi;

import java.util.Map;

public class PreloadFreeRequest extends ApiRequest<PreloadFreeRequest, PreloadFreeRequest.PreloadResult> {
    private String sessionId;

    public PreloadFreeRequest setSessionId(String sid) {
        this.sessionId = sid;
        return this;
    }

    @Override
    protected PreloadResult parseEntity(Gson gson, String result) throws Exception {
        PreloadEnvelope entity = gson.fromJson(result, PreloadEnvelope.class);
        PreloadResult preloadResult = new PreloadResult();
        PreloadEnvelope.PreloadStatus data = entity.data;
        // For example, result 1 with a null msg, or result 2, skips both branches, so available
        // stays false while loaded is still set to true.
        if (data.result == 1 && data.msg != null) {
            preloadResult.available = true;
        } else if (data.result == 0) {
            // The failure carries an empty message; the server's msg is not used here.
            throw new ApiException(PreloadErrorCodes.ERROR_CODE_FAILED, "");
        }
        preloadResult.message = data.msg;
        preloadResult.loaded = true;
        return preloadResult;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/preload-free";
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
    protected void addExtraParams(Map<String, String> params) {
        params.put("vendor", deviceId);
        params.put("model", deviceModel);
        params.put("sid", this.sessionId);
    }

    @Override
    public void addParams(Map<String, String> params) {
        // Seconds since the epoch, computed once so that now and the checksum input share the same
        // value.
        long currentTime = System.currentTimeMillis() / 1000;
        params.put("imei", Base64Utils.encodeToString(Base64Utils.getBytes(getPublicKeyValue())));
        params.put("now", "" + currentTime);
        // The hash input is the seconds value followed by the fixed literal suffix; for example,
        // 1000 becomes the string 1000+999-9999 before hashing.
        params.put("checksum", CryptoUtils.md5Hash(currentTime + "+999-9999"));
    }

    @Override
    public int getCacheTime() {
        return 1;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    public static class PreloadErrorCodes extends BaseApi.ApiErrorCode {
        public static final int ERROR_CODE_FAILED = -1;
    }

    private class PreloadEnvelope {
        @SerializedName("data")
        public PreloadStatus data;

        class PreloadStatus {
            @SerializedName("result")
            int result;

            @SerializedName("msg")
            String msg;
        }
    }

    public class PreloadResult {
        public boolean available;
        public boolean loaded;
        public String message;
    }
}
