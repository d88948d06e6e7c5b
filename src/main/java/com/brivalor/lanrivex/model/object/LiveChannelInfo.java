/*
 * A ChannelInfo built only from a LiveChannel, differing from its parent by returning view type 4
 * instead of 3.
 */
package com.brivalor.lanrivex.model.object;

import com.brivalor.api.implementation.lanrivex.entity.LiveChannel;

public class LiveChannelInfo extends ChannelInfo {
    public LiveChannelInfo(LiveChannel liveChannelEntity) {
        super(liveChannelEntity);
    }

    @Override
    public int getViewType() {
        return 4;
    }
}
