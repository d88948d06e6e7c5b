/*
 * Gson model for an image reference: a version number, a direct URL and a URL template.
 */
package com.brivalor.api.commonentity;

import com.google.gson.annotations.SerializedName;

public class PhotoInfo {
    @SerializedName("version")
    public int version;
    @SerializedName("url")
    public String url;
    @SerializedName("url_template")
    public String urlTemplate;
}
