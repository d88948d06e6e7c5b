package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import app.annotation3.m_2;

/**
 * Card whose content_info is a PlaylistEntity2. The id and content_type come from
 * BaseContentEntity.
 */
public final class ContentEntity extends BaseContentEntity {

    @SerializedName("content_info")
    @m_2
    private PlaylistEntity2 contentInfo;

    @m_2
    public final PlaylistEntity2 getContentInfo() {
        return this.contentInfo;
    }

    public final void setContentInfo(@m_2 PlaylistEntity2 contentInfo) {
        this.contentInfo = contentInfo;
    }
}
