/*
 * One page of LiveChannel entries, plus the Paging object that carries the next value.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelListResponse {
    @SerializedName("data")
    public List<LiveChannel> data;

    @SerializedName("paging")
    public Paging paging;
}
