/*
 * Copies a ChannelMember's id, name, avatar URL and verified flag into a person model; Program
 * uses it for a program's host.
 */
package com.brivalor.lanrivex.model.object;

import com.brivalor.api.implementation.lanrivex.entity.ChannelMember;

public class Participant {
    public boolean official;
    public String imageUrl;
    public long userId;
    public String name;

    public Participant(ChannelMember participantEntity) {
        userId = participantEntity.id;
        name = participantEntity.name;
        imageUrl = participantEntity.avatarUrl;
        official = participantEntity.verified;
    }
}
