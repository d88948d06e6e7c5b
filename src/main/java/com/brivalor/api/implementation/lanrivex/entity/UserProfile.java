/*
 * Shorter user record than UserDetail, with a string id, a primitive verified that reads false
 * when absent, follow counts that read 0 when absent, and the user's current LiveChannel.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("avatar_url")
    public String avatarUrl;

    @SerializedName("territory")
    public String territory;

    @SerializedName("verified")
    public boolean verified;

    @SerializedName("description")
    public String description;

    @SerializedName("followers")
    public int followers;

    @SerializedName("following")
    public int following;

    @SerializedName("current_channel")
    public LiveChannel currentChannel;
}
