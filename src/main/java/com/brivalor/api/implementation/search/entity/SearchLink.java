/*
 * Gson mapping of one typed, titled link that points at a uri and carries a string id.
 */
package com.brivalor.api.implementation.search.entity;

import com.google.gson.annotations.SerializedName;

public class SearchLink {
    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    @SerializedName("uri")
    public String uri;

    @SerializedName("id")
    public String id;
}
