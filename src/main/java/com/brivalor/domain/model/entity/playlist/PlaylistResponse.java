/*
 * Holds a Gson-mapped reply whose playlists key lists Playlist records, each field read from its
 * @SerializedName key. A Playlist carries collect state and counts, text and status fields, cover
 * data in two forms, songs, tags, an owner (PlaylistUser), optional marketing content with its own
 * photo, and a preview video. All fields are private and go through plain getters and setters that
 * store and return references as given, with no copying or checks. Reference fields stay null and
 * primitives stay false or 0 when a key is absent, so callers null-check each level.
 */
package com.brivalor.domain.model.entity.playlist;

import app.annotation3.Nullable2;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.commonentity.PreviewEntity;
import com.brivalor.api.commonentity.SongEntity;

import java.util.List;

/**
 * Top-level reply; its only field is the playlist list.
 */
public class PlaylistResponse {

    /**
     * List read from the key playlists; it is null when the key is missing and may be empty, so
     * check both before indexing.
     */
    @SerializedName("playlists")
    @Nullable2
    private List<Playlist> playlists;

    /**
     * One playlist record; as an inner class, each instance is tied to an enclosing
     * PlaylistResponse.
     */
    public final class Playlist {

        /**
         * URI of the related also-listened playlist, kept as a raw string and not parsed here.
         */
        @SerializedName("also_listened_playlist_uri")
        @Nullable2
        private String alsoListenedPlaylistUri;

        /**
         * Missing keys leave collectable and collected false and collectedCount 0, so an absent
         * value reads like a real false or zero.
         */
        @SerializedName("collectable")
        private boolean collectable;

        @SerializedName("collected")
        private boolean collected;

        @SerializedName("collected_count")
        private int collectedCount;

        @SerializedName("content")
        @Nullable2
        private String content;

        /**
         * Cover comes in two forms, a PhotoInfo object here and a plain URL string in coverUrl,
         * and either may be null on its own.
         */
        @SerializedName("cover_photo_info")
        @Nullable2
        private PhotoInfo coverPhotoInfo;

        @SerializedName("cover_url")
        @Nullable2
        private String coverUrl;

        /**
         * Creation time is kept as a raw string while updatedAt is a long, so the two cannot be
         * compared without first parsing createdAt.
         */
        @SerializedName("created_at")
        @Nullable2
        private String createdAt;

        /**
         * Playlist id is a string, unlike PlaylistUser.id, which is a long, and
         * PlaylistMarketingContent.id, which is an int.
         */
        @SerializedName("id")
        @Nullable2
        private String id;

        @SerializedName("marketing_content")
        @Nullable2
        private PlaylistMarketingContent marketingContent;

        /**
         * Declared with a wildcard so setSongs accepts a list of any SongEntity subtype; getSongs
         * hands it back as List<SongEntity>.
         */
        @SerializedName("songs")
        @Nullable2
        private List<? extends SongEntity> songs;

        /**
         * Status is raw text with a separate message in statusMsg; no value is checked or mapped
         * here.
         */
        @SerializedName("status")
        @Nullable2
        private String status;

        @SerializedName("status_msg")
        @Nullable2
        private String statusMsg;

        @SerializedName("tags")
        @Nullable2
        private List<PlaylistTag> tags;

        @SerializedName("title")
        @Nullable2
        private String title;

        /**
         * Stays 0 when updated_at is absent from the JSON.
         */
        @SerializedName("updated_at")
        private long updatedAt;

        @SerializedName("url")
        @Nullable2
        private String url;

        @SerializedName("user")
        @Nullable2
        private PlaylistUser user;

        @SerializedName("video")
        @Nullable2
        private PreviewEntity video;

        /**
         * Optional marketing block with text, a photo and a target given by uri together with the
         * uriTarget and uriType strings.
         */
        public final class PlaylistMarketingContent {

            @SerializedName("description")
            @Nullable2
            private String description;

            /**
             * Integer id that stays 0 when the key is missing.
             */
            @SerializedName("id")
            private int id;

