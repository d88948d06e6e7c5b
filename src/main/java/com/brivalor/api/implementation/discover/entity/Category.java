package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import java.util.ArrayList;

/**
 * Unlike the card entities, cover photos and uri sit at the top level, not under content_info.
 */
public class Category extends BaseContentEntity {
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public String type;
    @SerializedName("cover_photo_infos")
    public ArrayList<PhotoInfo> coverPhotoInfos;
    @SerializedName("uri")
    public String uri;
}
