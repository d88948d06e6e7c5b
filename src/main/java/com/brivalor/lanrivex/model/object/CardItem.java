/*
 * Flattens a Channel, UserProfile or ChannelInfo into one card of display strings, flags and a
 * listener count, with view type 2. Each constructor fills only the fields its source offers, and
 * the rest keep their defaults: empty strings, false and 0.
 */
package com.brivalor.lanrivex.model.object;

import com.brivalor.api.implementation.lanrivex.entity.Channel;
import com.brivalor.api.implementation.lanrivex.entity.ChannelMember;
import com.brivalor.api.implementation.lanrivex.entity.UserProfile;

public class CardItem extends LanriVexItem {
    public String cardId = "";
    public String title = "";
    public String subtitle = "";
    public String imageUrl = "";
    public boolean hostOfficial = false;
    public boolean official;
    public int listenerCount = 0;

    @Override
    public int getViewType() {
        return 2;
    }

    /**
     * Reads channel.creator without a null check, so the channel must have a creator; title gets
     * the creator's name and subtitle its avatarUrl.
     */
    public CardItem(Channel channel) {
        cardId = channel.id;

        ChannelMember creator = channel.creator;
        title = creator.name;
        subtitle = creator.avatarUrl;
        hostOfficial = creator.verified;
        official = "official".equals(channel.type);
    }

    public CardItem(UserProfile userProfile) {
        cardId = userProfile.id;
        title = userProfile.name;
        subtitle = userProfile.avatarUrl;
        // With no current channel, official stays false, listenerCount stays 0 and imageUrl stays
        // empty.
        if(userProfile.currentChannel != null){
            official = "official".equals(userProfile.currentChannel.type);

            listenerCount = userProfile.currentChannel.visitorCount;
            if (userProfile.currentChannel.currentPlaying != null) {
                imageUrl = userProfile.currentChannel.currentPlaying.name;
            }
        }
    }

    public CardItem(ChannelInfo channelInfo) {
        cardId = channelInfo.title;
        title = channelInfo.hostName;
        subtitle = channelInfo.hostImageUrl;
        hostOfficial = channelInfo.hostOfficial;
        official = channelInfo.official;
        listenerCount = channelInfo.listenerCount;
        imageUrl = channelInfo.ownerName;
    }
}
