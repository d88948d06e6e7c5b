/*
 * Full user record covering profile text, follow counts, relationship, the current live channel
 * and a theme colour. Its id is a long, while UserProfile keeps id as a string.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;
import app.song.model.ColorValue;

public class UserDetail {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("avatar_url")
    public String avatarUrl;

    @SerializedName("territory")
    public String territory;

    /**
     * A boxed Boolean, so an absent key stays null and callers can tell unknown from false.
     * Unboxing a null value throws NullPointerException.
     */
    @SerializedName("verified")
    public Boolean verified;

    /**
     * Boxed like verified, with the same null case.
     */
    @SerializedName("is_hidden")
    public Boolean hidden;

    @SerializedName("url")
    public String url;

    @SerializedName("description")
    public String description;

    /**
     * These primitive counts read as 0 when the keys are absent.
     */
    @SerializedName("followers")
    public int followers;

    @SerializedName("following")
    public int following;

    @SerializedName("relationship")
    public String relationship;

    /**
     * Null when the reply has no current_channel key; otherwise a full LiveChannel with its owner
     * and the track now playing.
     */
    @SerializedName("current_channel")
    public LiveChannel currentChannel;

    @SerializedName("theme")
    public ColorValue theme;

    @SerializedName("encrypted_id")
    public String encryptedId;
}
