/*
 * Describes a user or artist profile. An optional source id and source type replace the shown id
 * and type name when they are non-empty.
 */
package com.brivalor.discover.model.page;

import android.text.TextUtils;

public class ProfileInfo {
    public int type;
    public String id;
    public String name;
    public String avatarUrl;
    private String sourceType;
    private String sourceId;
    private boolean detailPage;

    public class ProfileType {
        public static final int TYPE_USER = 0;
        public static final int TYPE_ARTIST = 1;
    }

    public ProfileInfo() {
    }

    public ProfileInfo(int type, String uid, String name, String avatarUrl, String sourceType, String sourceId) {
        // Profiles made through this constructor always have a detail page.
        this(type, uid, name, avatarUrl, true);
        this.sourceType = sourceType;
        this.sourceId = sourceId;
    }

    public ProfileInfo(int type, String id, String name, String avatarUrl) {
        this(type, id, name, avatarUrl, true);
    }

    public ProfileInfo(int type, String id, String name, String avatarUrl, boolean isPlaylist) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.avatarUrl = avatarUrl;
        // The isPlaylist argument is what hasDetailPage later returns.
        this.detailPage = isPlaylist;
    }

    public String getTypeName() {
        return isArtist() ? "artist" : "user";
    }

    public String getDisplayId() {
        // TextUtils.isEmpty is true for both null and "", so either falls back to id.
        return TextUtils.isEmpty(sourceId) ? id : sourceId;
    }

    public String getSourceTypeOrDefault() {
        return TextUtils.isEmpty(sourceType) ? getTypeName() : sourceType;
    }

    public boolean hasDetailPage() {
        return detailPage;
    }

    public boolean isArtist() {
        return type == ProfileType.TYPE_ARTIST;
    }
}
