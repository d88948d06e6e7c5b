/*
 * Fetches the user's daily playlist from the "/v1/my-daily-playlist" path and converts it into a
 * title, content text, cover photos and formatted tracks. Every request sends a "kkid" parameter.
 * setEnableFallback adds "enable_fallback=1" to the extra parameters. After parsing, the track
 * list is handed to playTrackList before the result is returned.
 */
package com.brivalor.api.implementation.discover;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.commonentity.SongEntity;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.service.object.Track;

import app.format.ArtistRoleFormatter;
import app.api.response.ApiErrorBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscoverDailyPlaylistRequest extends DiscoverBaseRequest<DiscoverDailyPlaylistRequest, DiscoverDailyPlaylistRequest.DailyPlaylistResult> {
    /**
     * Off by default, in which case the enable_fallback parameter is left out entirely.
     */
    private boolean enableFallback = false;

    public DiscoverDailyPlaylistRequest(String algorithm) {
        super(algorithm);
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/my-daily-playlist";
    }

    public DiscoverDailyPlaylistRequest setEnableFallback(boolean enable) {
        enableFallback = enable;
        return this;
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    /**
     * The response is read with a new Gson instance, not the one passed in. A missing
     * cover_photo_infos or songs array makes its loop throw, which fails the whole parse. Each
     * song is formatted using the "ws" domain name.
     */
    @Override
    protected DailyPlaylistResult parseEntity(Gson gson, String content) throws Exception {
        Gson converter = new Gson();
        DailyPlaylistResponse.DailyPlaylistWrapper.DailyPlaylistBody body = converter.fromJson(content, DailyPlaylistResponse.class).data.playlist;
        DailyPlaylistResult result = new DailyPlaylistResult();
        result.title = body.title;
        result.content = body.content;
        for (PhotoInfo photoInfo : body.coverPhotos) {
            result.coverPhotos.add(new PhotoUrl(photoInfo));
        }
        for (int i = 0; i < body.songs.size(); i++) {
            result.songs.add(ArtistRoleFormatter.format(body.songs.get(i), getDomainName("ws")));
        }

        // The track list is passed to playTrackList before the result is returned.
        playTrackList(result.songs);
        return result;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    /**
     * The base parameters (algorithm and timezone) are added first, then enable_fallback only when
     * it is enabled.
     */
    @Override
    public void addExtraParams(Map<String, String> params) {
        super.addExtraParams(params);

        if (enableFallback) {
            params.put("enable_fallback", "1");
        }
    }

    @Override
    public void addParams(Map<String, String> params) {
        super.addParams(params);
        // The playlist is requested with the value returned by getPrivateKeyValue as kkid.
        params.put("kkid", getPrivateKeyValue());
    }

    @Override
    public int getMaxRetries() {
        return 0;
    }

    public static class DailyPlaylistResult {
        public String title;
        public String content;
        public List<Track> songs = new ArrayList<>();
        public List<PhotoUrl> coverPhotos = new ArrayList<>();
    }

    /**
     * Gson mapping of {status, data: {playlist: {...}}}; only data.playlist is read.
     */
    private static class DailyPlaylistResponse {

        @SerializedName("status")
        public ApiErrorBody status;
        @SerializedName("data")
        public DailyPlaylistWrapper data;

        static class DailyPlaylistWrapper {

            @SerializedName("playlist")
            public DailyPlaylistBody playlist;

            static class DailyPlaylistBody {
                @SerializedName("title")
                public String title;
                @SerializedName("content")
                public String content;
                @SerializedName("cover_photo_infos")
                public List<PhotoInfo> coverPhotos;
                @SerializedName("songs")
                public List<SongEntity> songs;
            }
        }
    }
}
