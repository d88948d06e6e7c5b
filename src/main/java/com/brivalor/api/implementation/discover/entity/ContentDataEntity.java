package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;

/**
 * content_info is a full AlbumEntity, which carries its own id and content_type.
 */
public class ContentDataEntity extends BaseContentEntity {
    @SerializedName("content_info")
    public AlbumEntity contentInfo;
}
