package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;

public class BaseContentEntity {
    @SerializedName("id")
    public String id;
    /**
     * Starts empty, so it is not null when the key is absent from the JSON.
     */
    @SerializedName("content_type")
    public String contentType = "";
}
