package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;

public class DiscoverTab {
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public String type;
    /**
     * Starts empty, so uri is not null when the key is absent.
     */
    @SerializedName("uri")
    public String uri = "";

    /**
     * Holds only compile-time constants; nothing in this class compares type with them.
     */
    public class TabType {
        public static final String FEATURED = "featured";
        public static final String HEADLINE = "headline";
        public static final String NEW = "new";
        public static final String CHART = "chart";
        public static final String CATEGORY = "category";
        public static final String PODCAST = "podcast";
    }
}