            @SerializedName("photo_info")
            @Nullable2
            private PlaylistPhotoInfo photoInfo;

            @SerializedName("title")
            @Nullable2
            private String title;

            @SerializedName("uri")
            @Nullable2
            private String uri;

            @SerializedName("uri_target")
            @Nullable2
            private String uriTarget;

            @SerializedName("uri_type")
            @Nullable2
            private String uriType;

            /**
             * Photo wrapper holding only a url string; it is separate from the shared PhotoInfo
             * type used for the playlist cover.
             */
            public final class PlaylistPhotoInfo {

                @SerializedName("url")
                @Nullable2
                private String url;

                public PlaylistPhotoInfo() {
                }

                @Nullable2
                public final String getUrl() {
                    return this.url;
                }

                public final void setUrl(@Nullable2 String url) {
                    this.url = url;
                }
            }

            public PlaylistMarketingContent() {
            }

            @Nullable2
            public final String getDescription() {
                return this.description;
            }

            public final int getId() {
                return this.id;
            }

            @Nullable2
            public final PlaylistPhotoInfo getPhotoInfo() {
                return this.photoInfo;
            }

            @Nullable2
            public final String getTitle() {
                return this.title;
            }

            @Nullable2
            public final String getUri() {
                return this.uri;
            }

            @Nullable2
            public final String getUriTarget() {
                return this.uriTarget;
            }

            @Nullable2
            public final String getUriType() {
                return this.uriType;
            }

            public final void setDescription(@Nullable2 String description) {
                this.description = description;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final void setPhotoInfo(@Nullable2 PlaylistPhotoInfo playlistPhotoInfo) {
                this.photoInfo = playlistPhotoInfo;
            }

            public final void setTitle(@Nullable2 String title) {
                this.title = title;
            }

            public final void setUri(@Nullable2 String uri) {
                this.uri = uri;
            }

            public final void setUriTarget(@Nullable2 String uriTarget) {
                this.uriTarget = uriTarget;
            }

            public final void setUriType(@Nullable2 String uriType) {
                this.uriType = uriType;
            }
        }

        /**
         * Tag with a string id and name, both nullable.
         */
        public final class PlaylistTag {

            @SerializedName("id")
            @Nullable2
            private String id;

            @SerializedName("name")
            @Nullable2
            private String name;

            public PlaylistTag() {
            }

            @Nullable2
            public final String getId() {
                return this.id;
            }

            @Nullable2
            public final String getName() {
                return this.name;
            }

            public final void setId(@Nullable2 String id) {
                this.id = id;
            }

            public final void setName(@Nullable2 String name) {
                this.name = name;
            }
        }

        /**
         * Owner read from the key user; here the avatar is a URL string, not a PhotoInfo.
         */
        public final class PlaylistUser {

            @SerializedName("avatar_url")
            @Nullable2
            private String avatarUrl;

            @SerializedName("id")
            private long id;

            /**
             * Read from is_vip; its getter is isVip and its setter setVip, the usual boolean
             * property pair.
             */
            @SerializedName("is_vip")
            private boolean isVip;

            @SerializedName("name")
            @Nullable2
            private String name;

            public PlaylistUser() {
            }

            @Nullable2
            public final String getAvatarUrl() {
                return this.avatarUrl;
            }

            public final long getId() {
                return this.id;
            }

            @Nullable2
            public final String getName() {
                return this.name;
            }

            public final boolean isVip() {
                return this.isVip;
            }

            public final void setAvatarUrl(@Nullable2 String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public final void setId(long id) {
                this.id = id;
            }

            public final void setName(@Nullable2 String name) {
                this.name = name;
            }

            public final void setVip(boolean isVip) {
                this.isVip = isVip;
            }
        }

        public Playlist() {
        }

        @Nullable2
        public final String getAlsoListenedPlaylistUri() {
            return this.alsoListenedPlaylistUri;
        }

        public final boolean isCollectable() {
            return this.collectable;
        }

        public final boolean isCollected() {
            return this.collected;
        }

        public final int getCollectedCount() {
            return this.collectedCount;
        }

