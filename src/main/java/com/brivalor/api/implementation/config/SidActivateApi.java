/*
 * Sends an activation request for the current session id and returns the server's status code.
 * addParams layers app, OS, language, session and key values over the base parameters. parseEntity
 * hands back the raw status, negative values included, so callers compare it with the constants
 * below.
 */
package com.brivalor.api.implementation.config;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;

import java.util.Map;

public class SidActivateApi extends ApiRequest<SidActivateApi, Integer> {
    /**
     * Status values callers can match; parseEntity returns them rather than throwing.
     */
    public static final int ERROR_NOT_ACTIVATED = -1;
    public static final int ERROR_UNKNOWN = -2;
    public static final int ERROR_INVALID_SID = -3;

    @Override
    protected Integer parseEntity(Gson gson, String response) throws Exception {
        ActivateResponse result = gson.fromJson(response, ActivateResponse.class);
        // Unlike SidDeactivateApi, no status is turned into an exception here.
        return result.status;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/active_sid.php";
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
    public void addParams(Map<String, String> parameterMap) {
        // super.addParams runs first, so any key set below overrides a base key of the same name.
        super.addParams(parameterMap);
        parameterMap.put("enc", getEncryptionTypeValue());
        parameterMap.put("ver", getAppVersionValue());
        parameterMap.put("os", getOsNameValue());
        // osver takes the device model value, and lang and ui_lang both take the same language
        // code.
        parameterMap.put("osver", getDeviceModelValue());
        parameterMap.put("lang", getLanguageCode());
        parameterMap.put("ui_lang", getLanguageCode());
        parameterMap.put("oenc", "kc1");
        parameterMap.put("sid", getSessionIdValue());
        parameterMap.put("of", "j");
        parameterMap.put("kkid", getPrivateKeyValue());
    }

    @Override
    public int getPayloadType() {
        return 1;
    }

    private class ActivateResponse {
        @SerializedName("status")
        public int status;
    }
}
