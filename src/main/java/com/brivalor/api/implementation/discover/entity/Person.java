package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;

public class Person {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("name")
    public String name;
    /**
     * One photo per person, not a list like the cover photos.
     */
    @SerializedName("person_photo_info")
    public PhotoInfo personPhotoInfo;
}
