/*
 * Describes a downloadable theme parsed from JSON; parseJson can also be called on an existing
 * instance to overwrite its fields.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class ThemeItem implements Serializable {
    public String themeId;
    public String title = "";
    public String subtitle = "";
    public String description = "";
    public long validBegin;
    public long validEnd;
    public boolean official;
    public String previewImageUrl;
    public String iconUrl;
    public String downloadUrl;
    public String promotionType;
    public int version;
    public int flags;

    public ThemeItem() {}

    public ThemeItem(JSONObject jsonTheme) {
        parseJson(jsonTheme);
    }

    /**
     * Every field except flags is overwritten, with missing keys giving empty strings, 0 or false;
     * flags keeps whatever it held.
     */
    public void parseJson(JSONObject jsonTheme) {
        this.themeId = jsonTheme.optString("id");
        this.title = jsonTheme.optString("title");
        this.subtitle = jsonTheme.optString("subtitle");
        this.description = jsonTheme.optString("description");
        // validBegin and validEnd are read as ints and widened to long.
        this.validBegin = jsonTheme.optInt("valid_begin");
        this.validEnd = jsonTheme.optInt("valid_end");
        this.official = jsonTheme.optBoolean("is_official");
        this.previewImageUrl = jsonTheme.optString("preview_image_url");
        // isNull is true both for a missing key and for JSON null, and either case gives an empty
        // promotionType.
        this.promotionType = jsonTheme.isNull("promotion_type") ? "" : jsonTheme.optString("promotion_type");
        this.iconUrl = jsonTheme.optString("icon_url");
        this.downloadUrl = jsonTheme.optString("download_url");
        this.version = jsonTheme.optInt("version");
    }
}
