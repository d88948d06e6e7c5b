/*
 * Requests the theme list from the themes endpoint and converts each returned theme into a
 * PromotionInfo. setLastCheckedAt, setAllThemes and setThemeId each pick the query, and each
 * clears requestParams first, so only the last one called takes effect. setIgnoreValidity is
 * stored apart and survives those calls. addExtraParams copies the chosen query into the body
 * along with kkid and a fixed layout value. parseEntity builds the result in the order the server
 * lists the themes and adds the offset.
 */
package com.brivalor.api.implementation.extra;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.object.PromotionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeListApi extends ApiRequest<ThemeListApi, ThemeListApi.ThemeListResult> {
    /**
     * Set only through setIgnoreValidity and false by default; when true the body carries
     * ignore_validity=1.
     */
    private boolean ignoreValidity;

    /**
     * Holds the single query chosen by the last selector call; it is empty until one is called,
     * and setLastCheckedAt(0) leaves it empty.
     */
    private Map<String, String> requestParams = new HashMap<>();

    public class ThemeListResult {
        public String offset;

        public ArrayList<PromotionInfo> themes = new ArrayList<>();
    }

    private class ThemeResponse {
        @SerializedName("data")
        public ThemeListData data;
    }

    private class ThemeListData {
        @SerializedName("offset")
        public String offset;

        @SerializedName("themes")
        public List<ThemeEntity> themes;
    }

    private class ThemeEntity {

        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;

        @SerializedName("subtitle")
        public String subtitle;

        @SerializedName("description")
        public String description;

        @SerializedName("valid_begin")
        public long validBegin;

        @SerializedName("valid_end")
        public long validEnd;

        @SerializedName("is_official")
        public boolean isOfficial;

        @SerializedName("preview_image_url")
        public String previewImageUrl;

        @SerializedName("icon_url")
        public String iconUrl;

        @SerializedName("download_url")
        public String downloadUrl;

        @SerializedName("version")
        public int version;

        @SerializedName("promotion_type")
        public String promotionType;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/themes";
    }

    public ThemeListApi setLastCheckedAt(Long timestamp) {
        requestParams.clear();
        // A zero timestamp adds nothing, so the request carries no selector at all. The parameter
        // is unboxed, so a null Long throws NullPointerException here.
        if (timestamp != 0) {
            requestParams.put("last_checked_at", String.valueOf(timestamp));
        }
        return this;
    }

    public ThemeListApi setAllThemes() {
        requestParams.clear();
        requestParams.put("all", "1");
        return this;
    }

    public ThemeListApi setThemeId(String id) {
        requestParams.clear();
        requestParams.put("theme_ids", id);
        return this;
    }

    public ThemeListApi setIgnoreValidity(boolean isIgnore) {
        this.ignoreValidity = isIgnore;
        return this;
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    public int getApiVersion() {
        return 0;
    }

    @Override
    protected ThemeListResult parseEntity(Gson gson, String response) throws Exception {
        ThemeResponse r = gson.fromJson(response, ThemeResponse.class);
        ThemeListResult themeListResult = new ThemeListResult();

        // Both data and its themes list must be present in the reply, since the loop reads them
        // without null checks; an empty list gives an empty result.
        for (ThemeEntity themeEntity : r.data.themes) {
            PromotionInfo themeInfo = new PromotionInfo();
            themeInfo.id = themeEntity.id;
            themeInfo.title = themeEntity.title;
            themeInfo.subtitle = themeEntity.subtitle;
            themeInfo.description = themeEntity.description;
            themeInfo.validBegin = themeEntity.validBegin;
            themeInfo.validEnd = themeEntity.validEnd;
            themeInfo.official = themeEntity.isOfficial;
            themeInfo.previewImageUrl = themeEntity.previewImageUrl;
            themeInfo.iconUrl = themeEntity.iconUrl;
            themeInfo.promotionType = themeEntity.promotionType;
            themeInfo.downloadUrl = themeEntity.downloadUrl;
            themeInfo.version = themeEntity.version;

            themeListResult.themes.add(themeInfo);
        }
        // The offset is copied as the server's string without parsing.
        themeListResult.offset = r.data.offset;
        return themeListResult;
    }

    @Override
    protected void addExtraParams(Map<String, String> bodyParams) {
        // super.addExtraParams is not called, so this method adds only the entries put below.
        bodyParams.putAll(requestParams);
        bodyParams.put("kkid", getPrivateKeyValue());
        if (ignoreValidity) {
            bodyParams.put("ignore_validity", "1");
        }
        bodyParams.put("layout", "iphone");
    }
}
