/*
 * Song section card that takes the title and subtitle from its section and parses sub-cards; it
 * reports the playlist type name.
 */
package com.brivalor.discover.model.card;

import com.brivalor.api.implementation.discover.entity.MultipleCardEntity;
import com.brivalor.api.implementation.discover.entity.SectionEntity;

public class MultiSongsCard extends MultipleCard {
	public MultiSongsCard(final MultipleCardEntity data) {
		super(data);
		SectionEntity playlistData = data.section;
		subtitle = playlistData.subtitle;
		title = playlistData.title;
		parseSubCards(playlistData.cards);
	}

	@Override
	public int getType() {
		return 137;
	}

	@Override
	public String getTypeName() {
		return "online playlist";
	}
}
