package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import app.annotation3.m_2;

/**
 * Card whose content_info is a CollectionEntity. The id and content_type come from
 * BaseContentEntity.
 */
public final class CollectionContent extends BaseContentEntity {

    @SerializedName("content_info")
    @m_2
    private CollectionEntity contentInfo;

    @m_2
    public final CollectionEntity getContentInfo() {
        return this.contentInfo;
    }

    public final void setContentInfo(@m_2 CollectionEntity contentInfo) {
        this.contentInfo = contentInfo;
    }
}
