/*
 * Fetches the mood and genre discover page and returns background photos, genre cards and mood
 * cards. The endpoint path is whatever setApiUrl supplies, appended to the request URL. Each
 * category uses its first cover photo, and categories or URLs that fail to convert are logged and
 * skipped. A JSON syntax error becomes ApiException -103. A response missing its genre or mood
 * sections fails with the exception thrown while reading them.
 */
package com.brivalor.api.implementation.discover;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.implementation.discover.entity.Category;
import com.brivalor.api.implementation.discover.entity.DiscoverTab;
import com.brivalor.discover.model.card.GenreCard;
import com.brivalor.discover.model.card.MoodCard;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.PhotoUrl;

import app.api.response.ApiErrorBody;

import java.util.ArrayList;
import java.util.List;

public class DiscoverMoodRequest extends DiscoverBaseRequest<DiscoverMoodRequest, DiscoverMoodRequest.MoodResult> {
    /**
     * Empty by default, so without setApiUrl the request goes to the bare request URL.
     */
    private String apiUrl = "";

    public DiscoverMoodRequest(String algorithm) {
        super(algorithm);
    }

    /**
     * Each category needs at least one cover photo; an empty photo list throws, and that category
     * is logged and left out. A null category list throws before the loop and is not caught here.
     */
    private List<GenreCard> parseCategories(List<Category> rawCategories) {
        List<GenreCard> categories = new ArrayList<>(rawCategories.size());
        for (int i = 0; i < rawCategories.size(); i++) {
            try {
                Category rawCategory = rawCategories.get(i);
                PhotoUrl photo = new PhotoUrl(rawCategory.coverPhotoInfos.get(0).url, rawCategory.coverPhotoInfos.get(0).urlTemplate, 0);
                GenreCard category = new GenreCard(rawCategory.id, rawCategory.title, rawCategory.uri, photo);
                categories.add(category);
            } catch (Exception e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }
        return categories;
    }

    /**
     * Same as parseCategories, but builds mood cards.
     */
    private List<MoodCard> parseMoodCategories(List<Category> rawCategories) {
        List<MoodCard> categories = new ArrayList<>(rawCategories.size());
        for (int i = 0; i < rawCategories.size(); i++) {
            try {
                Category rawCategory = rawCategories.get(i);
                PhotoUrl photo = new PhotoUrl(rawCategory.coverPhotoInfos.get(0).url, rawCategory.coverPhotoInfos.get(0).urlTemplate, 0);
                MoodCard category = new MoodCard(rawCategory.id, rawCategory.title, rawCategory.uri, photo);
                categories.add(category);
            } catch (Exception e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }
        return categories;
    }

    /**
     * Each URL becomes a PhotoUrl; one that fails is logged and skipped, keeping the order of the
     * rest.
     */
    private List<PhotoUrl> parseBackgroundUrls(List<String> rawBackgroundUrls) {
        List<PhotoUrl> urls = new ArrayList<>(rawBackgroundUrls.size());
        for (int i = 0; i < rawBackgroundUrls.size(); i++) {
            try {
                PhotoUrl item = new PhotoUrl(rawBackgroundUrls.get(i));
                urls.add(item);
            } catch (Exception e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }
        return urls;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + apiUrl;
    }

    /**
     * Only JsonParseException is converted to an ApiException; null sections or lists in a
     * well-formed response throw from the helpers below. Backgrounds are parsed first, then
     * genres, then moods.
     */
    @Override
    protected MoodResult parseEntity(Gson gson, String content) throws Exception {
        MoodResult result = new MoodResult();
        MoodResponse response;
        try {
            response = gson.fromJson(content, MoodResponse.class);
        } catch (JsonParseException e) {
            KKDebug.error(Log.getStackTraceString(e));
            throw new ApiException(-103, "Parse json error.");
        }
        result.backgroundPhotos = parseBackgroundUrls(response.data.mood.backgroundUrls);
        result.genreCategories = parseCategories(response.data.genre.categories);
        result.moodCategories = parseMoodCategories(response.data.mood.categories);
        return result;
    }

    public DiscoverMoodRequest setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    @Override
    public int getTimeout() {
        return 60000;
    }

    @Override
    public int getMaxRetries() {
        return 0;
    }

    public static class MoodResult {
        public List<PhotoUrl> backgroundPhotos = new ArrayList<>();
        public List<GenreCard> genreCategories = new ArrayList<>();
        public List<MoodCard> moodCategories = new ArrayList<>();
    }

    private class MoodResponse {
        @SerializedName("status")
        public ApiErrorBody status;
        @SerializedName("data")
        public MoodData data;
    }

    /**
     * Tabs are mapped by Gson but not read by this request.
     */
    private static class MoodData {
        @SerializedName("genre")
        public GenreData genre;
        @SerializedName("mood")
        public MoodCategories mood;
        @SerializedName("tabs")
        public List<DiscoverTab> tabs;
    }

    private static class MoodCategories {
        @SerializedName("background_urls")
        List<String> backgroundUrls;
        @SerializedName("categories")
        List<Category> categories;
    }

    private static class GenreData {
        @SerializedName("categories")
        List<Category> categories;
    }
}
