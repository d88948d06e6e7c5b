/*
 * Reads a promotion's title, subtitle, link and flag from JSON. Title, subtitle and link are
 * required; the first missing one is logged and leaves itself and all later fields unset, with
 * isPromotion false.
 */
package com.brivalor.service.object;

import android.util.Log;

import com.brivalor.library.utils.KKDebug;

import org.json.JSONException;
import org.json.JSONObject;

public class Promotion {
    public String title;
    public String subtitle;
    public String link;
    public boolean isPromotion;

    public Promotion() {
    }

    private void parseIsPromotion(JSONObject json) {
        try {
            isPromotion = json.getBoolean("is_promotion");
        } catch (JSONException e) {
            // Falls back to a numeric flag, where only 1 means true.
            isPromotion = json.optInt("is_promotion") == 1;
        }
    }

    public Promotion(JSONObject json) {
        try {
            title = json.getString("title");
            subtitle = json.getString("subtitle");
            link = json.getString("link");
            parseIsPromotion(json);
        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
    }
}
