package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import java.util.ArrayList;
import app.annotation3.m_2;

/**
 * Same keys and shape as CollectionEntity. ContentEntity exposes it as content_info.
 */
public final class PlaylistEntity2 {

    @SerializedName("cover_photo_infos")
    @m_2
    private ArrayList<PhotoInfo> coverPhotoInfos;

    @SerializedName("cover_uri")
    @m_2
    private String coverUri;

    @SerializedName("cover_uri_type")
    @m_2
    private String coverUriType;

    /**
     * As a primitive it reads as 0 when the key is missing or null.
     */
    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("id")
    @m_2
    private String id;

    @SerializedName("title")
    @m_2
    private String title;

    /**
     * Returns the stored list itself, not a copy, so changes by a caller show up in this object.
     */
    @m_2
    public final ArrayList<PhotoInfo> getCoverPhotoInfos() {
        return this.coverPhotoInfos;
    }

    @m_2
    public final String getCoverUri() {
        return this.coverUri;
    }

    @m_2
    public final String getCoverUriType() {
        return this.coverUriType;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    @m_2
    public final String getId() {
        return this.id;
    }

    @m_2
    public final String getTitle() {
        return this.title;
    }

    /**
     * Setters store the given reference as is, with no copy or check.
     */
    public final void setCoverPhotoInfos(@m_2 ArrayList<PhotoInfo> coverPhotoInfos) {
        this.coverPhotoInfos = coverPhotoInfos;
    }

    public final void setCoverUri(@m_2 String coverUri) {
        this.coverUri = coverUri;
    }

    public final void setCoverUriType(@m_2 String coverUriType) {
        this.coverUriType = coverUriType;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setId(@m_2 String id) {
        this.id = id;
    }

    public final void setTitle(@m_2 String title) {
        this.title = title;
    }
}
