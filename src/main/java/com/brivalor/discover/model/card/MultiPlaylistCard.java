/*
 * Playlist section card that takes the title, subtitle and has-more flag from its section before
 * parsing sub-cards with this card as their parent.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.MultipleCardEntity;
import com.brivalor.api.implementation.discover.entity.SectionEntity;

class MultiPlaylistCard extends MultipleCard {
	MultiPlaylistCard(MultipleCardEntity data) {
		super(data);
		SectionEntity playlistData = data.section;
		subtitle = playlistData.subtitle;
		title = playlistData.title;
		hasMore = playlistData.hasMore;
		parseSubCards(playlistData.cards);
	}

	@Override
	public int getType() {
		return 64;
	}

	@Override
	public String getTypeName() {
		return "online playlist";
	}
}
