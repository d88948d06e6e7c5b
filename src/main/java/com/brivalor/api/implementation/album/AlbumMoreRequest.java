/*
 * Fetches one album's details by id and converts the reply into an Album with its Artist and Track
 * list. parseEntity checks the status for the error value first, then convertEntity copies the
 * info block and songs. Relative "more" URLs are prefixed with the "ws" domain name.
 */
package com.brivalor.api.implementation.album;

import app.format.ArtistRoleFormatter;
import com.google.gson.Gson;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.implementation.album.entity.AlbumDetailResponse;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.service.object.Track;

import java.util.Map;

public class AlbumMoreRequest extends ApiRequest<AlbumMoreRequest, Album> {
    /**
     * The status value that parseEntity turns into an ApiException.
     */
    public final static int ERROR_STATUS = -1;

    private int albumId;

    private Album convertEntity(AlbumDetailResponse entity) {
        Album album = new Album();

        // Without an info block the method returns a default Album, and the song list is skipped
        // as well.
        if (entity.info != null) {
            album.id = entity.info.albumId;
            album.name = entity.info.albumName;
            album.date = entity.info.albumDate;
            // The server sends a relative URL for the full intro page, so the "ws" domain is put
            // in front of it. The short URL is stored as received.
            album.introUrl = getDomainName("ws") + entity.info.albumMoreUrl;
            album.introUrlShort = entity.info.albumMoreUrlSmall;
            album.isLiked = entity.info.isFbLiked;
            album.likedCount = entity.info.fbTotalLike;
            album.isCollected = entity.info.collected;
            album.isExplicit = entity.info.isExplicit;
            album.isAuthorized = entity.info.isAuth;
            album.collectedCount = entity.info.collectedCount;

            if (entity.info.albumPhotoInfo != null) {
                album.photo = new PhotoUrl(entity.info.albumPhotoInfo);
                // The photo info's inner_width and inner_height values are copied into trackCount
                // and playCount.
                album.trackCount = entity.info.albumPhotoInfo.innerWidth;
                album.playCount = entity.info.albumPhotoInfo.innerHeight;
            }

            if (entity.info.albumDescr != null) {
                album.description = entity.info.albumDescr;
            }

            // A fresh Artist is built and then replaces album.artist.
            Artist artist = new Artist();
            artist.artistId = entity.info.artistId;
            artist.artistName = entity.info.artistName;
            artist.introUrl = getDomainName("ws") + entity.info.artistMoreUrl;
            artist.shortIntroUrl = entity.info.artistMoreUrlSmall;
            artist.noArtistMore = entity.info.noArtistMore;

            if (entity.info.artistPhotoInfo != null) {
                artist.photoInfo = new PhotoUrl(entity.info.artistPhotoInfo);
            }

            album.artist = artist;

            // The loop condition checks song_list and its song array on every pass, so an absent
            // or empty list yields an album with no tracks.
            for (int i = 0; entity.songList != null && entity.songList.songs != null && i < entity.songList.songs.size(); i++) {
                Track track = ArtistRoleFormatter.toTrack(entity.songList.songs.get(i));

                // Each track points back to the album that holds it in songs, so the two refer to
                // each other.
                track.album = album;
                album.songs.add(track);
            }
        }

        return album;
    }

    public AlbumMoreRequest setAlbumId(int albumId) {
        this.albumId = albumId;

        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/album_more.php";
    }

    @Override
    protected Album parseEntity(Gson gson, String string) throws Exception {
        AlbumDetailResponse response = gson.fromJson(string, AlbumDetailResponse.class);

        // A status of -1 throws with the server's err_msg. Any other status value goes on to
        // conversion.
        if (response.status == ERROR_STATUS) {
            throw new ApiException(ERROR_STATUS, response.errMsg);
        }

        return convertEntity(response);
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
        params.put("album", String.valueOf(albumId));
    }

    @Override
    public int getApiVersion() {
        return 0;
    }
}
