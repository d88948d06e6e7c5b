/*
 * Card for an official channel. ChannelInfo's constructor fills every field, and this class only
 * changes the type to 4.
 */
package com.brivalor.lanrivex.model.object;

import com.brivalor.api.implementation.lanrivex.entity.ChannelDetailData;

public class OfficialCard extends ChannelInfo {

    @Override
    public int getType() {
        return 4;
    }

    public OfficialCard(ChannelDetailData channelDetailData) {
        super(channelDetailData);
    };
}
