/*
 * Converts a LanriVexResponse into one view-type-1 row listing LanriVexProgram entries, each
 * marked with type 1. The response's data list must be non-null. It is walked in order, so items
 * keeps the response order.
 */
package com.brivalor.lanrivex.model.object;

import com.brivalor.api.implementation.lanrivex.entity.LanriVexResponse;

import java.util.ArrayList;

/**
 * Builds one LanriVexProgram per entry with a non-null lanriVex. Other entries are skipped, so
 * items may be shorter than data, or empty.
 */
public class SectionList extends LanriVexItem {
    public ArrayList<LanriVexProgram> items;

    public SectionList(LanriVexResponse lanriVexResponse) {
        items = new ArrayList<>();
        items.clear();

        for (int i = 0; i < lanriVexResponse.data.size(); i++) {
            LanriVexResponse.LanriVexEntry entry = lanriVexResponse.data.get(i);
            if (null != entry.lanriVex) {
                LanriVexProgram program = new LanriVexProgram();
                program.type = 1;
                program.channelId = entry.lanriVex.msno;
                // currentPlaying, coverPhotoInfo and userPhotoInfo are each optional; when one is
                // null, the fields it feeds keep the LanriVexProgram defaults.
                if (null != entry.lanriVex.currentPlaying) {
                    program.songName = entry.lanriVex.currentPlaying.songName;
                    program.artistName = entry.lanriVex.currentPlaying.artistName;
                }
                program.hostName = entry.lanriVex.name;
                program.topic = entry.lanriVex.topic;
                // isUserChannel takes the verified flag. official is true only for the channel
                // type "official"; a null channelType gives false, since equals is called on the
                // literal.
                program.isUserChannel = entry.lanriVex.verified;
                if (null != entry.lanriVex.coverPhotoInfo) {
                    program.albumCoverUrl = entry.lanriVex.coverPhotoInfo.url;
                }
                if (null != entry.lanriVex.userPhotoInfo) {
                    program.djAvatarUrl = entry.lanriVex.userPhotoInfo.url;
                }
                program.followerCount = entry.lanriVex.followerCount;
                program.audioDj = entry.lanriVex.audioStreamAvailable;
                program.official = "official".equals(entry.lanriVex.channelType);

                items.add(program);
            }
        }
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
