/*
 * Maps a UserDetail into profile display fields, with the user's current channel as a ChannelInfo.
 * Several fields take differently named sources, for example coverUrl from territory and website
 * from relationship.
 */
package com.brivalor.lanrivex.model.object;

import com.brivalor.api.implementation.lanrivex.entity.UserDetail;
import com.brivalor.ui.util.ColorHelper;

public class ProfileInfo {
    public String name;
    public String imageUrl;
    public String coverUrl;
    public Boolean official;
    public Boolean premium;
    public String bio;
    public String location;
    public String website;
    public String note;
    public int followerCount;
    public int programCount;
    public long userId;
    /**
     * Starts as an empty ChannelInfo, so channel is non-null after either constructor even when
     * the user has no current channel.
     */
    public ChannelInfo channel = new ChannelInfo();
    public int viewCount;
    public ProfileInfo() {
    }

    public ProfileInfo(UserDetail userDetail) {
        userId = userDetail.id;
        name = userDetail.name;
        imageUrl = userDetail.avatarUrl;
        coverUrl = userDetail.territory;
        official = userDetail.verified;
        premium = userDetail.hidden;
        bio = userDetail.url;
        location = userDetail.description;
        followerCount = userDetail.followers;
        programCount = userDetail.following;
        website = userDetail.relationship;
        if(userDetail.currentChannel != null){
            channel = new ChannelInfo(userDetail.currentChannel);
        }
        // userDetail.theme must be non-null. Its color gets a "#" prefix before ColorHelper parses
        // it into viewCount.
        viewCount = ColorHelper.parseColorString("#" + userDetail.theme.getColor());
        note = userDetail.encryptedId;
    }
}
