package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.commonentity.SongEntity;

/**
 * Item found under the "listen-with" key of a LanriVexResponse entry. The cover photo and
 * follower count come from CommonChannelInfo.
 */
public class LanriVexItem extends CommonChannelInfo {
    /**
     * Numeric, like the msno that ScheduleRequest puts in its path.
     */
    @SerializedName("msno")
    public long msno;

    @SerializedName("name")
    public String name;

    @SerializedName("topic")
    public String topic;

    @SerializedName("category")
    public String category;

    @SerializedName("verified")
    public boolean verified;

    @SerializedName("current_playing")
    public SongEntity currentPlaying;

    @SerializedName("user_photo_info")
    public PhotoInfo userPhotoInfo;

    @SerializedName("audio_stream_available")
    public boolean audioStreamAvailable;

    @SerializedName("channel_type")
    public String channelType;

}
