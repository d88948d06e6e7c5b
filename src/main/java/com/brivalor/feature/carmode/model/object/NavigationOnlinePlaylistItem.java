/*
 * Car mode entry that carries one EventCard in a public field set at construction time.
 */
package com.brivalor.feature.carmode.model.object;

import com.brivalor.discover.model.card.EventCard;

public class NavigationOnlinePlaylistItem extends CarModeItem {
    public EventCard eventCard;

    public NavigationOnlinePlaylistItem(EventCard eventCard) {
        this.eventCard = eventCard;
    }
}
