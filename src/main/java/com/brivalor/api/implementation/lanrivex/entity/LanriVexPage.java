/*
 * One page of MessageEntity items, with the same Paging object the other list replies use.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanriVexPage {
    @SerializedName("data")
    public List<MessageEntity> data;

    @SerializedName("paging")
    public Paging paging;
}
