/*
 * Program model with view type 6, built from the app.mode ProgramInfo or the API Program entity.
 * Both constructors scale start and end times by 1000 and create a ContentRef whose enabled flag
 * takes the subscribed state. Only the entity constructor fills host and channel.
 */
package com.brivalor.lanrivex.model.object;

import app.mode.ProgramInfo;
import com.brivalor.service.object.ContentRef;

import java.util.ArrayList;

public class Program extends LanriVexItem {
    public long programId;
    public String title;
    public String category;
    public String subtitle;
    public ArrayList<String> tags;
    public Participant host;
    public ChannelInfo channel;
    public long startTime;
    public long endTime;
    public String channelName;
    public ContentRef playbackInfo;
    public boolean live;
    public String description;
    public String coverUrl;
    public String imageUrl;

    public class MediaCategory {
        public static final String AUDIO = "audio";
        public static final String GENERAL = "general";
    }

    @Override
    public int getViewType() {
        return 6;
    }

    public Program(ProgramInfo programInfo) {
        programId = programInfo.getId();
        title = programInfo.getName();
        description = programInfo.getTag();
        subtitle = programInfo.getHostName();
        // tags is a fresh list, so later changes to it leave the source list alone.
        // getGuestNameList must be non-null, since addAll throws on null.
        tags = new ArrayList<>();
        tags.addAll(programInfo.getGuestNameList());
        live = programInfo.isHighlight();
        // Multiplying by 1000L makes the product a long, so a value such as 3000000 gives
        // 3000000000 without int overflow.
        startTime = programInfo.getStartedAt() * 1000L;
        endTime = programInfo.getEndedAt() * 1000L;
        coverUrl = programInfo.getImageUrl();
        imageUrl = programInfo.getThumbnailUrl();
        channelName = programInfo.getStreamType();

        // getSubscribeInfo must be non-null; its type and id form the ContentRef.
        playbackInfo = new ContentRef(programInfo.getSubscribeInfo().getType(), programInfo.getSubscribeInfo().getId());
        playbackInfo.enabled = programInfo.getSubscribeInfo().isSubscribed();

    }

    public Program(api.entity.Program programEntity) {
        programId = programEntity.id;
        title = programEntity.title;
        description = programEntity.description;
        subtitle = programEntity.subtitle;
        // Unlike the other constructor, tags here is the entity's own list object.
        tags = programEntity.tags;
        live = programEntity.live;
        startTime = programEntity.startTime * 1000L;
        endTime = programEntity.endTime * 1000L;
        coverUrl = programEntity.coverUrl;
        imageUrl = programEntity.imageUrl;
        channelName = programEntity.channelName;

        playbackInfo = new ContentRef(programEntity.type, programId);
        playbackInfo.enabled = programEntity.subscribed;

        // host and channel stay null when the entity lacks them.
        if (programEntity.host != null) {
            host = new Participant(programEntity.host);
        }

        if (programEntity.channel != null) {
            channel = new ChannelInfo(programEntity.channel);
        }
    }
}
