/*
 * Holds the next value of a paged reply; it is null when no next key is sent.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

public class Paging {
    @SerializedName("next")
    public String next;
}
