/*
 * Car mode entry that carries one Channel in a public field set at construction.
 */
package com.brivalor.feature.carmode.model.object;

import com.brivalor.service.object.Channel;

public class NavigationChannelItem extends CarModeItem {
    public Channel channel;

    public NavigationChannelItem(Channel channel) {
        this.channel = channel;
    }
}
