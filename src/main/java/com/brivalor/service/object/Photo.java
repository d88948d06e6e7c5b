/*
 * Describes an image by a fixed url plus a urlTemplate with {width}, {height} and {format}
 * placeholders, from which sized URLs are built. A version of -1 means no version.
 */
package com.brivalor.service.object;

import android.text.TextUtils;

import com.brivalor.api.commonentity.PhotoInfo;

import java.io.Serializable;

import org.json.JSONObject;

public class Photo implements Serializable {

    public int version = -1;
    public String url = "";
    public String thumbnailUrl = "";
    public String urlTemplate = "";
    public String title;
    public String identifier = "";

    private String defaultFormat = "jpg";


    public Photo() {
    }

    public Photo(String url) {
        this(url, null, 0);
    }

    public Photo(String url, String urlTemplate, int version) {
        this.url = url == null ? "" : url;
        this.urlTemplate = urlTemplate == null ? "" : urlTemplate;
        // A version of 0 is stored as -1.
        this.version = version == 0 ? -1 : version;
    }

    public Photo(JSONObject jsonPhotoInfo) {
        // A missing version gives 0 here, not -1.
        version = jsonPhotoInfo.optInt("version");
        url = jsonPhotoInfo.optString("url");
        urlTemplate = jsonPhotoInfo.optString("url_template");
    }

    public Photo(PhotoInfo photoInfo) {
        version = photoInfo.version;
        url = photoInfo.url;
        urlTemplate = photoInfo.urlTemplate == null ? "" : photoInfo.urlTemplate;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlBySize(int size) {
        // Size 300 with a stored url returns that url. Any other size, or an empty url, builds a
        // URL from the template in jpg.
        return size == 300 && url != null && !url.isEmpty() ? getUrl() : buildUrl(size, defaultFormat);
    }

    public String getUrl(int size) {
        return getUrlBySize(size);
    }

    public String buildUrl(int size, String format) {
        if (format == null || format.isEmpty()) {
            format = this.defaultFormat;
        }
        // Each placeholder is replaced everywhere it appears. Size 500 with format jpg turns
        // "p/{width}x{height}.{format}" into "p/500x500.jpg", and an empty template yields "".
        String url = urlTemplate.replace("{width}", String.valueOf(size));
        url = url.replace("{height}", String.valueOf(size));
        url = url.replace("{format}", format);
        return url;
    }

    /**
     * Only a prefix ending in "/" is used. For example, "p/" with size 300 sets url to
     * "p/300x300.jpg" and urlTemplate to "p/{width}x{height}.{format}". Any other prefix leaves
     * both fields unchanged.
     */
    public void setUrlsFromPrefix(String prefix, int defaultSize) {
        if (TextUtils.isEmpty(prefix)) {
            return;
        }
        if (prefix.endsWith("/")) {
            url = prefix + defaultSize + "x" + defaultSize + ".jpg";
            urlTemplate = prefix + "{width}x{height}.{format}";
        }
    }

    /**
     * Works like setUrlsFromPrefix but also stores the version, and does so only when the prefix
     * is accepted.
     */
    public void setUrlsFromPrefixWithVersion(String prefix, int defaultSize, int version) {
        if (TextUtils.isEmpty(prefix)) {
            return;
        }
        if (prefix.endsWith("/")) {
            url = prefix + defaultSize + "x" + defaultSize + ".jpg";
            urlTemplate = prefix + "{width}x{height}.{format}";
            this.version = version;
        }
    }
}
