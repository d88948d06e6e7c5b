/*
 * Fetches the artist choices for the tell-us-what-you-like flow. It posts the chosen category ids
 * as a JSON body to the category endpoint on the ds domain. Callers set the category ids and an
 * optional algorithm through the chaining setters before the request is built. getRawBody
 * serializes the ids, addExtraParams adds the URL-encoded algorithm, and parseEntity turns the
 * response into a TellUsArtistsResult. Each parsed artist gets a Photo model built from its photo
 * info before it is handed back.
 */
package com.brivalor.api.implementation.tellus;

import java.nio.charset.StandardCharsets;
import android.util.Log;

import app.api.response.ApiErrorBody;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.Photo;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TellUsArtistsRequest extends ApiRequest<TellUsArtistsRequest, TellUsArtistsRequest.TellUsArtistsResult> {

    /**
     * Empty by default, so addExtraParams leaves out the algorithm parameter unless a non-empty
     * value is set.
     */
    private String algorithm = "";
    /**
     * Null until setSelectedCategoryIds is called; getRawBody serializes whatever is held here at
     * that time.
     */
    private List<String> selectedCategoryIds;

    @Override
    protected TellUsArtistsResult parseEntity(Gson gson, String result) throws Exception {
        // Only the data object is used. If the data field or its artists list is absent, the
        // following lines throw a NullPointerException.
        TellUsArtistsResponse.ArtistsData artistsData = gson.fromJson(result, TellUsArtistsResponse.class).data;
        TellUsArtistsResult tellUsArtistsResult = new TellUsArtistsResult();
        tellUsArtistsResult.maxSelected = artistsData.maxSelected;
        tellUsArtistsResult.minSelected = artistsData.minSelected;
        // initModel must run on every artist, because Gson fills only the annotated fields and
        // leaves model null.
        for (TellUsArtist artist : artistsData.artists) {
            artist.initModel();
        }
        tellUsArtistsResult.artists = artistsData.artists;
        return tellUsArtistsResult;
    }

    public TellUsArtistsRequest setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    @Override
    protected String getRequestPath() {
        // Shares this path with TellUsCategoryRequest. This request differs in posting a JSON body
        // and reporting API version 1.
        return getRequestUrl() + "/v2/tell-us-what-u-like/category";
    }

    public TellUsArtistsRequest setSelectedCategoryIds(List<String> selectedCategoryIds) {
        this.selectedCategoryIds = selectedCategoryIds;
        return this;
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
        // A null or empty algorithm is skipped rather than sent as an empty parameter.
        if (algorithm != null && !algorithm.isEmpty()) {
            try {
                params.put("algorithm", URLEncoder.encode(algorithm, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                // An encoding failure is only logged, so the request still goes out, without the
                // algorithm parameter.
                KKDebug.error(Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public String getContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getRawBody() {
        // The body is an object with a single ids field holding the selected ids. It is serialized
        // with the request's parser and encoded as UTF-8 to match getContentType.
        CategoryIdsBody body = new CategoryIdsBody();
        body.ids = selectedCategoryIds;
        return getParser().toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    static class TellUsArtistsResponse {
        @SerializedName("status")
        public ApiErrorBody status;

        @SerializedName("data")
        public ArtistsData data;

        /**
         * Gson fills these fields from the data object; the min and max limits stay 0 if absent.
         */
        static class ArtistsData {
            @SerializedName("min_selected")
            public int minSelected;
            @SerializedName("max_selected")
            public int maxSelected;
            @SerializedName("artists")
            public List<TellUsArtist> artists;
        }
    }

    public static class TellUsArtist implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("person_photo_info")
        private PhotoInfo personPhotoInfo;
        public Photo model;

        void initModel() {
            model = new Photo(personPhotoInfo);
        }

        /**
         * Equality is by id alone through Objects.equals, so two artists with the same id match
         * even if their names differ. Two artists whose ids are both null are also equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof TellUsArtist) {
                TellUsArtist another = (TellUsArtist) obj;
                return Objects.equals(another.id, id);
            }
            return false;
        }
    }

    /**
     * A non-static inner class, so each result holds a reference to the request instance that
     * built it.
     */
    public class TellUsArtistsResult implements Serializable {
        public int maxSelected;
        public int minSelected;
        /**
         * Starts as an empty list, but parseEntity replaces it with the parsed artist list.
         */
        public List<TellUsArtist> artists = new ArrayList<>();
    }

    private static class CategoryIdsBody {
        @SerializedName("ids")
        List<String> ids;
    }
}
