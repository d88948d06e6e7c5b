package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.Nullable;

public final class CollectionContent extends BaseContentEntity {

    /**
     * Null when the JSON has no content_info, so callers must check what the getter returns.
     */
    @SerializedName("content_info")
    @Nullable
    private CollectionEntity contentInfo;

    @Nullable
    public final CollectionEntity getContentInfo() {
        return this.contentInfo;
    }

    public final void setContentInfo(@Nullable CollectionEntity contentInfo) {
        this.contentInfo = contentInfo;
    }
}
