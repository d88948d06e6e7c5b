/*
 * Maps a ProgramData entity into a program card. It scales the times, wraps the subscription state
 * in a SubscribeInfo, and builds the nested ProgramSchedule and ChannelInfo only when the source
 * has them.
 */
package com.brivalor.lanrivex.model.object;

import com.brivalor.api.implementation.lanrivex.entity.ProgramData;
import com.brivalor.service.object.SubscribeInfo;

import java.util.ArrayList;

public class ProgramInfo extends EventCard {
    public long programId;
    public long startTime;
    public long endTime;
    public String title;
    public String imageUrl;
    public boolean live;
    public String description;
    public String category;
    public ChannelInfo channel;
    public ArrayList<String> tags;

    public String ownerName;

    public SubscribeInfo subscribeInfo;

    public String hostName;
    public String hostImage;

    public ProgramSchedule schedule; // null unless the program data carries a schedule


    @Override
    public int getType() {
        return 6;
    }

    public ProgramInfo(ProgramData programData) {
        programId = programData.id;
        title = programData.title;
        description = programData.description;
        imageUrl = programData.imageUrl;
        tags = programData.tags;
        live = programData.live;
        // Times are multiplied by 1000, so 1,700 becomes 1,700,000. The long literal makes the
        // product a long even if the source field is an int.
        startTime = programData.startTime * 1000L;
        endTime = programData.endTime * 1000L;

        hostName = programData.hostName;
        hostImage = programData.hostImage;

        ownerName = programData.ownerName;

        // The SubscribeInfo is keyed by the program id, and its subscribed flag is copied after
        // construction.
        subscribeInfo = new SubscribeInfo(programData.subscribeType, programData.id);
        subscribeInfo.subscribed = programData.subscribed;


        if (programData.schedule != null) {
            schedule = new ProgramSchedule(programData.schedule);
        }

        // channel stays null when the data has none, so readers must check it before use.
        if (programData.channel != null) {
            channel = new ChannelInfo(programData.channel);
        }
    }


}
