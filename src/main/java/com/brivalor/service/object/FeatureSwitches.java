/*
 * Reads two boolean feature flags from a server JSON object, each from its own nested section.
 */
package com.brivalor.service.object;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class FeatureSwitches {
    public boolean mixpanelSdkSwitch = false;
    public boolean redemptionSwitch = false;

    public FeatureSwitches() {
    }

    public void parse(JSONObject jsonObject) throws JSONException {
        try {
            JSONObject mixpanelSdkJsonObject = jsonObject.optJSONObject("mixpanel_sdk");
            // If a section is absent, its flag keeps its current value, which starts as false.
            if (null != mixpanelSdkJsonObject)
            {
                mixpanelSdkSwitch = mixpanelSdkJsonObject.optBoolean("mixpanel_sdk_switch");
            }

            JSONObject redemptionJsonObject = jsonObject.optJSONObject("redemption");
            if (null != redemptionJsonObject)
            {
                redemptionSwitch = redemptionJsonObject.optBoolean("redemption_switch");
            }

        } catch(Exception e) {
            // Any failure, including a NullPointerException for null input, is rethrown as a
            // JSONException whose message is the stack trace text.
            throw new JSONException(Log.getStackTraceString(e));
        }
    }
}
