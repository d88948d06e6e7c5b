package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;

public class Capsule {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public String type;
    /**
     * Boxed Boolean that starts false, so a missing is_highlight reads as false, not null.
     */
    @SerializedName("is_highlight")
    public Boolean isHighlight = false;
    @SerializedName("uri")
    public String uri;
}
