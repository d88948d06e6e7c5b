/*
 * Fetches a user's profile from the "ds" domain and builds a UserHomeInfo from it. Either setMsno
 * or setEncryptedMsno has to be called first; the last one called picks the v1 or v2 path and the
 * key appended to it. parseEntity maps the JSON onto the nested ProfileResponse/ProfileData
 * classes, copies bio, listen-with, list counts and subscription into a LanriVexUser, maps four
 * optional asset lists into AssetsInfo and attaches the now-playing track to the user. It then may
 * pass the finished object to the injected PlaybackController, and createErrorResult turns a "No
 * record" body into NO_RECORD_ERROR.
 */
package com.brivalor.api.implementation.profile;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.service.controller.PlaybackController;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.LanriVexUser;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserHomeInfo;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.object.UserProfile;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.util.ColorHelper;

import app.converter.ModelConverter;
import app.entity.AlbumSummary;
import app.entity.PlaylistEntity;
import app.entity.SongInfo;
import format.AlbumSummaryMapper;
import app.format.ArtistRoleFormatter;
import app.format.SearchEntityMapper;
import app.song.model.ColorValue;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;

public class ProfileRequest extends ApiRequest<ProfileRequest, UserHomeInfo> {
    /**
     * Error code returned by createErrorResult when the error body is exactly "No record".
     */
    public static final int NO_RECORD_ERROR = -109;

    /**
     * Both dependencies are looked up from Koin when the request object is constructed, so the
     * Koin container must already be started by then.
     */
    private final UserInfo accountManager = KoinJavaComponent.get(UserInfo.class);
    private final PlaybackController profileController = KoinJavaComponent.get(PlaybackController.class);
    /**
     * isEncrypted and userKey are always written together by the two setters, keeping path version
     * and key form in step.
     */
    private boolean isEncrypted;
    private String userKey;

