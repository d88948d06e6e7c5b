/*
 * A channel owner or creator as Gson parses it. The terr_id and territory keys go into separate
 * fields, and a missing verified key leaves the field false.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

public class ChannelMember {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("avatar_url")
    public String avatarUrl;

    @SerializedName("terr_id")
    public int terrId;

    @SerializedName("territory")
    public String territory;

    @SerializedName("verified")
    public boolean verified;
}
