/*
 * One page of UserProfile entries, plus the Paging object that holds the next value.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfilePage {
    @SerializedName("data")
    public List<UserProfile> data;

    @SerializedName("paging")
    public Paging paging;
}
