package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import java.util.ArrayList;
import org.jetbrains.annotations.Nullable;

public final class PlaylistEntity2 {

    @SerializedName("cover_photo_infos")
    @Nullable
    private ArrayList<PhotoInfo> coverPhotoInfos;

    @SerializedName("cover_uri")
    @Nullable
    private String coverUri;

    @SerializedName("cover_uri_type")
    @Nullable
    private String coverUriType;

    /**
     * Primitive, so getCreatedAt returns 0 both for a missing created_at and for a real zero.
     */
    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("id")
    @Nullable
    private String id;

    @SerializedName("title")
    @Nullable
    private String title;

    /**
     * Hands back the stored list, not a copy, so changes made through it show in this entity.
     */
    @Nullable
    public final ArrayList<PhotoInfo> getCoverPhotoInfos() {
        return this.coverPhotoInfos;
    }

    @Nullable
    public final String getCoverUri() {
        return this.coverUri;
    }

    @Nullable
    public final String getCoverUriType() {
        return this.coverUriType;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setCoverPhotoInfos(@Nullable ArrayList<PhotoInfo> coverPhotoInfos) {
        this.coverPhotoInfos = coverPhotoInfos;
    }

    public final void setCoverUri(@Nullable String coverUri) {
        this.coverUri = coverUri;
    }

    public final void setCoverUriType(@Nullable String coverUriType) {
        this.coverUriType = coverUriType;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
