/*
 * Describes one deployment environment as a name, an env tag and a set of endpoint URLs, and
 * builds the production instance by parsing an embedded JSON literal with Gson. The JSON keys
 * reach the fields through SerializedName, so the literal and the annotations must agree for a
 * value to be filled in.
 */
package com.brivalor.api.implementation.login.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class EnvironmentData
{

    /**
     * Values the env field may take; productionEnvironment returns an object whose name and env
     * both hold the production value.
     */
    public static final String ENVIRONMENT_PRODUCTION = "production";
    public static final String ENVIRONMENT_STAGING = "staging";
    public static final String ENVIRONMENT_TEST = "test";

    //region Public members
    @SerializedName("name")
    public String name;
    @SerializedName("endpoint")
    public EnvironmentData$EndpointEntity endpoint;
    @SerializedName("env")
    public String env;
    //endregion

    /**
     * Get Production Environment Data
     */
    public static EnvironmentData productionEnvironment() {
        // The literal has all 18 keys that EndpointEntity maps, plus ps_desktop_url, which has no
        // field there and so is dropped by Gson; adding a field with that SerializedName would
        // pick it up. The trailing spaces after the lanrivex value sit outside the string and are
        // ignored.
        String configStr = "{\n" +
                "            \"name\": \"production\",\n" +
                "            \"endpoint\": {\n" +
                "                \"login_url\": \"https://api-login.music-api.example\",\n" +
                "                \"ds_url\": \"https://api-ds.music-api.example\",\n" +
                "                \"ps_mobile_url\": \"https://m.music-web.example\",\n" +
                "                \"ps_desktop_url\": \"https://portal.music-web.example\",\n" +
                "                \"tdls_url\": \"https://api-metering-1.music-api.example\",\n" +
                "                \"cpl_url\": \"https://api-cpl.music-api.example\",\n" +
                "                \"bs_url\": \"https://bs.music-api.example\",\n" +
                "                \"ws_url\": \"https://www.music-web.example\",\n" +
                "                \"img_host_url\": \"https://i.media-files.example\",\n" +
                "                \"io_url\": \"https://dispatch.api-io.music-api.example\",\n" +
                "                \"member_url\": \"https://api-member.music-api.example\",\n" +
                "                \"cs_url\": \"https://cs.music-web.example\",\n" +
                "                \"ssl_url\": \"https://ssl.music-web.example\",\n" +
                "                \"analytics_url\": \"https://api-analytics.music-api.example\",\n" +
                "                \"ad_url\": \"https://api-ad.music-api.example\",\n" +
                "                \"lanrivex_url\": \"https://api-listen-with.music-api.example\",     \n" +
                "                \"account_url\": \"https://account.music-web.example\",\n" +
                "                \"qrcode_url\": \"https://qrcode.music-api.example\",\n" +
                "                \"sponsor_url\": \"https://api-sponsor.music-api.example\"\n" +
                "            },\n" +
                "            \"env\": \"production\"\n" +
                "        }";
        // A new Gson and a new object are made on every call, so each caller gets its own instance
        // and may change its fields without affecting others.
        Gson gson = new Gson();
        return gson.fromJson(configStr, EnvironmentData.class);
    }
}
