package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;

public class Reason {
    @SerializedName("description")
    public String description;
    /**
     * Boxed Integer, so it is null rather than 0 when id is missing.
     */
    @SerializedName("id")
    public Integer id;
    @SerializedName("type")
    public String type;
}