    @Override
    protected String getRequestPath() {
        // Example: setMsno(12345) gives base + "/v1/profile/12345"; setEncryptedMsno("abc") gives
        // base + "/v2/profile/abc". With neither setter called, userKey is null and the text
        // "null" is appended.
        return getRequestUrl() + (isEncrypted ? "/v2/profile/" : "/v1/profile/") + userKey;
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    public ProfileRequest setMsno(long msno) {
        isEncrypted = false;
        userKey = String.valueOf(msno);
        return this;
    }

    public ProfileRequest setEncryptedMsno(String cryptMsno) {
        isEncrypted = true;
        userKey = cryptMsno;
        return this;
    }

    @Override
    protected UserHomeInfo parseEntity(Gson gson, final String json) throws Exception {
        final UserHomeInfo userHomeInfo = new UserHomeInfo();
        final ProfileResponse profileResponse = gson.fromJson(json, ProfileResponse.class);
        // Re-serializes only the data object, so keys not declared in ProfileData are not kept in
        // rawJson.
        userHomeInfo.rawJson = gson.toJson(profileResponse.data);
        // userInfo must be built before parseNowPlaying runs, because that call writes the
        // now-playing track into this same user object.
        userHomeInfo.userInfo = parseUserInfo(profileResponse.data.userInfo);
        userHomeInfo.assets = parseAssets(profileResponse.data.assets);
        // The returned Track is not kept; the effect happens through updateNowPlaying on the user
        // info.
        parseNowPlaying(profileResponse.data.nowPlaying, userHomeInfo.userInfo);
        // Runs last so the controller only ever receives a fully populated UserHomeInfo.
        saveIfCurrentUser(userHomeInfo);
        return userHomeInfo;
    }

    private void saveIfCurrentUser(UserHomeInfo userHomeInfo) {
        // The controller calls run only when the profile's userId equals the value from
        // accountManager.getExpireTime(); for any other profile, parsing has no side effects.
        if (userHomeInfo.userInfo.userId == accountManager.getExpireTime()) {
            profileController.setPlayItem(userHomeInfo);
            profileController.play();
            profileController.initialize(KKApp.getAppContext());
            profileController.pause();
        }
    }

    /**
     * Each of the four lists is optional: a missing one leaves its HasMore flag and target list at
     * the AssetsInfo defaults. A list that is present must have a non-null items array, or size()
     * throws.
     */
    private UserHomeInfo.AssetsInfo parseAssets(ProfileData.Assets assets) {
        UserHomeInfo.AssetsInfo assetsInfo = new UserHomeInfo.AssetsInfo();
        ProfileData.Assets.AssetList<PlaylistEntity> sharedPlaylistList = assets.sharedPlaylists;
        ProfileData.Assets.AssetList<PlaylistEntity> collectPlaylistList = assets.collectedPlaylists;
        ProfileData.Assets.AssetList<AlbumSummary> collectAlbumList = assets.collectedAlbums;
        ProfileData.Assets.AssetList<ProfileData.Assets.GalleryPhoto> galleryPhotoList = assets.gallery;
        if (sharedPlaylistList != null) {
            assetsInfo.sharedPlaylistsHasMore = sharedPlaylistList.hasMore;
            for (int i = 0; i < sharedPlaylistList.items.size(); i++) {
                // Items are converted one by one, keeping server order.
                assetsInfo.sharedPlaylists.add(SearchEntityMapper.fromStoredEntity(sharedPlaylistList.items.get(i)));
            }
        }
        if (collectPlaylistList != null) {
            assetsInfo.collectedPlaylistsHasMore = collectPlaylistList.hasMore;
            for (int i = 0; i < collectPlaylistList.items.size(); i++) {
                assetsInfo.collectedPlaylists.add(SearchEntityMapper.fromStoredEntity(collectPlaylistList.items.get(i)));
            }
        }
        if (collectAlbumList != null) {
            assetsInfo.collectedAlbumsHasMore = collectAlbumList.hasMore;
            int _size = collectAlbumList.items.size();
            for (int i = 0; i < _size; i++) {
                assetsInfo.collectedAlbums.add(AlbumSummaryMapper.toAlbum(collectAlbumList.items.get(i)));
            }
        }
        if (galleryPhotoList != null) {
            assetsInfo.galleryHasMore = galleryPhotoList.hasMore;
            int _size = galleryPhotoList.items.size();
            for (int i = 0; i < _size; i++) {
                // Only the nested photoInfo of each gallery entry is converted; a GalleryPhoto
                // without photo_info passes null to the converter.
                assetsInfo.gallery.add(ModelConverter.fromEntity(galleryPhotoList.items.get(i).photoInfo));
            }
        }
        return assetsInfo;
    }

    /**
     * Never returns null: a missing "following" object yields an empty UserProfile with default
     * userId and nickname.
     */
    private UserProfile parseFollowing(ProfileData.UserEntity.TopicInfo.FollowingUser followingEntity) {
        UserProfile userProfile = new UserProfile();
        if (followingEntity != null) {
            userProfile.userId = followingEntity.msno;
            userProfile.nickname = followingEntity.nickname;
        }
        return userProfile;
    }

    private LanriVexUser parseUserInfo(final ProfileData.UserEntity profileUserEntity) {
        // bio is required, as are bio.userPhotoInfo and bio.theme, since they are dereferenced
        // without checks; any of them missing throws NullPointerException and fails the whole
        // parse.
        ProfileData.UserEntity.ProfileBio bio = profileUserEntity.bio;
        LanriVexUser lanriVexUser = new LanriVexUser();
        lanriVexUser.userId = bio.msno;
        lanriVexUser.nickname = bio.nickname;
        lanriVexUser.photoInfo = new PhotoUrl(bio.userPhotoInfo.url, bio.userPhotoInfo.urlTemplate, bio.userPhotoInfo.version);
        lanriVexUser.pushUrl = bio.shareUrl;
        lanriVexUser.encryptedMsno = bio.encryptedMsno;
        lanriVexUser.intro = bio.intro;
        lanriVexUser.territoryId = bio.terrId;
        lanriVexUser.territoryCode = bio.terrName;
        // The server colour value is prefixed with "#" before parsing, so it has to arrive without
        // its own "#".
        lanriVexUser.themeColor = ColorHelper.parseColorString("#" + bio.theme.getColor());
        if (bio.artistInfos != null && bio.artistInfos.size() > 0) {
            for (ProfileData.UserEntity.ProfileBio.ArtistInfo artistInfo : bio.artistInfos) {
                Artist artist = new Artist();
                // artist_id arrives as a JSON string and is parsed to int; a non-numeric or
                // out-of-range id throws NumberFormatException and fails the whole profile parse.
                artist.artistId = Integer.parseInt(artistInfo.artistId);
                artist.artistName = artistInfo.artistName;
                // The artist photo is copied only when artist_photo_info is present; otherwise the
                // Artist keeps its default photo fields.
                if (artistInfo.artistPhotoInfo != null) {
                    artist.photoInfo.url = artistInfo.artistPhotoInfo.url;
                    artist.photoInfo.urlTemplate = artistInfo.artistPhotoInfo.urlTemplate;
                }
                lanriVexUser.artistInfos.add(artist);
            }
        }
        // lanriVex holds the JSON "listen_with" object; when it is absent, topic, followable, VIP
        // status and following keep their LanriVexUser defaults.
        if (profileUserEntity.lanriVex != null) {
            lanriVexUser.topic = profileUserEntity.lanriVex.topic;
            lanriVexUser.followable = profileUserEntity.lanriVex.followable;
            lanriVexUser.updateVipStatus(profileUserEntity.lanriVex.myboxStatus);
            lanriVexUser.following = parseFollowing(profileUserEntity.lanriVex.following);
            // The bio share_url takes precedence; push_url from listen_with is used only when
            // share_url is empty. share_url must be non-null here, or isEmpty throws.
            if (lanriVexUser.pushUrl.isEmpty()) {
                lanriVexUser.pushUrl = profileUserEntity.lanriVex.pushUrl;
            }
        }
        // Counts are set only when "public_lists" is present; otherwise they keep the
        // LanriVexUser defaults.
        if (profileUserEntity.publicLists != null) {
            lanriVexUser.myBoxAlbumTotal = profileUserEntity.publicLists.sharedPlaylistsCount;
            lanriVexUser.myBoxAlbumCollectTotal = profileUserEntity.publicLists.collectedPlaylistsCount;
            lanriVexUser.albumCollectTotal = profileUserEntity.publicLists.collectedAlbumCount;
        }
        // As with the list counts, subscription totals and status stay at their defaults when
        // "subscription" is missing.
        if (profileUserEntity.subscription != null) {
            lanriVexUser.subscriberTotal = profileUserEntity.subscription.subscriberCount;
            lanriVexUser.subscriptionTotal = profileUserEntity.subscription.subscriptionCount;
            lanriVexUser.subscriptionStatus = profileUserEntity.subscription.subscriptionStatus;
        }
        return lanriVexUser;
    }

    /**
     * Returns null and leaves userInfo untouched when "now_playing" is absent; otherwise it
     * converts song_info and stores the track together with the server timestamp on the user.
     */
    private Track parseNowPlaying(final ProfileData.NowPlaying nowPlayingInfoEntity, final LanriVexUser userInfo) {
        if (nowPlayingInfoEntity == null) {
            return null;
        }
        Track track = ArtistRoleFormatter.fromSongInfo(nowPlayingInfoEntity.songInfo);
        userInfo.updateNowPlaying(track, nowPlayingInfoEntity.timestamp);
        return track;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    @Override
    public int getApiVersion() {
        return 0;
    }

    /**
     * Only "data" is read from the top-level reply; any other top-level key is ignored.
     */
    private class ProfileResponse {
        @SerializedName("data")
        ProfileData data;
    }

    class ProfileData {
        @SerializedName("user_info")
        UserEntity userInfo;
        @SerializedName("now_playing")
        NowPlaying nowPlaying;
        @SerializedName("assets")
        Assets assets;

        class NowPlaying {
            @SerializedName("song_info")
            SongInfo songInfo;
            @SerializedName("timestamp")
            public long timestamp;
        }

        class UserEntity {
            @SerializedName("bio")
            ProfileBio bio;
            @SerializedName("listen_with")
            TopicInfo lanriVex;
            @SerializedName("public_lists")
            PublicListCounts publicLists;
            @SerializedName("subscription")
            Subscription subscription;

            class TopicInfo {
                @SerializedName("topic")
                String topic;
                @SerializedName("followable")
                boolean followable;
                @SerializedName("follower_count")
                int followerCount;
                @SerializedName("following")
                FollowingUser following;
                @SerializedName("mybox_status")
                int myboxStatus;
                @SerializedName("push_url")
                String pushUrl;

                class FollowingUser {
                    @SerializedName("msno")
                    long msno;
                    @SerializedName("nickname")
                    String nickname;
                }
            }

            class PublicListCounts {
                @SerializedName("shared_playlists_count")
                int sharedPlaylistsCount;
                @SerializedName("collected_playlists_count")
                int collectedPlaylistsCount;
                @SerializedName("collected_album_count")
                int collectedAlbumCount;
            }

            class Subscription {
                @SerializedName("subscription_count")
                int subscriptionCount;
                @SerializedName("subscriber_count")
                int subscriberCount;
                @SerializedName("subscription_status")
                int subscriptionStatus;
            }

            class ProfileBio {
                @SerializedName("msno")
                long msno;
                @SerializedName("encrypted_msno")
                String encryptedMsno;
                @SerializedName("nickname")
                String nickname;
                @SerializedName("terr_id")
                int terrId;
                @SerializedName("terr_name")
                String terrName;
                @SerializedName("user_photo_info")
                PhotoInfo userPhotoInfo;
                @SerializedName("intro")
                String intro;
                @SerializedName("share_url")
                String shareUrl;
                @SerializedName("artist_infos")
                ArrayList<ArtistInfo> artistInfos;
                @SerializedName("theme")
                ColorValue theme;

                class ArtistInfo {
                    @SerializedName("artist_id")
                    String artistId;
                    @SerializedName("artist_name")
                    String artistName;
                    @SerializedName("artist_photo_info")
                    ArtistPhoto artistPhotoInfo;

                    class ArtistPhoto {
                        @SerializedName("url")
                        String url;
                        @SerializedName("url_template")
                        String urlTemplate;
                    }
                }
            }
        }

        class Assets {
            @SerializedName("shared_playlists")
            AssetList<PlaylistEntity> sharedPlaylists;
            @SerializedName("collected_playlists")
            AssetList<PlaylistEntity> collectedPlaylists;
            @SerializedName("collected_albums")
            AssetList<AlbumSummary> collectedAlbums;
            @SerializedName("gallery")
            AssetList<GalleryPhoto> gallery;

            /**
             * One generic wrapper serves all four asset kinds; Gson picks the element type from
             * the declared type argument of each field, such as AssetList<AlbumSummary>.
             */
            class AssetList<ItemType> {
                @SerializedName("has_more")
                boolean hasMore;
                @SerializedName("items")
                ArrayList<ItemType> items;
            }

            class GalleryPhoto {
                @SerializedName("photo_info")
                PhotoInfo photoInfo;
            }
        }
    }

    @Override
    protected ErrorResult createErrorResult(final int httpStatus, final String errorContent) {
        // The match is exact and case-sensitive; any other body, including one that only contains
        // "No record", falls through to the base handling with the HTTP status.
        if ("No record".equals(errorContent)) {
            return new ErrorResult(NO_RECORD_ERROR, errorContent);
        }
        return super.createErrorResult(httpStatus, errorContent);
    }
}
