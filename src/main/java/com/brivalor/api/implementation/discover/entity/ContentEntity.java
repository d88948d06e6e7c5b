package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.Nullable;

public final class ContentEntity extends BaseContentEntity {

    /**
     * Left null when content_info is missing, so callers check it before use.
     */
    @SerializedName("content_info")
    @Nullable
    private PlaylistEntity2 contentInfo;

    @Nullable
    public final PlaylistEntity2 getContentInfo() {
        return this.contentInfo;
    }

    public final void setContentInfo(@Nullable PlaylistEntity2 contentInfo) {
        this.contentInfo = contentInfo;
    }
}
