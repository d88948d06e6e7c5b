/*
 * Describes which audio recognizer is configured and the minimum client support version it needs,
 * read from and written to JSON under "name" and "minimum_support_version".
 */
package com.brivalor.service.object;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioRecognizerConfig {
    public String name = "";
    public int minimumSupportVersion;

    private static final int SUPPORTED_VERSION_MAX = 1;

    public AudioRecognizerConfig() {
    }

    public AudioRecognizerConfig(String name, int minimumSupportVersion) {
        this.name = name;
        this.minimumSupportVersion = minimumSupportVersion;
    }

    public AudioRecognizerConfig(JSONObject json) {
        parseFromJson(json);
    }

    /**
     * True only when the name matches exactly and the required version is at most
     * SUPPORTED_VERSION_MAX, 1; a requirement of 2, or a null name, returns false.
     */
    public boolean isAcrcloudEnabled() {
        if (null != name && name.equals("acrcloud")) {
            if (SUPPORTED_VERSION_MAX >= minimumSupportVersion) {
                return true;
            }
        }
        return false;
    }

    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("name", name);
            jsonObject.put("minimum_support_version", minimumSupportVersion);

            return jsonObject;
        } catch (JSONException e) {
            // A JSONException yields null instead of a partial object.
            return null;
        }
    }

    public void parseFromJson(JSONObject jsonObject) {
        name = jsonObject.optString("name");
        minimumSupportVersion = jsonObject.optInt("minimum_support_version");
    }
}
