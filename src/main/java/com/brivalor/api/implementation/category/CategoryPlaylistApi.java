/*
 * Fetches one category playlist by id and turns the JSON reply into a CategoryPlaylistResult. The
 * caller creates the request with a category id and an optional algorithm, and may call
 * enableRefresh before the request runs. The base request then asks getRequestPath and
 * addExtraParams for the URL and the query values. When the reply arrives, parseEntity reads the
 * title and artist names, converts each SongEntity into a Track and each PhotoInfo into a
 * PhotoUrl.
 */
package com.brivalor.api.implementation.category;

import android.util.Log;

import com.google.gson.Gson;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.commonentity.SongEntity;
import com.brivalor.api.implementation.category.entity.CategoryPlaylistResponse;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.service.object.Track;

import app.format.ArtistRoleFormatter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

public class CategoryPlaylistApi extends ApiRequest<CategoryPlaylistApi, CategoryPlaylistApi.CategoryPlaylistResult> {
    private String categoryId;
    /**
     * Set only by enableRefresh, and it drives both the refresh and without_songs parameters, so
     * it must be set before the request builds its parameters.
     */
    private boolean refresh = false;
    private String algorithm;

    public CategoryPlaylistApi(String categoryId, String algorithm) {
        this.categoryId = categoryId;
        this.algorithm = algorithm;
    }

    @Override
    protected CategoryPlaylistResult parseEntity(Gson gson, String response) throws Exception {
        // Assumes data and data.playlist are present; a reply missing either makes the field reads
        // below throw, and parseEntity passes that on to its caller.
        final CategoryPlaylistResponse methodResult = gson.fromJson(response, CategoryPlaylistResponse.class);
        CategoryPlaylistResult result = new CategoryPlaylistResult();
        result.title = methodResult.data.playlist.title;
        result.artistNames = methodResult.data.playlist.artistNames;
        addSongs(methodResult, result);
        addCoverPhotoInfos(methodResult, result);
        return result;
    }

    private void addCoverPhotoInfos(CategoryPlaylistResponse methodResult, CategoryPlaylistResult result) {
        for (PhotoInfo photoInfo : methodResult.data.playlist.coverPhotoInfos) {
            result.coverPhotoInfos.add(new PhotoUrl(photoInfo));
        }
    }

    private void addSongs(CategoryPlaylistResponse methodResult, CategoryPlaylistResult result) {
        // A reply with no songs array leaves result.songs as the empty list it starts with.
        if (methodResult.data.playlist.songs == null) {
            return;
        }
        for (SongEntity songEntity : methodResult.data.playlist.songs) {
            // Each entry goes through ArtistRoleFormatter.format, and the resulting Track is
            // stored in reply order.
            result.songs.add(ArtistRoleFormatter.format(songEntity));
        }
    }

    @Override
    protected String getRequestPath() {
        // Example: category id 42 gives the base URL followed by /v1/category-playlist/42.
        return getRequestUrl() + "/v1/category-playlist/" + categoryId;
    }

    public CategoryPlaylistApi enableRefresh() {
        this.refresh = true;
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
    public int getPayloadType() {
        return 0;
    }

    @Override
    protected void addExtraParams(Map<String, String> paramMap) {
        super.addExtraParams(paramMap);

        // Both flags follow refresh: after enableRefresh both are 1, otherwise both are 0.
        paramMap.put("refresh", refresh? "1" : "0");
        paramMap.put("without_songs", refresh? "1" : "0");
        try {
            // A null or empty algorithm adds no parameter; otherwise the value is URL-encoded as
            // UTF-8, so "a b" becomes "a+b".
            if (algorithm != null && algorithm.isEmpty() == false) {
                paramMap.put("algorithm", URLEncoder.encode(algorithm, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch only logs and
            // leaves algorithm out.
            KKDebug.error(Log.getStackTraceString(e));
        }
    }

    /**
     * A non-static inner class, so each instance belongs to a CategoryPlaylistApi. Both lists
     * start empty, so callers can iterate them even when nothing was added.
     */
    public class CategoryPlaylistResult {
        public String title;
        public String artistNames;
        public ArrayList<Track> songs = new ArrayList<>();
        public ArrayList<PhotoUrl> coverPhotoInfos = new ArrayList<>();
    }
}
