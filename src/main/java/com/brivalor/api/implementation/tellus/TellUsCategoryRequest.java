/*
 * Fetches the genre and mood categories for the tell-us-what-you-like flow from the category
 * endpoint on the ds domain and maps each one to a GenreMoodCard. An optional algorithm set
 * through setAlgorithm is URL-encoded into the parameters by addExtraParams. parseEntity copies
 * the min and max selection limits and builds the card list in response order. It moves the
 * category fields into card fields whose names differ from their source.
 */
package com.brivalor.api.implementation.tellus;

import android.util.Log;

import app.api.response.ApiErrorBody;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.implementation.discover.entity.BaseContentEntity;
import com.brivalor.discover.model.card.GenreMoodCard;
import com.brivalor.library.utils.KKDebug;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TellUsCategoryRequest extends ApiRequest<TellUsCategoryRequest, TellUsCategoryRequest.TellUsCategoryResult> {
    /**
     * The empty default means no algorithm parameter is sent unless a non-empty value is set.
     */
    private String algorithm = "";

    @Override
    protected TellUsCategoryResult parseEntity(Gson gson, String result) throws Exception {
        TellUsCategoryResult tellUsCategoryResult = new TellUsCategoryResult();
        TellUsCategoryResponse response = gson.fromJson(result, TellUsCategoryResponse.class);
        TellUsCategoryResponse.CategoryData categoryData = response.data;
        // Each category becomes one card, in response order. A missing categories list or a
        // missing cover_photo_info throws a NullPointerException here.
        for (TellUsCategoryResponse.CategoryData.Category item : categoryData.categories) {
            GenreMoodCard genreMood = new GenreMoodCard(item);
            // The card's subtitle takes the category title and its title takes the category id, so
            // code that reads the card title gets the id.
            genreMood.subtitle = item.title;
            genreMood.title = item.id;
            genreMood.coverUrl2 = item.coverPhotoInfo.url;
            // The cover URL goes into coverUrl2 and the URL template into coverAltUrl; the
            // category type is not copied onto the card.
            genreMood.coverAltUrl = item.coverPhotoInfo.urlTemplate;
            genreMood.clickUrl = item.uri;
            tellUsCategoryResult.categories.add(genreMood);
        }
        tellUsCategoryResult.maxSelected = categoryData.maxSelected;
        tellUsCategoryResult.minSelected = categoryData.minSelected;
        return tellUsCategoryResult;
    }

    public TellUsCategoryRequest setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    @Override
    protected String getRequestPath() {
        // Same path as TellUsArtistsRequest, but this request sends no body and reports API
        // version 0.
        return getRequestUrl() + "/v2/tell-us-what-u-like/category";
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
    protected void addExtraParams(Map<String, String> params) {
        // The algorithm is added only when it is non-null and non-empty; an encoding failure is
        // just logged and the parameter is dropped.
        if (algorithm != null && !algorithm.isEmpty()) {
            try {
                params.put("algorithm", URLEncoder.encode(algorithm, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public int getApiVersion() {
        return 0;
    }

    class TellUsCategoryResponse {
        @SerializedName("status")
        public ApiErrorBody status;

        @SerializedName("data")
        public CategoryData data;

        public class CategoryData {

            @SerializedName("min_selected")
            public int minSelected;
            @SerializedName("max_selected")
            public int maxSelected;
            @SerializedName("categories")
            public List<Category> categories;

            public class Category extends BaseContentEntity {
                @SerializedName("title")
                public String title;
                @SerializedName("type")
                public String type;
                @SerializedName("cover_photo_info")
                public PhotoInfo coverPhotoInfo;
                @SerializedName("uri")
                public String uri;
            }
        }
    }

    /**
     * The limits default to 0 and categories to an empty list until parseEntity fills them.
     */
    public class TellUsCategoryResult {
        public int maxSelected;
        public int minSelected;
        public List<GenreMoodCard> categories = new ArrayList<>();
    }
}
