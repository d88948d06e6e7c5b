package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;

/**
 * Shared by LanriVexItem and LiveChannelInfo. Subclasses must not repeat these serialized names.
 */
public class CommonChannelInfo {

    @SerializedName("cover_photo_info")
    public PhotoInfo coverPhotoInfo;

    @SerializedName("follower_count")
    public int followerCount;

}
