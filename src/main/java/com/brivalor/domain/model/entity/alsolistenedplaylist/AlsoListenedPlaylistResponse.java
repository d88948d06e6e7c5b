/*
 * Holds the reply that AlsoListenedRepository emits, filled by Gson from the @SerializedName keys.
 * The top level carries a header in data and an error body in status. AlsoListenedContent
 * describes one item with cover photos, extra actions and a PlaylistDetail, which in turn carries
 * collect state, links, a PlaylistOwner and a preview video. Reference fields stay null when their
 * key is absent, so readers must null-check each level before going deeper.
 */
package com.brivalor.domain.model.entity.alsolistenedplaylist;

import app.annotation3.Nullable2;
import app.api.response.ApiErrorBody;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.commonentity.PreviewEntity;
import com.brivalor.api.implementation.discover.entity.BaseContentEntity;
import com.brivalor.api.implementation.discover.entity.MoreAction;
import com.brivalor.api.implementation.discover.entity.ShelfEntity;

import java.util.ArrayList;
import java.util.List;

import interop.ExposedField;

public final class AlsoListenedPlaylistResponse extends ShelfEntity {

    /**
     * Header read from the key data; stays null when the reply has no such key.
     */
    @SerializedName("data")
    @ExposedField
    @Nullable2
    public AlsoListenedHeader data;

    /**
     * Error body read from status; unlike the public fields around it, it is private and reached
     * through getStatus and setStatus.
     */
    @SerializedName("status")
    @Nullable2
    private ApiErrorBody status;

    /**
     * One content item holding cover photos, extra actions and the playlist; as an inner class,
     * each instance belongs to an enclosing response.
     */
    public final class AlsoListenedContent {

        @SerializedName("cover_photo_infos")
        @ExposedField
        @Nullable2
        public List<? extends PhotoInfo> coverPhotoInfos;

        @SerializedName("more_actions")
        @ExposedField
        @Nullable2
        public ArrayList<MoreAction> moreActions;

        @SerializedName("playlist")
        @ExposedField
        @Nullable2
        public PlaylistDetail playlist;

        /**
         * Adds collect state, counts, and cover, play and share links to what BaseContentEntity
         * already holds.
         */
        public final class PlaylistDetail extends BaseContentEntity {

            @SerializedName("collectable")
            @ExposedField
            public boolean collectable;

            @SerializedName("collected")
            @ExposedField
            public boolean collected;

            /**
             * Missing keys leave primitives here at false or 0, so a count of 0 cannot be told
             * apart from an absent one.
             */
            @SerializedName("collected_count")
            @ExposedField
            public int collectedCount;

            @SerializedName("cover_uri")
            @ExposedField
            @Nullable2
            public String coverUri;

            @SerializedName("play_uri")
            @ExposedField
            @Nullable2
            public String playUri;

            @SerializedName("share_url")
            @ExposedField
            @Nullable2
            public String shareUrl;

            @SerializedName("show_collected_count")
            @ExposedField
            public boolean showCollectedCount;

            @SerializedName("title")
            @ExposedField
            @Nullable2
            public String title;

            @SerializedName("user")
            @ExposedField
            @Nullable2
            public PlaylistOwner user;

            @SerializedName("video")
            @ExposedField
            @Nullable2
            public PreviewEntity video;

            /**
             * Playlist owner read from the key user, holding a numeric id, name, uri and photo.
             */
            public final class PlaylistOwner {

                @SerializedName("id")
                @ExposedField
                public long id;

                /**
                 * Read from is_vip but private and without ExposedField, so code outside this
                 * class reaches it only through getVip and setVip.
                 */
                @SerializedName("is_vip")
                private boolean isVip;

                @SerializedName("name")
                @ExposedField
                @Nullable2
                public String name;

                @SerializedName("uri")
                @ExposedField
                @Nullable2
                public String uri;

                @SerializedName("user_photo_info")
                @ExposedField
                @Nullable2
                public PhotoInfo userPhotoInfo;

                public PlaylistOwner() {
                }

                public final boolean getVip() {
                    return this.isVip;
                }

                public final void setVip(boolean isVip) {
                    this.isVip = isVip;
                }
            }

            public PlaylistDetail() {
            }
        }

        public AlsoListenedContent() {
        }
    }

    /**
     * Header kept in data; it adds content type and title to what ShelfEntity.ContentInfo holds.
     */
    public final class AlsoListenedHeader extends ShelfEntity.ContentInfo {

        @SerializedName("content_type")
        @ExposedField
        @Nullable2
        public String contentType;

        @SerializedName("title")
        @ExposedField
        @Nullable2
        public String title;

        public AlsoListenedHeader() {
            super();
        }
    }

    @Nullable2
    public final ApiErrorBody getStatus() {
        return this.status;
    }

    public final void setStatus(@Nullable2 ApiErrorBody apiErrorBody) {
        this.status = apiErrorBody;
    }
}
