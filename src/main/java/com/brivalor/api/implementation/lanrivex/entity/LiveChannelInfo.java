/*
 * Live channel entry under the "live" key, adding an int id, title, label and two stream support
 * flags to the cover photo and follower count from CommonChannelInfo.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

public class LiveChannelInfo extends CommonChannelInfo {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("label")
    public String label;

    @SerializedName("support_multi_stream")
    public boolean supportMultiStream;

    @SerializedName("support_360_stream")
    public boolean support360Stream;

}
