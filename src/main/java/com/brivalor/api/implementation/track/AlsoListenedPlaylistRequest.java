/*
 * Requests also-listened playlist data for a playlist from the ds_recommended domain and parses
 * the JSON straight into AlsoListenedPlaylistResponse. The playlist id and algorithm go in as
 * parameters only when they are non-empty. setApiUrl can swap the path that is appended to the
 * request URL. A status whose subtype is EmptyData is turned into an ApiException carrying
 * emptyDataErrorCode.
 */
package com.brivalor.api.implementation.track;

import android.text.TextUtils;

import app.api.response.ApiErrorBody;

import com.google.gson.Gson;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.domain.model.entity.alsolistenedplaylist.AlsoListenedPlaylistResponse;

import java.util.Map;

public class AlsoListenedPlaylistRequest extends ApiRequest<AlsoListenedPlaylistRequest,AlsoListenedPlaylistResponse> {
    private String playlistId;
    private String algorithm;
    private String apiUrl = "/v1/also-listened-playlist";
    /**
     * The error code, -2, given to the ApiException for an EmptyData status, so callers can tell
     * empty data apart from other errors.
     */
    public static int emptyDataErrorCode = -2;

    @Override
    protected void checkEntityStatus(ApiErrorBody entity) throws ApiException {
        // The base check runs first, so any error it throws takes precedence over the EmptyData
        // case. A null subtype would throw a NullPointerException on the next line.
        super.checkEntityStatus(entity);
        if(entity.subtype.equals("EmptyData")){
            throw new ApiException(emptyDataErrorCode, entity.message);
        }
    }

    public AlsoListenedPlaylistRequest setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    /**
     * Replaces the path suffix that getRequestPath appends, which by default is
     * /v1/also-listened-playlist.
     */
    public AlsoListenedPlaylistRequest setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + apiUrl;
    }

    @Override
    protected AlsoListenedPlaylistResponse parseEntity(Gson gson, String result) throws Exception {
        return gson.fromJson(result, AlsoListenedPlaylistResponse.class);
    }

    public AlsoListenedPlaylistRequest setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
        return this;
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "ds_recommended";
    }

    @Override
    protected void addExtraParams(Map<String, String> params) {
        // Unlike the tell-us requests, the algorithm here is put in as is, without URL encoding.
        if (!TextUtils.isEmpty(playlistId)) {
            params.put("playlist_id", playlistId);
        }
        if (!TextUtils.isEmpty(algorithm)) {
            params.put("algorithm", algorithm);
        }
    }

    @Override
    public int getApiVersion() {
        return 0;
    }
}
