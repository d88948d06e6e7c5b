/*
 * Card for one person or channel owner, built from any of three sources. Any field a source does
 * not supply keeps its default.
 */
package com.brivalor.lanrivex.model.object;

import com.brivalor.api.implementation.lanrivex.entity.ChannelData;
import com.brivalor.api.implementation.lanrivex.entity.PeopleData;

public class PeopleCard extends EventCard {
    public String userId = "";
    public String name = "";
    public String image = "";

    public boolean official = false;
    public boolean verified = false;

    /**
     * Requires peopleData.channel to be non-null. This constructor does not set verified, so it
     * stays false.
     */
    public PeopleCard(PeopleData peopleData) {
        userId = peopleData.id;
        name = peopleData.name;
        image = peopleData.image;
        official = "official".equals(peopleData.channel.type);
    }

    /**
     * Requires channelData.owner to be non-null. official is true only when the channel type is
     * exactly "official".
     */
    public PeopleCard(ChannelData channelData) {
        userId = channelData.id;
        name = channelData.owner.name;
        image = channelData.owner.image;
        verified = channelData.owner.verified;
        official = "official".equals(channelData.type);
    }

    /**
     * Copies the official flag that ChannelInfo already computed, instead of testing a type
     * string.
     */
    public PeopleCard(ChannelInfo channelInfo) {
        userId = channelInfo.channelId;
        name = channelInfo.ownerName;
        image = channelInfo.ownerImage;
        verified = channelInfo.ownerVerified;
        official = channelInfo.official;
    }

    @Override
    public int getType() {
        return 2;
    }
}
