/*
 * Holds a photo's fixed URL, a URL template with {width}, {height} and {format} placeholders, and
 * a version. Sized URLs are built by filling the template, with fallback to the fixed URL and then
 * to an empty string. The setters derive both the URL and the template from a base path that ends
 * in "/".
 */
package com.brivalor.service.object;

import android.text.TextUtils;

import com.brivalor.api.commonentity.PhotoInfo;

import java.io.Serializable;

import org.json.JSONObject;

public class PhotoUrl implements Serializable {
    public int version = -1;
    public String url = "";
    public String fallbackUrl = "";
    public String urlTemplate = "";
    public String identifier;
    private String defaultFormat = "jpg";

    public PhotoUrl() {
    }

    public String getUrl() {
        return url;
    }

    public String getUrlForSize(int size) {
        // Size 300 with a non-empty url returns url directly; other sizes go through the template.
        if (size == 300 && url != null && !url.isEmpty()) {
            return getUrl();
        }

        return buildUrl(size, defaultFormat);
    }

    public String getUrl(int size) {
        return getUrlForSize(size);
    }

    public String buildUrl(int size, String format) {
        if (format == null || format.isEmpty()) {
            format = defaultFormat;
        }

        // With template "base/{width}x{height}.{format}", size 160 and a null format, the result
        // is "base/160x160.jpg". Without a template the fixed url is returned, and with neither
        // the result is "".
        if (urlTemplate != null && !urlTemplate.isEmpty()) {
            return urlTemplate.replace("{width}", String.valueOf(size))
                    .replace("{height}", String.valueOf(size))
                    .replace("{format}", format);
        } else if (url != null && !url.isEmpty()) {
            return getUrl();
        } else {
            return "";
        }

    }

    public void setDefaultSizeUrl(String originUrl, int defaultSize) {
        // Only a non-empty base ending in "/" is used, otherwise nothing changes; base "img/" with
        // size 300 gives url "img/300x300.jpg" and template "img/{width}x{height}.{format}".
        if (!TextUtils.isEmpty(originUrl) && originUrl.endsWith("/")) {
            this.url = originUrl + defaultSize + "x" + defaultSize + ".jpg";
            this.urlTemplate = originUrl + "{width}x{height}.{format}";
        }
    }

    public void setVersionedUrl(String originUrl, int defaultSize, int version) {
        if (!TextUtils.isEmpty(originUrl) && originUrl.endsWith("/")) {
            this.url = originUrl + defaultSize + "x" + defaultSize + ".jpg";
            this.urlTemplate = originUrl + "{width}x{height}.{format}";
            this.version = version;
        }
    }

    public PhotoUrl(String url) {
        this(url, null, 0);
    }

    public PhotoUrl(String url, String urlTemplate, int version) {
        this.url = url == null ? "" : url;
        this.urlTemplate = urlTemplate == null ? "" : urlTemplate;
        // A version of 0 is stored as -1, the same value the no-arg constructor starts with.
        this.version = version == 0 ? -1 : version;
    }

    public PhotoUrl(JSONObject jsonObject) {
        // A missing version key becomes 0 here, not -1, and missing strings become "".
        version = jsonObject.optInt("version");
        url = jsonObject.optString("url");
        urlTemplate = jsonObject.optString("url_template");
    }

    public PhotoUrl(PhotoInfo apiPhotoEntity) {
        // A null entity leaves every default in place.
        if (apiPhotoEntity != null) {
            version = apiPhotoEntity.version;
            url = apiPhotoEntity.url;
            urlTemplate = apiPhotoEntity.urlTemplate;
        }
    }
}
