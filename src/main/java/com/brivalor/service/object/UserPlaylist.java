/*
 * Builds a playlist record from a JSON object, choosing between alternative keys for the id, name,
 * cover and playback address, and turning nested objects into a UserProfile, a list of Track
 * objects, a Video and an optional Banner. Fields start as empty strings, zeros, empty lists or
 * fresh nested objects, so readers rarely meet null; marketingContent and ownerName are the
 * exceptions. The loaded flag is false after the no-argument constructor and true after parsing or
 * markAsLoaded. The remaining methods read or replace fields and derive status checks from them.
 */
package com.brivalor.service.object;

import android.text.TextUtils;
import android.util.Log;

import com.google.api.client.util.DateTime;
import com.brivalor.library.utils.KKDebug;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserPlaylist extends SelectedObject implements Serializable, Cloneable {
    public String playlistId = "";
    public String status = "";
    public String statusMsg = "";
    public String name = "";
    public String content = "";
    public String photoUrl = "";
    public String playbackUri = "";
    public String createdAt = "";
    public String url = "";
    public boolean collectable;
    public boolean collected;
    public String defaultTag = "#Playlist";
    public long collectedCount = 0;
    public long updatedAt = 0;
    public String ownerName;
    public Banner marketingContent;
    public UserProfile user = new UserProfile();
    public Photo coverPhoto = new Photo();
    public PhotoUrl coverPhotoInfo = new PhotoUrl();
    public String socialUri = "";
    public ArrayList<String> playlistTags = new ArrayList<String>();
    /**
     * Set by the JSON constructor or by markAsLoaded, and never cleared.
     */
    private boolean loaded = false;
    public ArrayList<Track> tracks = new ArrayList<Track>();
    public Video video = new Video();


    public UserPlaylist() {
    }

    public UserPlaylist(JSONObject data, String sourceTag) {
        // playlist_id wins over id; with neither key present, playlistId stays empty.
        if (data.has("playlist_id")) {
            this.playlistId = data.optString("playlist_id");
        } else if (data.has("id")) {
            this.playlistId = data.optString("id");
        }
        // optString, optBoolean and optLong yield "", false and 0 for absent keys, so a missing
        // field never fails the parse.
        this.status = data.optString("status");
        this.statusMsg = data.optString("status_msg");
        this.collectable = data.optBoolean("collectable");
        this.collected = data.optBoolean("collected");
        this.collectedCount = data.optLong("collected_count");
        if (data.has("name")) {
            this.name = data.optString("name");
        } else if (data.has("title")) {
            this.name = data.optString("title");
        }
        this.content = data.optString("content");
        // Of the two cover URL keys, playlist_photo_url wins; a cover_photo_info object, checked
        // afterwards, replaces the Photo built from the URL, while photoUrl keeps the URL text.
        if (data.has("playlist_photo_url")) {
            this.photoUrl = data.optString("playlist_photo_url");

            coverPhoto = new Photo(this.photoUrl);
        } else if (data.has("cover_url")) {
            this.photoUrl = data.optString("cover_url");

            coverPhoto = new Photo(this.photoUrl);
        }
        JSONObject photo = data.optJSONObject("cover_photo_info");
        if (photo != null) {
            coverPhoto = new Photo(photo);
        }
        // Without playback_uri the playUrl value is used, or "" when that is absent too.
        if (data.has("playback_uri")) {
            this.playbackUri = data.optString("playback_uri");
        } else {
            this.playbackUri = data.optString("playUrl");
        }
        this.url = data.optString("url");
        this.createdAt = data.optString("created_at");
        // updated_at is read as seconds and stored as milliseconds, e.g. 90 becomes 90000; a
        // missing value stays 0.
        this.updatedAt = data.optLong("updated_at") * 1000;
        JSONObject user = data.optJSONObject("user");
        if (user != null) {
            this.user = new UserProfile(user);
        }
        JSONArray trackArr = data.optJSONArray("songs");
        if (trackArr != null) {
            // Each songs element becomes a Track tagged with sourceTag; a non-object element
            // reaches Track as the null that optJSONObject returns.
            for (int i = 0; i < trackArr.length(); i++) {
                this.tracks.add(new Track(trackArr.optJSONObject(i), sourceTag));
            }
        }
        JSONObject video = data.optJSONObject("video");
        if (video != null) {
            this.video = new Video(video);
        }
        JSONObject marketingData = data.optJSONObject("marketing_content");
        if (marketingData != null) {
            this.marketingContent = new Banner(marketingData);
        }
        this.loaded = true;
    }

    @Override
    public Object clone() {
        // Stays null, and is returned as null after logging, if super.clone refuses.
        UserPlaylist playlist = null;

        try {
            playlist = (UserPlaylist) super.clone();
        } catch (CloneNotSupportedException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }

        return playlist;
    }

    // Parses created_at and re-expresses it in the device's default time zone.
    public Date getCreatedDate() {
        Date workaround = null;
        try {
            // Malformed text, including the empty default, makes parseRfc3339 throw
            // NumberFormatException, which is logged and produces a null result.
            DateTime dateTime = DateTime.parseRfc3339(this.createdAt);
            DateTime fixDateTime = new DateTime(new Date(dateTime.getValue()), TimeZone.getDefault());
            workaround = new Date(fixDateTime.getValue());
        } catch (NumberFormatException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return workaround;
    }

    public void setCoverPhotoInfo(PhotoUrl coverPhotoInfo) {
        this.coverPhotoInfo = coverPhotoInfo;
    }

    public void setSocialUri(String socialUri) {
        this.socialUri = socialUri;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    // The cover as the JSON gave it (cover_url or playlist_photo_url).
    public String getCoverUrl() {
        return photoUrl;
    }

    /**
     * Returns the live list, so a caller's changes alter this playlist.
     */
    public ArrayList<Track> getSongs() {
        return tracks;
    }

    public void setSongs(ArrayList<Track> songs) {
        this.tracks = songs;
    }

    public UserProfile getUser() {
        return user;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getCollectedCount() {
        return collectedCount;
    }

    /**
     * Lets a playlist made with the no-argument constructor report isLoaded as true.
     */
    public void markAsLoaded() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isOnline() {
        // Exact, case-sensitive match; a null status gives false.
        return "ONLINE".equals(status);
    }

    public boolean hasMarketingContent() {
        return marketingContent != null;
    }

    public boolean hasContent() {
        // Also rejects the text "null", which optString yields for a JSON null value.
        return !TextUtils.isEmpty(content) && ! content.equals("null");
    }
}
