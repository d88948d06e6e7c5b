package com.brivalor.lanrivex.model.object;

/**
 * One highlighted listen-with channel: its host, topic, current song and images.
 */
public class LanriVexProgram {
    public int type;
    public long channelId;
    public String hostName;
    public String topic;
    public String songName;
    public String artistName;
    public String albumCoverUrl;
    public String djAvatarUrl;
    public int followerCount;
    public boolean official;
    public boolean isUserChannel;
    public boolean audioDj;

    public String getContentDescription(String format) {
        return String.format(format, hostName);
    }
}
