package com.brivalor.lanrivex.model.object;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's Listen With profile as the live's chat shows it.
 */
public class LiveDetail {
    @SerializedName("name")
    public String name;
    @SerializedName("intro")
    public String intro;
    @SerializedName("avatar_url")
    public String imageUrl;
    @SerializedName("role")
    public int role;
}
