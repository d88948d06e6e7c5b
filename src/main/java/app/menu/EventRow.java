/*
 * Car-mode list item that wraps one DiscoverCard, stored as given by the constructor.
 */
package app.menu;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import com.brivalor.discover.model.card.DiscoverCard;

public class EventRow extends CarModeItem {
    public DiscoverCard eventCard;

    public EventRow(DiscoverCard eventCard) {
        this.eventCard = eventCard;
    }
}
