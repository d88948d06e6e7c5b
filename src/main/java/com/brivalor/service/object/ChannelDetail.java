package com.brivalor.service.object;

/**
 * The live channel's DJ and the DJ's pinned message; messageTime 0 means no message.
 */
public class ChannelDetail {
    public String name = "";
    public String avatarUrl = "";
    public String message = "";
    public long messageTime;
}
