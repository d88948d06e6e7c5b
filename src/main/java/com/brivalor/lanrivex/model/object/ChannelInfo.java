/*
 * Builds the channel model shown as a view-type-3 row, from an API Channel or LiveChannel, or from
 * the app.mode UserInfo and ChannelInfo classes. The Channel constructor fills host and owner
 * fields. The LiveChannel constructor runs it first, then adds live state, the playing track and
 * programs. Optional parts of the source are null-checked, so the fields they would fill keep
 * their defaults.
 */
package com.brivalor.lanrivex.model.object;

import app.music.info.OwnerCreatorInfo;
import app.music.info.UserInfo;
import com.brivalor.api.implementation.lanrivex.entity.Channel;
import com.brivalor.api.implementation.lanrivex.entity.LiveChannel;

import java.util.ArrayList;

public class ChannelInfo extends LanriVexItem {
    public long hostId;
    public long channelId;
    public String title = "";
    public String hostName = "";
    public String channelName = "";
    public String imageUrl = "";
    public String thumbnailUrl = "";
    public String hostImageUrl;
    public String description;
    public boolean hostOfficial;
    public boolean official;
    public int listenerCount;
    public boolean live;
    public Program currentProgram;
    public Program nextProgram;

    public String ownerImageUrl;
    public String ownerName;
    public ArrayList<Long> listenerIds;

    @Override
    public int getViewType() {
        return 3;
    }

    /**
     * Leaves every field at its default; ProfileInfo uses this as its channel until a current
     * channel is known.
     */
    public ChannelInfo() {
    }

    public ChannelInfo(Channel channelEntity) {
        this.title = channelEntity.id;
        this.description = channelEntity.topic;
        this.official = "official".equals(channelEntity.type);
        if (channelEntity.creator != null) {
            this.hostId = channelEntity.creator.id;
            this.hostName = channelEntity.creator.name;
            this.hostImageUrl = channelEntity.creator.avatarUrl;
            this.hostOfficial = channelEntity.creator.verified;
            // thumbnailUrl is written here and again below from the owner, so when both exist the
            // owner's territory wins; with only a creator it keeps the creator's.
            this.thumbnailUrl = channelEntity.creator.territory;
        }
        if (channelEntity.owner != null) {
            this.channelId = channelEntity.owner.id;
            this.channelName = channelEntity.owner.name;
            this.thumbnailUrl = channelEntity.owner.territory;
        }
    }

    public ChannelInfo(LiveChannel liveChannelEntity) {
        // The cast selects the Channel constructor; without it, overload resolution would choose
        // this same constructor and the call would refer to itself.
        this((Channel) liveChannelEntity);
        this.listenerCount = liveChannelEntity.visitorCount;
        this.live = liveChannelEntity.audioStreamAvailable;
        // Plain assignment, so listenerIds is the entity's own highlight list object.
        this.listenerIds = liveChannelEntity.highlight;

        // ownerName and ownerImageUrl take the playing track's name and its artist's name.
        // imageUrl takes the album cover only when both album and coverUrl are non-null, and
        // otherwise stays empty.
        if (liveChannelEntity.currentPlaying != null) {
            ownerName = liveChannelEntity.currentPlaying.name;

            if (liveChannelEntity.currentPlaying.artist != null) {
                ownerImageUrl = liveChannelEntity.currentPlaying.artist.name;
            }

            if (liveChannelEntity.currentPlaying.album != null) {
                if (liveChannelEntity.currentPlaying.album.coverUrl != null) {
                    imageUrl = liveChannelEntity.currentPlaying.album.coverUrl;
                }
            }
        }

        // Each program is converted only when present, so currentProgram or nextProgram may stay
        // null.
        if (liveChannelEntity.currentProgram != null) {
            currentProgram = new Program(liveChannelEntity.currentProgram);
        }
        if (liveChannelEntity.nextProgram != null) {
            nextProgram = new Program(liveChannelEntity.nextProgram);
        }
    }

    public ChannelInfo(UserInfo userInfo) {
        // userInfo.getChannel() must be non-null, since it is read without a check here and again
        // for the programs below.
        app.mode.ChannelInfo channelInfo = userInfo.getChannel();

        title = channelInfo.getChannelId();
        description = channelInfo.getTopic();
        official = channelInfo.isOfficial();
        OwnerCreatorInfo creator = channelInfo.getCreator();
        if (creator != null) {
            // hostId and channelId are set to -1 when a creator or owner exists, and stay 0
            // otherwise.
            hostId = -1;
            hostName = creator.getName();
            hostImageUrl = creator.getAvatarUrl();
            hostOfficial = creator.isVerified();
            thumbnailUrl = creator.getTerrName();
        }

        if (channelInfo.getOwner() != null) {
            channelId = -1;
            channelName = channelInfo.getOwner().getName();
            thumbnailUrl = channelInfo.getOwner().getTerrName();
        }
        listenerCount = channelInfo.getVisitors();
        live = channelInfo.getAudioStreamAvailable();

        // listenerIds starts as an empty list here, whereas the LiveChannel constructor takes the
        // entity's list.
        listenerIds = new ArrayList<>();

        if (channelInfo.getCurrentPlaying() != null) {
            ownerName = channelInfo.getCurrentPlaying().getName();
        }
        if (channelInfo.getArtistInfo() != null) {
            ownerImageUrl = channelInfo.getArtistInfo().getCoverUrl();
        }
        if (channelInfo.getAlbumInfo() != null) {
            imageUrl = channelInfo.getAlbumInfo().getCoverUrl();
        }

        if (userInfo.getChannel().getCurrentProgram() != null) {
            currentProgram = new Program(userInfo.getChannel().getCurrentProgram());
        }
        if (userInfo.getChannel().getNextProgram() != null) {
            nextProgram = new Program(userInfo.getChannel().getNextProgram());
        }
    }

    public ChannelInfo(app.mode.ChannelInfo channelInfo) {
        title = channelInfo.getChannelId();
        // hostName, channelName and hostImageUrl come from flat getters here rather than from
        // creator and owner objects, and hostId and channelId keep 0.
        hostName = channelInfo.getDjName();
        channelName = channelInfo.getOwnerName();
        hostImageUrl = channelInfo.getAvatarUrl();
        description = channelInfo.getTopic();
        official = channelInfo.isOfficial();
        listenerCount = channelInfo.getVisitors();
        // ownerName falls back to an empty string when nothing is playing.
        ownerName = channelInfo.getCurrentPlaying() != null ? channelInfo.getCurrentPlaying().getName() : "";
        ownerImageUrl = channelInfo.getArtistName();
        imageUrl = channelInfo.getAlbumCoverUrl();
        hostOfficial = channelInfo.isVerified();
        live = channelInfo.getAudioStreamAvailable();
        // The owner's territory is preferred, and the creator's is used only when there is no
        // owner. With neither, thumbnailUrl stays empty.
        if (channelInfo.getOwner() != null) {
            thumbnailUrl = channelInfo.getOwner().getTerrName();
        } else if (channelInfo.getCreator() != null) {
            thumbnailUrl = channelInfo.getCreator().getTerrName();
        }
    }
}
