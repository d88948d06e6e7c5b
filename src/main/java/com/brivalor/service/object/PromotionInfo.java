/*
 * A serializable promotion record filled by loadFromJson, either called directly or through the
 * JSON constructor. The no-argument constructor only sets the three texts to empty strings.
 * PromotionCodes holds numbered type constants.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class PromotionInfo implements Serializable {
    public String id;
    public String title;
    public String subtitle;
    public String description;

    public long validBegin;
    public long validEnd;
    public boolean official;
    public String previewImageUrl;
    public String promotionType;
    public String iconUrl;
    public String downloadUrl;
    public int version;
    public int sequence;

    public PromotionInfo() {
        title = "";
        subtitle = "";
        description = "";
    }

    /**
     * Every key read here is overwritten. Absent strings become empty, and absent numbers or
     * booleans become zero or false. sequence is not read and keeps its prior value.
     */
    public void loadFromJson(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        title = jsonObject.optString("title");
        subtitle = jsonObject.optString("subtitle");
        description = jsonObject.optString("description");

        validBegin = jsonObject.optInt("valid_begin");
        validEnd = jsonObject.optInt("valid_end");
        official = jsonObject.optBoolean("is_official");
        previewImageUrl = jsonObject.optString("preview_image_url");
        // A JSON null gives an empty string; without the isNull check, optString could return the
        // text "null".
        promotionType = jsonObject.isNull("promotion_type") ? "" : jsonObject.optString("promotion_type");
        iconUrl = jsonObject.optString("icon_url");
        downloadUrl = jsonObject.optString("download_url");
        version = jsonObject.optInt("version");
    }

    /**
     * A null jsonObject throws NullPointerException on the first optString call.
     */
    public PromotionInfo(JSONObject jsonObject) {
        loadFromJson(jsonObject);
    }

    public static class PromotionCodes {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;
        public static final int TYPE_7 = 7;
        public static final int TYPE_8 = 8;
    }
}
