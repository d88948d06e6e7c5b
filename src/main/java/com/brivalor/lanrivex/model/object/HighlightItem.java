package com.brivalor.lanrivex.model.object;

import com.brivalor.api.implementation.lanrivex.entity.ScheduleResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of a HighlightEventCard. type 2 is a scheduled program (title, description, host image,
 * tags, schedule), type 1 a program (owner, image, host, live state, start time).
 */
public class HighlightItem implements Serializable {
    public int type;
    public String title;
    public String description;
    public long programId;
    public String channelName;
    public String hostImage;
    public ArrayList<String> tags;
    public ScheduleResponse.ScheduleItem schedule;
    public String ownerImage;
    public boolean ownerVerified;
    public String imageUrl;
    public String ownerName;
    public String subscribeId;
    public String hostName;
    public boolean live;
    public long startTime;
    public boolean official;
}
