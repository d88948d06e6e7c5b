/*
 * Builds an AdData from a type and a JSON string and hands it, with the remaining arguments, to
 * AdEventLogger.report. The two shorter overloads pass null for the missing values and position 0.
 */
package com.sdk.api;

import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;

import java.util.Map;

public class AdLoader2 {
    public static void loadAdBasic(String source, String json, int type, String context, String link) {
        loadAdWithExtras(source, json, type, context, link, null);
    }

    public static void loadAdWithExtras(String source, String json, int type, String context, String link, Map<String, String> extraInfo) {
        // Both descInfo and adPrice are passed as null here, so this path reports only the extras
        // map.
        loadAdFull(source, json, type, context, link, extraInfo, null, null, 0);
    }

    public static void loadAdFull(String source, String json, int type, String context, String link, Map<String, String> extraInfo, String descInfo, String adPrice, int position) {
        AdData ad = new AdData();
        ad.setType(type);
        ad.setJson(json);
        AdEventLogger.report(source, ad, context, link, extraInfo, descInfo, adPrice, position);
    }
}
