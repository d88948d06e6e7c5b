package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One extra action on a card. Lists of these come from more_actions keys.
 */
public class MoreAction {
    @SerializedName("type")
    public String type;
    @SerializedName("uri")
    public String uri;
}
