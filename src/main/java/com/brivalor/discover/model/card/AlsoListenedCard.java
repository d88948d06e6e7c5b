/*
 * Turns an also-listened playlist response into a multi card titled by the source, with sub cards
 * tagged by the source id.
 */
package com.brivalor.discover.model.card;

import com.brivalor.domain.model.entity.alsolistenedplaylist.AlsoListenedPlaylistResponse;

public class AlsoListenedCard extends MultiCard {
    public AlsoListenedCard(AlsoListenedPlaylistResponse entity, String sourceTitle, String sourceId) {
        super(entity);

        label = sourceTitle;
        AlsoListenedPlaylistResponse.AlsoListenedHeader data = entity.data;
        // Missing data returns early and leaves an empty sub-card list, because parseSubCards,
        // which throws when nothing parses, is never reached.
        if (data == null) return;
        subtitle = data.title;
        contentType = data.contentType;
        parseSubCards(data.items);

        // The label is set after parseSubCards, so it is not yet present while createSubCard
        // attaches event data to each sub card.
        for (DiscoverCard card : subCards) {
            if (card instanceof AlsoListenedPlaylistCard) {
                ((AlsoListenedPlaylistCard) card).setPlaylistLabel(sourceId);
            }
        }
    }

    @Override
    public int getCardType() {
        return CardType.TYPE_ALSO_LISTENED;
    }

    @Override
    public String getTypeLabel() {
        return "online playlist";
    }

    @Override
    public String getDisplayType() {
        return "also listened playlist";
    }
}
