/*
 * Sends a caller-built JSON body to the song-recognition path on the "ds" domain and turns the
 * matched songs in the reply into Track objects. setRequestBody must be called first, since
 * getPathSuffix returns the stored string unchanged, and returns null if it was never set.
 * parseEntity maps the reply onto SongRecognitionResponse with Gson. SongRecognitionResult then
 * converts each SongEntity in data.songs through ArtistRoleFormatter.toTrack, keeping the reply's
 * order.
 */
package com.brivalor.api.implementation.search;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.commonentity.SongEntity;
import com.brivalor.service.object.Track;

import app.api.response.ApiErrorBody;
import app.format.ArtistRoleFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SongRecognitionRequest extends ApiRequest<SongRecognitionRequest, SongRecognitionRequest.SongRecognitionResult> {

    static class SongRecognitionResponse{

        public class SongRecognitionData{
            @SerializedName("songs")
            public List<SongEntity> songs;
        }

        @SerializedName("status")
        public ApiErrorBody status;

        @SerializedName("data")
        public SongRecognitionData data;
    }

    public static class SongRecognitionResult implements Serializable {
        public ArrayList<Track> songs;

        public SongRecognitionResult(SongRecognitionResponse entity) {
            populateSongs(entity);
        }

        /**
         * A reply without data or songs leaves them null, so the loop throws and no result is
         * built; an empty songs array gives an empty list.
         */
        private void populateSongs(SongRecognitionResponse entity) {
            songs = new ArrayList<>();
            for (SongEntity song : entity.data.songs) {
                songs.add(ArtistRoleFormatter.toTrack(song));
            }
        }
    }

    private String requestBody;

    public SongRecognitionRequest setRequestBody(String body) {
        requestBody = body;
        return this;
    }

    @Override
    protected SongRecognitionResult parseEntity(Gson gson, String response) throws Exception {
        return new SongRecognitionResult(gson.fromJson(response, SongRecognitionResponse.class));
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/acrcloud/song";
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
    public String getContentType() {
        return "application/json; charset=UTF-8";
    }

    @Override
    public String getPathSuffix() {
        return requestBody;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }
}
