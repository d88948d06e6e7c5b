/*
 * Builds a paged album-list request for one member and turns the JSON reply into Album objects.
 * Callers chain setMemberId, setType, setLimit and setOffset, then addParams copies those values
 * into the query map. parseEntity reads the envelope, copies each album_list item into a fresh
 * Album, and returns the page together with the server's offset.
 */
package com.brivalor.api.implementation.album;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.PhotoUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlbumListRequest extends ApiRequest<AlbumListRequest, AlbumListRequest.AlbumListResult> {
    public final static int DEFAULT_LIMIT = 50;

    private long memberId;
    /**
     * Starts empty so the first request sends "offset" as an empty string.
     */
    private String offset = "";
    private int limit = DEFAULT_LIMIT;
    private String type;

    public AlbumListRequest setLimit(int limit) {
        this.limit = limit;

        return this;
    }

    public AlbumListRequest setMemberId(long memberId) {
        this.memberId = memberId;

        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/album_list.php";
    }

    public AlbumListRequest setOffset(@NonNull String offset) {
        this.offset = offset;

        return this;
    }

    /**
     * The JSON is parsed into the private envelope types first, then copied field by field into
     * the service-layer Album and Artist objects.
     */
    @Override
    protected AlbumListResult parseEntity(Gson gson, String string) throws Exception {
        AlbumListEnvelope response = gson.fromJson(string, AlbumListEnvelope.class);

        AlbumListResult result = new AlbumListResult();

        result.offset = response.data.offset;
        // A missing offset becomes "", the same value the request starts from. The result offset
        // can therefore always be handed to the @NonNull setOffset for the next page.
        result.offset = result.offset == null ? "" : result.offset;

        for (AlbumListItem item : response.data.albumList) {
            Album album = new Album();

            // The wire ids are strings. Integer.valueOf throws NumberFormatException for a
            // non-numeric id, and that exception leaves parseEntity.
            album.id = Integer.valueOf(item.albumId);
            album.name = item.albumName;
            album.date = item.albumDate;
            album.photo = new PhotoUrl(item.albumPhotoInfo);
            album.isExplicit = item.isExplicit;
            // The wire flag is an int, and only exactly 1 counts as authorized: 1 gives true,
            // while 0 or 2 give false.
            album.isAuthorized = item.isAuth == 1;
            album.artist.artistId = Integer.valueOf(item.artistId);
            album.artist.artistName = item.artistName;
            album.artist.photoInfo = new PhotoUrl(item.artistPhotoInfo);

            // album_audio_quality may be absent, which leaves the list null, so it is only copied
            // when present.
            if (item.audioQualities != null) {
                album.audioQualities.addAll(item.audioQualities);
            }

            result.albums.add(album);
        }


        return result;
    }

    public AlbumListRequest setType(@NonNull String type) {
        this.type = type;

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
    public void addParams(Map<String, String> params) {
        // memberId is sent as 0 and limit as 50 when their setters were not called.
        params.put("id", String.valueOf(memberId));
        params.put("type", type);
        params.put("limit", String.valueOf(limit));
        params.put("offset", offset);
    }

    @Override
    public int getApiVersion() {
        return 0;
    }

    /**
     * The offset holds the server's paging cursor and is never null after parseEntity.
     */
    public static class AlbumListResult {
        public ArrayList<Album> albums = new ArrayList<>();
        public String offset;
    }

    /**
     * Mirrors the JSON shape {"data": {"offset": ..., "album_list": [...]}}.
     */
    public static class AlbumListEnvelope {
        @SerializedName("data")
        AlbumListPage data;

        public static class AlbumListPage {
            @SerializedName("offset")
            String offset;

            @SerializedName("album_list")
            List<AlbumListItem> albumList;
        }
    }

    public static class AlbumListItem {
        @SerializedName("album_id")
        String albumId;

        @SerializedName("album_name")
        String albumName;

        @SerializedName("album_date")
        String albumDate;

        @SerializedName("album_photo_info")
        PhotoInfo albumPhotoInfo;

        @SerializedName("album_is_auth")
        int isAuth;

        @SerializedName("album_is_tdl")
        boolean isTdl;

        @SerializedName("album_is_dl")
        boolean isDl;

        @SerializedName("album_is_explicit")
        boolean isExplicit;

        @SerializedName("album_audio_quality")
        public ArrayList<String> audioQualities;

        @SerializedName("artist_id")
        String artistId;

        @SerializedName("artist_name")
        String artistName;

        @SerializedName("artist_photo_info")
        PhotoInfo artistPhotoInfo;
    }
}