        @Nullable2
        public final String getContent() {
            return this.content;
        }

        @Nullable2
        public final PhotoInfo getCoverPhotoInfo() {
            return this.coverPhotoInfo;
        }

        @Nullable2
        public final String getCoverUrl() {
            return this.coverUrl;
        }

        @Nullable2
        public final String getCreatedAt() {
            return this.createdAt;
        }

        @Nullable2
        public final String getId() {
            return this.id;
        }

        @Nullable2
        public final PlaylistMarketingContent getMarketingContent() {
            return this.marketingContent;
        }

        /**
         * Returns the stored list itself, not a copy, through an unchecked cast from List<?
         * extends SongEntity>. Generics are erased, so the cast cannot fail at runtime, and
         * changes made through the result reach this Playlist.
         */
        @Nullable2
        public final List<SongEntity> getSongs() {
            return (List<SongEntity>) this.songs;
        }

        @Nullable2
        public final String getStatus() {
            return this.status;
        }

        @Nullable2
        public final String getStatusMsg() {
            return this.statusMsg;
        }

        @Nullable2
        public final List<PlaylistTag> getTags() {
            return this.tags;
        }

        @Nullable2
        public final String getTitle() {
            return this.title;
        }

        /**
         * Returns 0 when updated_at was absent.
         */
        public final long getUpdatedAt() {
            return this.updatedAt;
        }

        @Nullable2
        public final String getUrl() {
            return this.url;
        }

        @Nullable2
        public final PlaylistUser getUser() {
            return this.user;
        }

        @Nullable2
        public final PreviewEntity getVideo() {
            return this.video;
        }

        public final void setAlsoListenedPlaylistUri(@Nullable2 String alsoListenedPlaylistUri) {
            this.alsoListenedPlaylistUri = alsoListenedPlaylistUri;
        }

        public final void setCollectable(boolean collectable) {
            this.collectable = collectable;
        }

        public final void setCollected(boolean collected) {
            this.collected = collected;
        }

        public final void setCollectedCount(int collectedCount) {
            this.collectedCount = collectedCount;
        }

        public final void setContent(@Nullable2 String content) {
            this.content = content;
        }

        public final void setCoverPhotoInfo(@Nullable2 PhotoInfo photoInfo) {
            this.coverPhotoInfo = photoInfo;
        }

        public final void setCoverUrl(@Nullable2 String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public final void setCreatedAt(@Nullable2 String createdAt) {
            this.createdAt = createdAt;
        }

        public final void setId(@Nullable2 String id) {
            this.id = id;
        }

        public final void setMarketingContent(@Nullable2 PlaylistMarketingContent playlistMarketingContent) {
            this.marketingContent = playlistMarketingContent;
        }

        /**
         * Stores the caller's list as is, so later changes the caller makes show through getSongs.
         */
        public final void setSongs(@Nullable2 List<? extends SongEntity> songs) {
            this.songs = songs;
        }

        public final void setStatus(@Nullable2 String status) {
            this.status = status;
        }

        public final void setStatusMsg(@Nullable2 String statusMsg) {
            this.statusMsg = statusMsg;
        }

        /**
         * Keeps the caller's list without copying, like every setter in this class.
         */
        public final void setTags(@Nullable2 List<PlaylistTag> tags) {
            this.tags = tags;
        }

        public final void setTitle(@Nullable2 String title) {
            this.title = title;
        }

        public final void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public final void setUrl(@Nullable2 String url) {
            this.url = url;
        }

        public final void setUser(@Nullable2 PlaylistUser playlistUser) {
            this.user = playlistUser;
        }

        public final void setVideo(@Nullable2 PreviewEntity previewEntity) {
            this.video = previewEntity;
        }
    }

    public PlaylistResponse() {
    }

    /**
     * Returns the stored list directly; it is null if the reply had no playlists key.
     */
    @Nullable2
    public final List<Playlist> getPlaylists() {
        return this.playlists;
    }

    public final void setPlaylists(@Nullable2 List<Playlist> playlists) {
        this.playlists = playlists;
    }
}
