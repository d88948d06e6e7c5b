/*
 * Describes one schedule entry or program for playback. It is built either from a schedule API
 * item or filled from a Program by bindProgram, and kind records which path set it.
 */
package com.brivalor.lanrivex.model.object;

import com.brivalor.api.implementation.lanrivex.entity.ScheduleResponse;
import com.brivalor.service.object.ContentRef;

import java.util.ArrayList;

public class PlaybackItem {
    public class ItemKind {
        public static final int KIND_ITEM = 0;
        public static final int KIND_PROGRAM = 1;
    }

    public class ProgramCategory {
        public static final String AUDIO = "audio";
        public static final String GENERAL = "general";
    }

    public String title;
    public String subtitle;
    public String channelName;
    public String hostName;
    public long startTime;
    public long endTime;
    public ContentRef playbackInfo;
    public ArrayList<String> tags;
    public int kind;

    /**
     * programInfo.playbackInfo and programInfo.channel must be non-null, since both are
     * dereferenced. The ContentRef object is shared with the Program, so changing enabled here
     * changes it there too.
     */
    public void bindProgram(Program programInfo) {
        title = programInfo.title;
        startTime = programInfo.startTime;
        endTime = programInfo.endTime;
        playbackInfo = programInfo.playbackInfo;
        playbackInfo.enabled = programInfo.playbackInfo.enabled;
        kind = ItemKind.KIND_PROGRAM;
        subtitle = programInfo.subtitle;
        tags = programInfo.tags;
        hostName = programInfo.channel.hostName;
        channelName = programInfo.channelName;
    }

    /**
     * The schedule item supplies no subtitle, tags, host or channel name, so those stay null.
     * Times are scaled by 1000 in long arithmetic, for example 1700 becomes 1700000.
     */
    public PlaybackItem(ScheduleResponse.ScheduleItem itemEntity) {
        title = itemEntity.topic;
        startTime = itemEntity.startTime * 1000L;
        endTime = itemEntity.endTime * 1000L;
        playbackInfo = new ContentRef(itemEntity.type, itemEntity.id);
        playbackInfo.enabled = itemEntity.subscribed;
        kind = ItemKind.KIND_ITEM;
    }

    public PlaybackItem() {

    }
}
